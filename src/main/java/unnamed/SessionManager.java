/*
 * Process-wide singleton that owns a lazily created CacheManager and stores objects per class
 * through its database sessions. init should supply a Context before the first getCacheManager
 * call, because the CacheManager is built from the context held at that moment and then kept. put
 * leaves one record per class by clearing the table before saving, and getCurrentUser reads the
 * first stored UserInfo.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public final class SessionManager {

    private static SessionManager instance;
    private CacheManager cacheManager;
    private Context context;
    
    public static synchronized SessionManager getInstance() {
        if(instance == null)
            instance = new SessionManager();
        return instance;
    }

    /**
     * init also creates the instance, so init and getInstance may come in either order; a later
     * init changes the context but not a CacheManager that already exists.
     */
    public static synchronized void init(Context context) {
        if(instance == null)
            instance = new SessionManager();
        instance.context = context;
    }

    // 清空该类型已有的记录（表不存在则先建表），再保存对象
    public final void put(Object obj, Class clazz) {
    	 DbSession db = getCacheManager().openSession();
    	 try {
    	 // A null session skips the write but is still passed to closeSession in the finally
    	 // block.
    	 if(db != null) {
             if(db.hasTable(clazz)) {
                 db.delete(clazz, null);
             } else {
                 db.createTable(clazz);
             }
             db.save(obj);
        }
    	 } finally {
        getCacheManager().closeSession(db);
    	 }
    }

	public final CacheManager getCacheManager() {
        if (cacheManager == null){
            cacheManager = CacheManager.create(context);
            cacheManager.init();
        }
        return cacheManager;
    }

    // 返回缓存中的第一个用户信息，没有则为 null
    public final UserInfo getCurrentUser() { 
    	List list=null;
    	UserInfo user=null;
    	DbSession db = getCacheManager().openSession();
    	try {
        if(db!= null && db.hasTable(UserInfo.class)) {
        	list = db.query(UserInfo.class, false, null, null, null, null, null);
        	if(list.size()>0){
        		user = (UserInfo)list.get(0);
        	}
        }
    	} finally {
        getCacheManager().closeSession(db);
    	}
        return user;
    }

    
}
