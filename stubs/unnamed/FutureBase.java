// Stand-in for the futures library's resolvable future base, whose subclasses describe a pending
// future in pendingToString.
package unnamed;

public abstract class FutureBase {
    public abstract String pendingToString();
}
