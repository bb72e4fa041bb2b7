// Stand-in for the callback-to-future adapter's completer, tagged for debugging.
package unnamed;

public final class CompleterObject {
    public Object tag;
}
