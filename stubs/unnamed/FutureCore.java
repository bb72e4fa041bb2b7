// Stand-in for the futures library's chaining future base, which forwards to an input future or
// is completed later.
package unnamed;

public abstract class FutureCore {
    public final FutureInput delegate;

    public FutureCore(FutureInput delegate) {
        this.delegate = delegate;
    }

    public FutureCore() {
        this.delegate = null;
    }
}
