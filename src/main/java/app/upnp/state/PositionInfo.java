package app.upnp.state;

/**
 * A renderer's position report: position and duration as "H:MM:SS".
 */
public class PositionInfo {
    private final String position;
    private final String duration;

    public PositionInfo(String position, String duration) {
        this.position = position;
        this.duration = duration;
    }

    public String getPosition() {
        return position;
    }

    public String getDuration() {
        return duration;
    }
}
