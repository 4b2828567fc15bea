/*
 * Plain product record whose public fields ProductGridAdapter reads for the name, price, image key
 * and click tag id.
 */
package unnamed;

public final class ProductItem {

    public int state;

    public int id;

    public String name;

    public float price;

    public int imageId;
}
