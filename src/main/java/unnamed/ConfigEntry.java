/*
 * Serializable key/value record with kind, note and extra text fields, each marked @Column, plus a
 * row id that has only a getter.
 */
package unnamed;

import java.io.Serializable;

public class ConfigEntry implements Serializable {

    /**
     * The no-argument constructor lets an entry be created empty and then filled through the
     * setters.
     */
    public ConfigEntry() {
	}
    
	/**
	 * Returns 0 for every entry; no version field is stored.
	 */
	public final int getVersion() {
		return 0;
	}

	/**
	 * _id has no setter, so it stays 0 for entries built through the constructor and setters.
	 */
	public final int getId() {
		return _id;
	}

	public final void setKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return key;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setKind(String kind) {
        this.kind = kind;
    }

    public final String getKind() {
        return kind;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final String getNote() {
        return note;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getExtra() {
        return extra;
    }


    private int _id;// 数据库行号

    @Column
    private String key;
    
    @Column
    private String value;

    @Column
    private String kind;

    @Column
    private String note;

    @Column
    private String extra;
}
