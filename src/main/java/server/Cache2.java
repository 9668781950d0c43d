package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The local files the local media server ({@link ByteStringDecoder}) may serve: md5 of the path
 * (the URL path) to the path.
 */
public class Cache2 {
    public static final Map<String, String> cache = new ConcurrentHashMap<>();
}
