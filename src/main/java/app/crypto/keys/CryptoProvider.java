/*
 * Lazily builds one shared provider from a native library loader and a FixedSecureRandom, handing
 * it out through a synchronized static accessor.
 */
package app.crypto.keys;

import app.nativeload.NativeLibraryLoader;

import app.crypto.core.BaseCryptoProvider;

public class CryptoProvider extends BaseCryptoProvider {

    public static CryptoProvider instance;

    public CryptoProvider() {
        super(new NativeLibraryLoader(), new FixedSecureRandom());
    }

    /**
     * The class lock makes concurrent first calls create only one instance.
     */
    public synchronized static CryptoProvider getInstance() {
        if (instance == null) {
            instance = new CryptoProvider();
        }
        return instance;
    }
}
