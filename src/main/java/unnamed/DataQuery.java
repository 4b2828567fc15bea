package unnamed;

/**
 * 对一个实体的更新或删除，由 QueryFactory 创建，交给 DbSession.execute 执行
 */
public final class DataQuery {
	final int type;
	Object entity;
	String where;
	String[] whereArgs;

	DataQuery(int type) {
		this.type = type;
	}

	public final void setEntity(Object entity) {
		this.entity = entity;
	}

	/**
	 * 参数与 DbSession.query 相同；更新和删除只用 where 和 whereArgs，where 为 null 时按实体的主键
	 */
	public final void setCondition(boolean distinct, String where, String[] whereArgs,
			String groupBy, String having, String orderBy) {
		this.where = where;
		this.whereArgs = whereArgs;
	}
}
