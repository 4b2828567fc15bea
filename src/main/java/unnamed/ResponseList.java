/*
 * Serializable wrapper around a list of ItemInfo at tag 0, read with the last argument true. The
 * static template holding one ItemInfo gives the reader the element type.
 */
package unnamed;

import java.util.ArrayList;

public final class ResponseList extends StructBase {
    private static ArrayList itemTemplates = new ArrayList();
    public ArrayList items = null;

    static {
        itemTemplates.add(new ItemInfo());
    }

    @Override
    public final void readFrom(StructInputStream input) {
        this.items = ((ArrayList) input.read(itemTemplates, 0, true));
    }

    @Override
    public final void writeTo(StructOutputStream output) {
        output.write(this.items, 0);
    }
}
