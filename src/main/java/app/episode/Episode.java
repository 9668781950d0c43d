/*
 * Immutable value holding one episode's display name and play URL; create is a static shortcut for
 * the constructor.
 */
package app.episode;

/**
 * 一集: 名称与播放地址 (BT/迅雷解析结果)
 */
public class Episode {
    private final String name;
    private final String url;

    public Episode(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public static Episode create(String name, String url) {
        return new Episode(name, url);
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
