/*
 * Lazily created shared instance that stores and loads rows through a CacheManager opened on first
 * use. init(Context) must run before the first save or getUserInfo, because that helper is created
 * from the stored context. save creates the table for a class when it doesn't exist. getUserInfo
 * returns the last ConnectionConfig row the query yields, or null when the table is missing or
 * empty.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class UserInfoStore
{
	public static synchronized UserInfoStore getInstance()
	{
		if (instance == null)
		{
			instance = new UserInfoStore();
		}
		return instance;
	}

	public static synchronized void init(Context context)
	{
		if (instance == null)
		{
			instance = new UserInfoStore();
		}
		// Replaces the context on every call, but a helper already created keeps the context it
		// was built with.
		instance.context = context;
	}

	private CacheManager getDbHelper()
	{
		if (dbHelper == null)
		{
			dbHelper = CacheManager.create(context);
			dbHelper.open();
		}
		return dbHelper;
	}

	public final void save(Object object, @SuppressWarnings("rawtypes") Class cls)
	{
		DbSession db = getDbHelper().getDbSession();
		if (db != null)
		{
			if (!db.tableExists(cls))
			{
				db.createTable(cls);
			} else
			{
				db.updateTable(cls, null);
			}
			// save always inserts a row, and getUserInfo returns the last row the query yields.
			db.insert(object);
		}
		getDbHelper().release(db);
	}

	@SuppressWarnings("unchecked")
	public final ConnectionConfig getUserInfo()
	{
		@SuppressWarnings("rawtypes")
		List list;
		ConnectionConfig info = null;
		DbSession db = getDbHelper().getDbSession();
		if (db != null && db.tableExists(ConnectionConfig.class))
		{
			list = db.query(ConnectionConfig.class, false, null, null, null, null, null);
			if (list.size() > 0)
			{
				info = ((ConnectionConfig) list.get(list.size() - 1));
			}
		}
		getDbHelper().release(db);
		return info;
	}

	private static UserInfoStore instance;

	private Context context;

	private CacheManager dbHelper;
}
