/*
 * Supplies a key that is generated once, stored Base64-encoded in SharedPreferences, and then
 * cached in memory. getKey reads or creates the "cipher_key" entry through loadOrGenerate and
 * generateAndStore. generateKey instead returns fresh random bytes without storing them. The
 * preferences file name depends on the key length, so keys of different lengths are kept in
 * separate files.
 */
package app.crypto.keys;

import app.crypto.api.KeyProvider;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import app.crypto.core.KeyLength;

public class PrefsKeyProvider implements KeyProvider {

    /**
     * For example, KEY_128 maps to "crypto", while any other length maps to "crypto." followed by
     * that KeyLength's string form.
     */
    public static String prefsNameFor(KeyLength length) {
        return length == KeyLength.KEY_128
            ? "crypto"
            : "crypto." + length;
    }
    public final SharedPreferences prefs;

    public final FixedSecureRandom random;

    public final KeyLength keyLength;

    public byte[] cachedKey;
    public boolean keyLoaded;

    public PrefsKeyProvider(Context context, KeyLength keyLength) {
        this.prefs = context.getSharedPreferences(prefsNameFor(keyLength), 0);
        this.random = new FixedSecureRandom();
        this.keyLength = keyLength;
    }

    public final byte[] loadOrGenerate(String key, int length) {
        String value = prefs.getString(key, null);
        if (value == null) {
            return generateAndStore(key, length);
        }
        else {
            return decodeBase64(value);
        }
    }

    @Override
    public synchronized byte[] getKey() {
        // The keyLoaded flag guards the load, not a null check on cachedKey, so later calls return
        // the cached bytes without reading preferences again.
        if (!keyLoaded) {
            cachedKey = loadOrGenerate("cipher_key", keyLength.keyMaterialLength);
        }
        keyLoaded = true;
        return cachedKey;
    }

    public final byte[] generateAndStore(String key, int length) {
        byte[] value = new byte[length];
        this.random.nextBytes(value);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, encodeBase64(value));
        // commit writes synchronously, so the new key is persisted before it is returned.
        editor.commit();
        return value;
    }

    public String encodeBase64(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    public byte[] decodeBase64(String value) {
        if (value == null) {
            return null;
        }
        return Base64.decode(value, Base64.DEFAULT);
    }

    @Override
    public byte[] generateKey() {
        byte[] result = new byte[keyLength.keySize];
        this.random.nextBytes(result);
        return result;
    }
}
