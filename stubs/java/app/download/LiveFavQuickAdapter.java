package app.download;

/**
 * Stand-in for a UPnP device as the casting code names it (the renamed device class of the UPnP
 * library, which is not in this build yet): its display name, friendly name and whether its
 * description is fully loaded.
 */
public class LiveFavQuickAdapter {
    private final String displayName;
    private final Details details;
    private final boolean fullyLoaded;

    public LiveFavQuickAdapter(String displayName, String friendlyName, boolean fullyLoaded) {
        this.displayName = displayName;
        this.details = new Details(friendlyName);
        this.fullyLoaded = fullyLoaded;
    }

    public Details getDetails() {
        return details;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isFullyLoaded() {
        return fullyLoaded;
    }

    public static class Details {
        private final String friendlyName;

        public Details(String friendlyName) {
            this.friendlyName = friendlyName;
        }

        public String getFriendlyName() {
            return friendlyName;
        }
    }
}
