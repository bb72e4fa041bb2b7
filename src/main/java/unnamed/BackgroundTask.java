package unnamed;

import java.net.URL;

/**
 * Mode 4: fetches the page's address once in the background, so that the page loads warm on old
 * Android versions.
 */
public final class BackgroundTask extends Thread {
    public final Object owner;
    public final URL url;
    public final int mode;

    public BackgroundTask(Object owner, URL url, int mode) {
        this.owner = owner;
        this.url = url;
        this.mode = mode;
    }

    @Override
    public final void run() {
        AppUtils.sendRequest("GET", url.toString(), null);
    }
}
