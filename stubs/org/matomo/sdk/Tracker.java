// Stand-in for the Matomo Android SDK's Tracker (not served as a jar): keeps the site it reports to; nothing is queued, so dispatch sends nothing.
package org.matomo.sdk;

public class Tracker {
    private final Matomo matomo;
    private final String apiUrl;
    private final int siteId;

    Tracker(Matomo matomo, String apiUrl, int siteId) {
        this.matomo = matomo;
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public void dispatch() {
    }
}
