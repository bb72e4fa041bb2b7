// Stand-in for the callback-to-future adapter's future, which holds its completer weakly.
package unnamed;

import java.lang.ref.WeakReference;

public final class CompleterHolder {
    public final WeakReference reference;

    public CompleterHolder(CompleterObject completer) {
        this.reference = new WeakReference(completer);
    }
}
