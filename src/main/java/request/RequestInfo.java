package request;

/**
 * The renderer request an answer belongs to.
 */
public class RequestInfo {
    private final String action;

    public RequestInfo(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
