/*
 * Builds a debug description of a pending future. It reads the completer object through the
 * holder's reference and reports its tag, or reports a fixed notice when that reference returns
 * null.
 */
package unnamed;

public final class CompleterStringHelper extends FutureBase {
    public final CompleterHolder completer;

    public CompleterStringHelper(CompleterHolder holder) {
        super();
        this.completer = holder;
    }

    @Override
    public final String pendingToString() {
        String description;
        CompleterObject completerObject = (CompleterObject)this.completer.reference.get();
        if(completerObject == null) {
            description = "Completer object has been garbage collected, future will fail soon";
        }
        else {
            description = "tag=[" + completerObject.tag + "]";
        }

        return description;
    }
}
