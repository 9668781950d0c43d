/*
 * Carries what is needed to reopen an ashmem-backed MMKV in another process: map id, two ashmem
 * descriptors and crypt key. A handle comes from a live MMKV or raw values, is flattened by
 * writeToParcel, rebuilt by CREATOR reading in the same order, and reopened by openMmkv.
 */
package app.util2;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.io.IOException;

/**
 * store mmkv info, for which can be  transmit by parcelable
 */
public final class MmkvHandle implements Parcelable {

    public final String mmapId;
    /**
     * Both descriptors default to -1, which openMmkv treats as absent.
     */
    public int ashmemFd = -1;
    public int ashmemMetaFd = -1;
    public String cryptKey = null;

    public MmkvHandle(String mmapId, int ashmemFd, int ashmemMetaFd, String cryptKey) {
        this.mmapId = mmapId;
        this.ashmemFd = ashmemFd;
        this.ashmemMetaFd = ashmemMetaFd;
        this.cryptKey = cryptKey;
    }

    public MmkvHandle(MMKV mmkv) {
        mmapId = mmkv.mmapID();
        ashmemFd = mmkv.ashmemFD();
        ashmemMetaFd = mmkv.ashmemMetaFD();
        cryptKey = mmkv.cryptKey();
    }


    @Override
    public int describeContents() {
        // Marks the flattened form as containing file descriptors.
        return Parcelable.CONTENTS_FILE_DESCRIPTOR;
    }


    public MMKV openMmkv() {
        MMKV mmkv = null;
        // Both descriptors must be non-negative; if either is -1, as with the field defaults, null
        // is returned.
        if (ashmemFd >= 0 && ashmemMetaFd >= 0) {
            mmkv = MMKV.mmkvWithAshmemFD(mmapId, ashmemFd, ashmemMetaFd, cryptKey);
        }
        return mmkv;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(mmapId);

            ParcelFileDescriptor ashmemFdDescriptor = ParcelFileDescriptor.fromFd(this.ashmemFd);
            ParcelFileDescriptor ashmemMetaFdDescriptor = ParcelFileDescriptor.fromFd(this.ashmemMetaFd);

            // With this flag each ParcelFileDescriptor closes itself after writing, releasing the
            // wrappers made just above.
            flags = flags | Parcelable.PARCELABLE_WRITE_RETURN_VALUE;
            ashmemFdDescriptor.writeToParcel(dest, flags);
            ashmemMetaFdDescriptor.writeToParcel(dest, flags);

            // Written even when null, since the reader always reads it.
            dest.writeString(this.cryptKey);
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from fromFd is rethrown unchecked, since writeToParcel cannot declare
            // it.
            throw new RuntimeException(e);
        }

    }


    public static final Parcelable.Creator<MmkvHandle> CREATOR = new Parcelable.Creator<MmkvHandle>() {

        @Override
        public MmkvHandle createFromParcel(Parcel source) {
            // Reads follow the write order: id, main descriptor, meta descriptor, key.
            String mmapId = source.readString();
            ParcelFileDescriptor ashmemFdDescriptor = ParcelFileDescriptor.CREATOR.createFromParcel(source);
            ParcelFileDescriptor ashmemMetaFdDescriptor = ParcelFileDescriptor.CREATOR.createFromParcel(source);
            String cryptKey = source.readString();

            if (ashmemFdDescriptor != null && ashmemMetaFdDescriptor != null) {
                // detachFd hands each raw descriptor to the handle, so the wrapper no longer owns
                // or closes it.
                return new MmkvHandle(mmapId, ashmemFdDescriptor.detachFd(), ashmemMetaFdDescriptor.detachFd(), cryptKey);
            }

            return null;
        }

        @Override
        public MmkvHandle[] newArray(int size) {
            return new MmkvHandle[size];
        }
    };
}
