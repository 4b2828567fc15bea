package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 数据库会话：一个实体类一张表（表名、列名和字段的读取见 AppUtils），主键列由 SQLite 编号。
 * 对象的值都作为参数交给 SQLite；调用方给出的 where 条件原样使用。
 */
public final class DbSession {
	private SQLiteDatabase database;

	DbSession(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * 由 CacheManager 释放会话时调用，数据库本身保持打开
	 */
	final void close() {
		database = null;
	}

	public final boolean isOpen() {
		return database != null && database.isOpen();
	}

	public final boolean tableExists(Class clazz) {
		return DatabaseUtils.longForQuery(database,
				"SELECT count(*) FROM sqlite_master WHERE type='table' AND name=?",
				new String[] { AppUtils.getTableName(clazz) }) > 0;
	}

	public final boolean hasTable(Class clazz) {
		return tableExists(clazz);
	}

	public final boolean isTableExist(Class clazz) {
		return tableExists(clazz);
	}

	public final void createTable(Class clazz) {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ");
		sql.append(AppUtils.getTableName(clazz)).append(" (")
				.append(AppUtils.getIdColumnName(clazz)).append(" INTEGER PRIMARY KEY");
		for (Iterator it = AppUtils.getFieldInfos(clazz).iterator(); it.hasNext();) {
			FieldInfo fi = (FieldInfo) it.next();
			sql.append(", ").append(fi.getColumnName()).append(' ').append(columnType(fi.getType()));
		}
		database.execSQL(sql.append(')').toString());
	}

	/**
	 * 按类现在的字段重建表，旧表连同其中的行一起删去。oldTable 为旧表名，null 时即类的表名。
	 */
	public final void updateTable(Class clazz, String oldTable) {
		database.execSQL("DROP TABLE IF EXISTS "
				+ (oldTable == null ? AppUtils.getTableName(clazz) : oldTable));
		createTable(clazz);
	}

	/**
	 * whereClause 为 null 时删除全部行；返回是否删除了行
	 */
	public final boolean delete(Class clazz, String whereClause, String... whereArgs) {
		return database.delete(AppUtils.getTableName(clazz), whereClause, whereArgs) > 0;
	}

	public final void clearTable(Class clazz, String whereClause, String... whereArgs) {
		delete(clazz, whereClause, whereArgs);
	}

	public final Boolean deleteWhere(Class clazz, String whereClause) {
		return Boolean.valueOf(delete(clazz, whereClause));
	}

	/**
	 * 新增一行，主键由 SQLite 编号
	 */
	public final void insert(Object obj) {
		database.insert(AppUtils.getTableName(obj.getClass()), null, toValues(obj));
	}

	public final void save(Object obj) {
		insert(obj);
	}

	/**
	 * 参数与 SQLiteDatabase.query 相同，每一行读成一个 clazz 对象
	 */
	public final List query(Class clazz, boolean distinct, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy) {
		List list = new ArrayList();
		Cursor cursor = database.query(distinct, AppUtils.getTableName(clazz), null, selection,
				selectionArgs, groupBy, having, orderBy, null);
		while (cursor.moveToNext()) {
			list.add(AppUtils.cursorToObject(clazz, cursor));
		}
		cursor.close();
		return list;
	}

	public final boolean update(String table, ContentValues values, String whereClause,
			String[] whereArgs) {
		return database.update(table, values, whereClause, whereArgs) > 0;
	}

	/**
	 * 执行 QueryFactory 给出的查询：2 删除实体的行，3 用实体的值更新它的行。没有条件时按实体的主键找行。
	 */
	public final boolean execute(DataQuery query) {
		Class clazz = query.entity.getClass();
		String where = query.where;
		String[] whereArgs = query.whereArgs;
		try {
			if (where == null) {
				Field idField = AppUtils.findIdField(clazz);
				idField.setAccessible(true);
				where = AppUtils.getIdColumnName(clazz) + "=?";
				whereArgs = new String[] { String.valueOf(idField.get(query.entity)) };
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		switch (query.type) {
		case 2:
			return database.delete(AppUtils.getTableName(clazz), where, whereArgs) > 0;
		case 3:
			return database.update(AppUtils.getTableName(clazz), toValues(query.entity), where,
					whereArgs) > 0;
		}
		return false;
	}

	private static String columnType(Class type) {
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == short.class || type == Short.class)
			return "INTEGER";
		if (type == float.class || type == Float.class || type == double.class
				|| type == Double.class)
			return "REAL";
		return "TEXT";
	}

	/**
	 * 与 AppUtils.getFieldInfos 取同样的字段；值存为文本，由列的类型转换（Boolean 存为 "true"/"false"，
	 * AppUtils.cursorToObject 按文本读回）
	 */
	private static ContentValues toValues(Object obj) {
		ContentValues values = new ContentValues();
		String idName = AppUtils.getIdColumnName(obj.getClass());
		try {
			for (Field field : obj.getClass().getDeclaredFields()) {
				if (AppUtils.hasIgnoreAnnotation(field) || !AppUtils.isSupportedType(field)
						|| field.getName().equals(idName))
					continue;
				field.setAccessible(true);
				Object value = field.get(obj);
				values.put(AppUtils.getColumnName(field), value == null ? null : String.valueOf(value));
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getMessage(), e);
		}
		return values;
	}
}
