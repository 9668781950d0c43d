/*
 * Turns a content or file Uri into a filesystem path for playback, falling back to the Uri's own
 * text.
 */
package com.sy.play.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * content:// 地址转文件路径
 */
public class ContentUtil {

    /**
     * 查不到时返回原地址
     */
    public static String getAbsolutePath(Context context, Uri uri) {
        // A file Uri carries its path directly, so no query is made.
        if ("file".equals(uri.getScheme())) return uri.getPath();
        // Asks the provider for the MediaStore DATA column, and try-with-resources closes the
        // cursor. An exception, an empty result or a null column all fall through to
        // uri.toString().
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null) return path;
            }
        } catch (Exception ignored) {
        }
        return uri.toString();
    }
}
