/*
 * Declares the contract for an ad and session settings holder: getters and setters for names,
 * timing, keys, URLs and flags, a keyed entry, a JSON snapshot, connection and session objects,
 * and a task hand-off. Implementations decide how values are kept and in what order calls must
 * come.
 */
package ads.internal;

import org.json.JSONObject;

public interface AdSettings {
    String getName();
    void reset();
    String getLabel();
    void setMode(int mode);
    int getCount();
    void setPeriod(long period);
    void setTitle(String title);
    boolean isActive();
    void setToken(String token);
    void setKey(String key);
    long getElapsed();
    void setDebug(boolean debug);
    /**
     * The interface does not say which thread runs the task; that is left to each implementation.
     */
    void post(Runnable task);
    ConnectionState getConnection();
    int getRetryCount();
    boolean isRunning();
    void setDeadline(long deadline);
    JSONObject toJson();
    void setEnabled(boolean enabled);
    String getStoredKey();
    void setUrl(String url);
    void setLevel(int level);
    void setVisible(boolean visible);
    void putEntry(String key, String url, boolean isVisible);
    long getStartTime();
    boolean isEnabled();
    SessionConfig getSessionConfig();
}
