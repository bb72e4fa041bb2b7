/*
 * Declares what a page host supplies: its controller, state restoring, and navigation by URI or
 * tab index.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface PageCallbacks {
    PageController getController();

    void restoreState(Bundle savedState);

    void openUri(Uri uri);

    void selectTab(int index);
}
