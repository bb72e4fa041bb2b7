/*
 * Concrete subclass that only forwards to the FutureCore constructors.
 */
package unnamed;

public final class FutureSubclass extends FutureCore {
    public FutureSubclass(FutureInput listenable) {
        super(listenable);
    }

    public FutureSubclass() {
    }
}
