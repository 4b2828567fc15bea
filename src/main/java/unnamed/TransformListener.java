/*
 * Callback for translate, scale-about-a-point and rotate transforms, all with float parameters.
 */
package unnamed;

public interface TransformListener {
    void translate(float dx, float dy);

    void scale(float newScale, float aboutX, float aboutY);

    void rotate(float rotation, float px, float py, float pz);
}
