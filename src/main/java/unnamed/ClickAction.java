package unnamed;

import android.view.View;

import com.galrotix.WebPageFragment;

/**
 * Mode 4: the web page's toolbar back closes the page.
 */
public final class ClickAction implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public ClickAction(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        ((WebPageFragment) owner).goBack(true);
    }
}
