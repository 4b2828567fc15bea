package unnamed;

public final class QueryFactory {
	private static QueryFactory instance;

	public static synchronized QueryFactory getInstance() {
		if (instance == null)
			instance = new QueryFactory();
		return instance;
	}

	/**
	 * type：2 删除，3 更新（见 DbSession.execute）
	 */
	public final DataQuery create(int type) {
		return new DataQuery(type);
	}
}
