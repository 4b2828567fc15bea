package unnamed;

/**
 * 实体字段在表中的列名和 Java 类型
 */
public final class FieldInfo {
	private String columnName;
	private Class type;

	public final String getColumnName() {
		return columnName;
	}

	public final void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public final Class getType() {
		return type;
	}

	public final void setType(Class type) {
		this.type = type;
	}
}
