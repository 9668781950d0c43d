package app.cache2;

/**
 * Transforms a source string into a file name.
 */
public interface KeyGenerator {

    String generate(String source);

}
