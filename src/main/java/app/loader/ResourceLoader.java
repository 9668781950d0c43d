/*
 * Loads a resource from an http or https URL or from a local file path and parses it into a
 * ParseResult, choosing the parser from the extension of the resource name. load picks the URL or
 * file route by prefix. Each async route reads and parses on the background executor, then posts
 * onSuccess or onError to the dispatch executor. The synchronous methods open a stream and pass it
 * with a name to parseStream, throwing on failure instead of calling back.
 */
package app.loader;

import app.executor.DefaultDispatcher;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import parsing.ParsingException;

import model.ParseResult;

public abstract class ResourceLoader {
    public interface Callback2 {
        void onSuccess(ParseResult result);
        void onError(Exception e);
    }

    public static void load(String resourcePath, Callback2 callback) {
        // A null or empty path returns at once, and neither onSuccess nor onError is called.
        if (TextUtils.isEmpty(resourcePath)) {
            return;
        }

        if (resourcePath.startsWith("http://") || resourcePath.startsWith("https://")) {
            loadUrlAsync(resourcePath, callback);
        } else {
            loadFileAsync(resourcePath, callback);
        }
    }

    public static ParseResult loadUrl(String resourcePath) throws IOException, ParsingException {
        URL url = new URL(resourcePath);
        InputStream inputStream = url.openStream();
        String resourceName = url.getPath();
        return parseStream(inputStream, resourceName);
    }

    public static ParseResult readUrl(String resourcePath) throws IOException, ParsingException {
        return loadUrl(resourcePath);
    }

    // 异步加载文件
    public static void loadFileAsync(final String filePath, final Callback2 callback) {
        // Reading and parsing run off the caller's thread; only the callback call moves to the
        // dispatch executor.
        DefaultDispatcher.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final ParseResult loaded = loadFile(filePath);
                    // With a null callback the file is still read and parsed, but the result is
                    // dropped.
                    if (callback != null) {
                        DefaultDispatcher.getDispatchExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(loaded);
                            }
                        });
                    }
                } catch (final Exception e) {
                    // Any exception, not only IOException or ParsingException, is printed and then
                    // passed to onError on the dispatch executor.
                    e.printStackTrace();
                    if (callback != null) {
                        DefaultDispatcher.getDispatchExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }

    // 异步加载URL
    public static void loadUrlAsync(final String urlPath, final Callback2 callback) {
        // Follows the same flow as loadFileAsync, with readUrl doing the network read on the
        // background executor.
        DefaultDispatcher.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final ParseResult loaded = readUrl(urlPath);
                    if (callback != null) {
                        DefaultDispatcher.getDispatchExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(loaded);
                            }
                        });
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    if (callback != null) {
                        DefaultDispatcher.getDispatchExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(e);
                            }
                        });
                    }
                }
            }
        });
    }

    public static ParseResult loadFile(String resourcePath) throws IOException, ParsingException {
        return readFile(resourcePath);
    }

    public static ParseResult readFile(String resourcePath) throws IOException, ParsingException {
        File file = new File(resourcePath);
        // A missing or unreadable path throws FileNotFoundException, which is an IOException.
        InputStream inputStream = new FileInputStream(file);
        String resourceName = file.getPath();
        return parseStream(inputStream, resourceName);
    }

    public static ParseResult parseStream(InputStream inputStream, String resourceName) throws IOException, ParsingException {
        // fileTag is the text after the last slash, and mType runs from its last dot to the end.
        // For "/data/track.v2.xml", fileTag is "track.v2.xml" and mType is ".xml"; a name with no
        // dot gives an empty mType.
        String fileTag = resourceName.substring(resourceName.lastIndexOf("/") + 1);
        int dot = fileTag.lastIndexOf(".");
        String mType = dot < 0 ? "" : fileTag.substring(dot);

        if ("".equalsIgnoreCase(mType)) {
            // The parser gets fileTag, not the full path, together with the open stream.
            return new parsers.PrimaryFormatParser().parse(fileTag, inputStream);
        }

        if ("".equalsIgnoreCase(mType)) {
            return new parsers.SecondaryFormatParser().parse(fileTag, inputStream);
        }

        if ("".equalsIgnoreCase(mType)) {
            return new parsers.SharedFormatParser().parse(fileTag, inputStream);
        }

        if ("".equalsIgnoreCase(mType)) {
            return new parsers.SharedFormatParser().parse(fileTag, inputStream);
        }

        // Any mType that none of the checks above matches is parsed with PrimaryFormatParser.
        return new parsers.PrimaryFormatParser().parse(fileTag, inputStream);
    }
}
