/*
 * Two-string serializable record. Key and value sit at tags 0 and 1, are both read with the last
 * argument true, and are always written without a null check.
 */
package unnamed;

public final class StringPair extends StructBase implements Cloneable {
    public String key = "";
    private String value = "";

    @Override
    public final void readFrom(StructInputStream input) {
        this.key = input.readString(0, true);
        this.value = input.readString(1, true);
    }

    @Override
    public final void writeTo(StructOutputStream output) {
        output.write(this.key, 0);
        output.write(this.value, 1);
    }

    @Override
    public final void display(StringBuilder builder, int indent) {
    }
}
