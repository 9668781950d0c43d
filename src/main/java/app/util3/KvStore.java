package app.util3;

import com.tencent.mmkv.MMKV;

import com.google.gson.Gson;

public class KvStore {
    public static KvStore instance = null;
    public static KvStore getInstance() {
        if (instance == null) {
            synchronized (KvStore.class) {
                instance = new KvStore();
            }
        }
        return instance;
    }
    public MMKV mmkv = null;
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

    public int getInt(String key, Integer defaultVal) {
        ensureInit();
        return mmkv.decodeInt(key, defaultVal);
    }

    public void putInt(String key, int defaultVal) {
        ensureInit();
        mmkv.encode(key, defaultVal);
    }

    public Object getObject(String key, Class rawType) {
        ensureInit();
        String payload = mmkv.decodeString(key, "");
        Gson helper = new Gson();
        return (((null == payload) ? true : payload.isEmpty())) ? null : helper.fromJson(payload, rawType);
    }

    public void remove(String key) {
        ensureInit();
        if (mmkv.containsKey(key)) {
            mmkv.removeValueForKey(key);
        }
    }

    /** Reads the boolean stored under key, false when absent. */
    public boolean containsKey(String key) {
        ensureInit();
        return mmkv.decodeBool(key, false);
    }
}
