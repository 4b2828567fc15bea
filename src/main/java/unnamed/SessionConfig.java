/*
 * Serializable settings record with three flags, a title, a description, a StringPair and a string
 * map. readFrom and writeTo use tags 0 to 6 in the same order.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class SessionConfig extends StructBase implements Cloneable {
    private static StringPair defaultInfo;
    private static Map defaultExtras;
    /**
     * All three flags default to true and keep that value until readFrom overwrites them.
     */
    public boolean enabled = true;
    public boolean visible = true;
    public boolean locked = true;
    public String title = "";
    public String description = "";
    public StringPair info = null;
    public Map extras = null;

    @Override
    public final void readFrom(StructInputStream input) {
        // The flags at tags 0 to 2 are read with the last argument true; tags 3 to 6 pass false.
        this.enabled = input.readBoolean(0, true);
        this.visible = input.readBoolean(1, true);
        this.locked = input.readBoolean(2, true);
        this.title = input.readString(3, false);
        this.description = input.readString(4, false);
        // The templates for tags 5 and 6 are built on the first read and shared by every instance.
        if (defaultInfo == null) {
            defaultInfo = new StringPair();
        }
        this.info = ((StringPair) input.read(defaultInfo, 5, false));
        if (defaultExtras == null) {
            defaultExtras = new HashMap();
            defaultExtras.put("", "");
        }
        this.extras = ((Map) input.read((Object) defaultExtras, 6, false));
    }

    @Override
    public final void writeTo(StructOutputStream output) {
        output.write(this.enabled, 0);
        output.write(this.visible, 1);
        output.write(this.locked, 2);
        if (this.title != null) {
            output.write(this.title, 3);
        }
        if (this.description != null) {
            output.write(this.description, 4);
        }
        // A null title, description, info or extras is left out of the output; the three flags are
        // always written.
        if (this.info != null) {
            output.write(this.info, 5);
        }
        if (this.extras != null) {
            output.write(this.extras, 6);
        }
    }

    @Override
    public final void display(StringBuilder builder, int indent) {
    }
}
