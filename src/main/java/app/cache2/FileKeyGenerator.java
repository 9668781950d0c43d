/*
 * Turns a source string into a cache file name, re-appending a short extension found in the
 * source.
 */
package app.cache2;

import android.text.TextUtils;

import app.util.FileNameUtils;

public class FileKeyGenerator implements KeyGenerator {

    public final String getExtension(String source) {
        int dotIndex = source.lastIndexOf('.');
        int slashIndex = source.lastIndexOf('/');
        // An extension is kept only if the last dot follows the last slash and at most four
        // characters trail it: "a/b.jpeg" has its dot at 3, and 3+6=9 > 8 gives "jpeg"; for
        // "a/b.webpx", 9 > 9 is false, so there is none.
        int start = dotIndex != -1 && dotIndex > slashIndex && dotIndex + 6 > source.length() ? ++dotIndex : -1;
        String extension = start == -1 ? "" : source.substring(start, source.length());
        return extension;
    }

    @Override
    public String generate(String source) {
        String extension = getExtension(source);
        String s = FileNameUtils.toFileName(source);
        if (TextUtils.isEmpty(extension)) {
            return s;
        } else {
            return s + "." + extension;
        }
    }
}
