package unnamed;

import android.content.DialogInterface;

/**
 * The rate prompt's "never": stores that the prompt must not come back.
 */
public final class ActivityRef implements DialogInterface.OnClickListener {
    public final WrapperHolder wrapper;

    public ActivityRef(WrapperHolder wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new TaskThread(this, 6).start();
    }
}
