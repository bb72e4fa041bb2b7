package unnamed;

import android.view.View;
import android.view.WindowManager;

import com.galrotix.WebPageFragment;
import com.galrotix.ccMain;

/**
 * Mode 2: after the web page is closed, the main screen is back: toolbar and the page's frame
 * hidden, screenshots allowed again.
 */
public final class DeferredAction implements Runnable {
    public final Object owner;
    public final boolean defaultBack;
    public final int mode;

    public DeferredAction(Object owner, boolean defaultBack, int mode) {
        this.owner = owner;
        this.defaultBack = defaultBack;
        this.mode = mode;
    }

    @Override
    public final void run() {
        WebPageFragment page = (WebPageFragment) owner;
        ccMain main = (ccMain) page.getActivity();
        if (main != null) {
            main.toolbarView.setVisibility(View.GONE);
            page.frameLayout.setVisibility(View.GONE);
            main.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
