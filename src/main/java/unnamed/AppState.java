/*
 * Process-wide singleton holding one of four states, coded 1 to 4, behind synchronized setters and
 * checks, so each read sees the latest write from any thread. Setters return the instance so calls
 * can be chained, and a new instance starts idle.
 */
package unnamed;

/**
 * 当前应用所处的状态
 */
public final class AppState {
    static AppState instance;
    private int state = 1;
    public boolean enabled = false;

    /**
     * Creates the instance lazily; the method is synchronized on the class, so two threads cannot
     * each create one.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    public final synchronized AppState setIdle() {
        this.state = 1;
        return this;
    }

    public final synchronized AppState setBusy() {
        this.state = 2;
        return this;
    }

    public final synchronized AppState setPaused() {
        this.state = 3;
        return this;
    }

    public final synchronized AppState setStopped() {
        this.state = 4;
        return this;
    }

    public final synchronized boolean isIdle() {
        return this.state == 1;
    }

    public final synchronized boolean isBusy() {
        return this.state == 2;
    }

    public final synchronized boolean isPaused() {
        return this.state == 3;
    }

    public final synchronized boolean isStopped() {
        return this.state == 4;
    }
}
