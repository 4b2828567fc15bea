/*
 * Serializable record with a timestamp, a type byte, three strings and a string map. It is read
 * and written with tags 0 to 5 through the struct streams.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class RecordHeader extends StructBase implements Cloneable {
    /**
     * Shared map template with one empty-string entry, filled once when the class loads. It gives
     * the reader the key and value types for tag 5.
     */
    private static Map defaultAttributes = new HashMap();
    public long timestamp = 0L;
    public byte type = 0;
    public String url = "";
    public String name = "";
    private String token = "";
    public Map attributes = null;

    static {
        defaultAttributes.put("", "");
    }

    @Override
    public final void readFrom(StructInputStream input) {
        // Only timestamp and type are read with the last argument true; tags 2 to 5 pass false.
        this.timestamp = input.read(this.timestamp, 0, true);
        this.type = input.read(this.type, 1, true);
        this.url = input.readString(2, false);
        this.name = input.readString(3, false);
        this.token = input.readString(4, false);
        this.attributes = ((Map) input.read((Object) defaultAttributes, 5, false));
    }

    @Override
    public final void writeTo(StructOutputStream output) {
        output.write(this.timestamp, 0);
        output.write(this.type, 1);
        // A null string or a null map is left out of the output; timestamp and type are always
        // written.
        if (this.url != null) {
            output.write(this.url, 2);
        }
        if (this.name != null) {
            output.write(this.name, 3);
        }
        if (this.token != null) {
            output.write(this.token, 4);
        }
        if (this.attributes != null) {
            output.write(this.attributes, 5);
        }
    }

    @Override
    public final void display(StringBuilder builder, int indent) {
    }
}
