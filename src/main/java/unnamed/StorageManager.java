package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Access to the app's database.
 * Implementation as a singleton.
 */
public final class StorageManager {
    private static StorageManager instance;//singleton
    private Context context;
    private CacheManager sessionManager;

    /**
     * Lazily creates the instance. Its context stays null until init() is called.
     */
    public static synchronized StorageManager getInstance() {
        if (instance == null) {
            instance = new StorageManager();
        }
        return instance;
    }

    /**
     * Init must first be used after created.
     */
    public static synchronized void init(final Context context) {
        // Works before or after getInstance(). Each call replaces the stored context.
        if (instance == null) {
            instance = new StorageManager();
        }
        instance.context = context;
    }

    /**
     * Built once with the context current at first use. A later init() does not rebuild it.
     */
    public final CacheManager getSessionManager() {
        if (sessionManager == null) {
            sessionManager = CacheManager.getInstance(context);
            sessionManager.init();
        }
        return sessionManager;
    }

    /**
     * Returns null when there is no session, no User table or no rows. closeSession is called even
     * for a null session.
     */
    public final User getFirstUser() {
        User user = null;
        DbSession session = getSessionManager().openSession();
        if (session != null && session.hasTable(User.class)) {
            List users = session.query(User.class, false, null, null, null, null, null);
            if (users.size() > 0) {
                user = (User) users.get(0);
            }
        }
        getSessionManager().closeSession(session);
        return user;
    }

    public final User getUser() {
        return getFirstUser();
    }

    public final User getCurrentUser() {
        return getFirstUser();
    }

}
