package app.storage;

import com.blankj.utilcode.util.SPUtils;

/**
 * Key/value preferences. Reads and writes the default SPUtils store, the one UserInfoManager and
 * the login presenters write through, so keys such as "type", "value", "pwd" and "diamond" are
 * shared.
 */
public class SpUtils {

    /**
     * Holds no state. Every call goes to the default SPUtils store.
     */
    public static SpUtils instance;

    public static SpUtils getInstance() {
        if (instance == null) {
            synchronized (SpUtils.class) {
                if (instance == null) {
                    instance = new SpUtils();
                }
            }
        }
        return instance;
    }

    public SPUtils store() {
        // Not cached. Each call fetches the default store from SPUtils.
        return SPUtils.getInstance();
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return store().getString(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return store().getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // The SPUtils put with no commit flag writes with apply, so it returns before the value
        // reaches disk.
        store().put(key, value);
    }

    public boolean getBoolean(String key) {
        return store().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        store().put(key, value);
    }

    /**
     * Returns 0 when the key is absent.
     */
    public int getInt(String key) {
        // A key stored as another type throws ClassCastException from SharedPreferences rather
        // than returning 0.
        return store().getInt(key, 0);
    }

    public void putInt(String key, int value) {
        store().put(key, value);
    }

    /**
     * Same as putInt. Read the value back with getInt, because reading it with another type throws
     * ClassCastException.
     */
    public void put(String key, int value) {
        store().put(key, value);
    }

    public void put(String key, boolean value) {
        store().put(key, value);
    }

    public void put(String key, String value) {
        store().put(key, value);
    }
}
