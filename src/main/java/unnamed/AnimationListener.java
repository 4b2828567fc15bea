/*
 * Callback pair through which an animation driver reports each progress value and then its
 * completion.
 */
package unnamed;

public interface AnimationListener {
    void onFinished();

    void onProgress(int i);
}
