/*
 * Lazily created singleton; getInstance is synchronized so that concurrent first calls create only
 * one instance.
 */
package unnamed;

import java.util.concurrent.Executors;

public final class ThreadPool {
    private static ThreadPool instance;

    public ThreadPool() {
        Executors.newFixedThreadPool(5);
    }

    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool();
        }
        return instance;
    }
}
