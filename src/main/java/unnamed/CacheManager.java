package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 应用的数据库（文件 smarthomehelper.db）：打开后一直保持打开，按需发出 DbSession。
 */
public final class CacheManager {
	private static final String DATABASE_NAME = "smarthomehelper.db";

	private static CacheManager instance;

	private Context context;
	private SQLiteDatabase database;
	private DbSession session;

	private CacheManager(Context context) {
		this.context = context;
	}

	/**
	 * 共用的实例，第一次调用时的 context 决定数据库的位置
	 */
	public static synchronized CacheManager getInstance(Context context) {
		if (instance == null)
			instance = new CacheManager(context);
		return instance;
	}

	/**
	 * 新的实例，打开的是同一个数据库文件
	 */
	public static CacheManager create(Context context) {
		return new CacheManager(context);
	}

	public final void open() {
		if (database == null)
			database = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
	}

	public final void init() {
		open();
	}

	public final DbSession openSession() {
		return new DbSession(database);
	}

	public final DbSession getDbSession() {
		return openSession();
	}

	public final DbSession getDao() {
		return openSession();
	}

	/**
	 * 保留的会话（setSession 交回的那个），没有时新开一个
	 */
	public final DbSession getSession() {
		if (session == null)
			session = openSession();
		return session;
	}

	public final void setSession(DbSession session) {
		this.session = session;
	}

	/**
	 * 会话用完后释放，可以是 null
	 */
	public final void closeSession(DbSession session) {
		if (session != null)
			session.close();
	}

	public final void releaseSession(DbSession session) {
		closeSession(session);
	}

	public final void release(DbSession session) {
		closeSession(session);
	}

	public final void releaseDao(DbSession session) {
		closeSession(session);
	}
}
