/*
 * Static helpers for the app's cache area and for copying data into files. Directories under the
 * context's cache dir are created on demand by ensureDir. writeStream is the copy routine that
 * copyFile uses, and both drop errors without reporting them.
 */
package app.download2;

import com.sy.util.ContextUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class FileUtil {
    /**
     * Creates the named entry as a directory, not a file, inside the thunder cache subfolder and
     * returns it.
     */
    public static File getCacheFile(String fileName) {
        File file = new File(getThunderDir(), fileName);
        return ensureDir(file);
    }

    public static File ensureDir(File file) {
        if (!file.exists()) {
            // The result of mkdirs is not checked, so callers get the File back whether or not it
            // was created.
            file.mkdirs();
        }
        return file;
    }

    public static void copyFile(File in, File out) {
        try {
            writeStream(new FileInputStream(in), out);
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns an empty list when file is not a readable directory, because listFiles returns null
     * in that case.
     */
    public static List listFiles(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return Collections.EMPTY_LIST;
        }
        return Arrays.asList(files);
    }

    public static File getThunderDir() {
        return ensureDir(new File(getCacheDir() + File.separator + "thunder"));
    }

    public static File getCacheDir() {
        return ContextUtil.getsContext().getCacheDir();
    }

    /**
     * Does not throw: any failure is printed, and the same File is returned in whatever state it
     * is in.
     */
    public static File ensureFile(File file) {
        try {
            if (!file.canWrite()) {
                file.setWritable(true);
            }
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public static void writeStream(InputStream in, File out) {
        // Overwrites out from the start; any failure is swallowed silently. Both streams are
        // closed either way.
        try (in; FileOutputStream fo = new FileOutputStream(ensureFile(out))) {
            byte[] bytes = new byte[8192];
            int len;
            while ((len = in.read(bytes)) != -1) {
                fo.write(bytes, 0, len);
            }
        } catch (Exception ignore) {
        }
    }
}
