/*
 * Serializable record of a kind byte, a label, a summary, a list of RecordHeader children and a
 * string map. readFrom and writeTo use the same tag numbers, 0 to 4, for the same fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ItemInfo extends StructBase implements Cloneable {
    private static ArrayList childTemplates;
    private static Map defaultProperties;
    public byte kind = 0;
    public String label = "";
    public String summary = "";
    public ArrayList children = null;
    public Map properties = null;

    @Override
    public final void readFrom(StructInputStream input) {
        // Only tag 0 is read with the last argument true; tags 1 to 4 pass false.
        this.kind = input.read(this.kind, 0, true);
        this.label = input.readString(1, false);
        this.summary = input.readString(2, false);
        // The template list is built on the first read and shared by all instances. Its single
        // RecordHeader tells the reader the element type for tag 3.
        if (childTemplates == null) {
            childTemplates = new ArrayList();
            RecordHeader recordHeader = new RecordHeader();
            childTemplates.add(recordHeader);
        }
        this.children = ((ArrayList) input.read(childTemplates, 3, false));
        if (defaultProperties == null) {
            defaultProperties = new HashMap();
            // One empty-string entry gives the map template its key and value types.
            defaultProperties.put("", "");
        }
        this.properties = ((Map) input.read((Object) defaultProperties, 4, false));
    }

    @Override
    public final void writeTo(StructOutputStream output) {
        output.write(this.kind, 0);
        // A null label, summary, children list or property map is left out of the output; kind is
        // always written.
        if (this.label != null) {
            output.write(this.label, 1);
        }
        if (this.summary != null) {
            output.write(this.summary, 2);
        }
        if (this.children != null) {
            output.write(this.children, 3);
        }
        if (this.properties != null) {
            output.write(this.properties, 4);
        }
    }

    @Override
    public final void display(StringBuilder builder, int indent) {
    }
}
