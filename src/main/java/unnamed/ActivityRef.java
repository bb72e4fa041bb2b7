package unnamed;

import android.content.DialogInterface;

/**
 * The rate prompt's "never": stores that the prompt must not come back.
 */
public final class ActivityRef implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new TaskThread(this, 6).start();
    }
}
