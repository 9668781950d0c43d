package app.episode;

/** One playable entry (name and address) of a resolved torrent or magnet task. */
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
