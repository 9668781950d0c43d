/*
 * Wraps the default MMKV key-value store behind a lazily created, process-wide singleton. Each
 * core accessor calls ensureInit first, so the MMKV handle is fetched on first use rather than at
 * construction. Objects are stored as Gson JSON strings under a key. The remaining short methods
 * are aliases that forward to the core getters and setters.
 */
package app.util3;

import com.tencent.mmkv.MMKV;

import com.google.gson.Gson;

public class KvStore {
    /**
     * getInstance uses double-checked locking on this field; volatile makes a fully built instance
     * visible to threads that pass the unlocked null check.
     */
    public static volatile KvStore instance = null;
    public static KvStore getInstance() {
        if (instance == null) {
            synchronized (KvStore.class) {
                if (instance == null) {
                    instance = new KvStore();
                }
            }
        }
        return instance;
    }
    public MMKV mmkv = null;
    /**
     * Every core accessor calls this first, so the handle is fetched once and then reused, and the
     * lock only guards the fetch itself.
     */
    public final void ensureInit() {
        if (mmkv == null) {
            synchronized (MMKV.class) {
                mmkv = MMKV.defaultMMKV();
            }
        }
    }

    public String getStringOrDefault(String key, String defaultVal) {
        ensureInit();
        String ret = mmkv.decodeString(key, defaultVal);
        return ret;
    }

    public void putString(String key, String val) {
        ensureInit();
        mmkv.encode(key, val);
    }

    public String getString(String key) {
        ensureInit();
        String ret = mmkv.decodeString(key, "");
        return ret;
    }

    public void putBoolean(String key, boolean val) {
        ensureInit();
        mmkv.encode(key, val);
    }

    /**
     * defaultVal is unboxed for decodeInt, so a null default throws NullPointerException.
     */
    public int getInt(String key, Integer defaultVal) {
        ensureInit();
        return mmkv.decodeInt(key, defaultVal);
    }

    public void putInt(String key, int defaultVal) {
        ensureInit();
        mmkv.encode(key, defaultVal);
    }

    public <T> T getObject(String key, Class<T> rawType) {
        ensureInit();
        String payload = mmkv.decodeString(key, "");
        Gson helper = new Gson();
        // An absent key decodes to the empty default, which returns null without calling Gson;
        // otherwise the JSON text is mapped onto rawType.
        return (((null == payload) ? true : payload.isEmpty())) ? null : helper.fromJson(payload, rawType);
    }

    public <T> T get(String key, Class<T> rawType) {
        return getObject(key, rawType);
    }

    public void putObject(String key, Object obj) {
        putString(key, new Gson().toJson(obj));
    }

    public void remove(String key) {
        ensureInit();
        // The removal runs only when the key is present.
        if (mmkv.containsKey(key)) {
            mmkv.removeValueForKey(key);
        }
    }

    /** Reads the boolean stored under key, false when absent. */
    public boolean containsKey(String key) {
        ensureInit();
        // Reads the stored boolean rather than testing presence, so a key holding false returns
        // the same as a missing key; contains below is the presence test.
        return mmkv.decodeBool(key, false);
    }

    /** Whether a value is stored under key. */
    public boolean contains(String key) {
        ensureInit();
        return mmkv.containsKey(key);
    }

    public boolean getBoolean(String key) {
        return containsKey(key);
    }

    public void put(String key, String val) {
        putString(key, val);
    }

    public void encode(String key, String val) {
        putString(key, val);
    }

    public void encode(String key, boolean val) {
        putBoolean(key, val);
    }

    public String getString(String key, String defaultVal) {
        return getStringOrDefault(key, defaultVal);
    }

    public String decodeString(String key, String defaultVal) {
        return getStringOrDefault(key, defaultVal);
    }

    public void removeValueForKey(String key) {
        remove(key);
    }
}
