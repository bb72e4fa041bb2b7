// Stand-in for a Play services API instance, known by its API key.
package unnamed;

public class ResultItemImpl {
    public final ConnectionKey connectionKey;

    public ResultItemImpl(ConnectionKey connectionKey) {
        this.connectionKey = connectionKey;
    }
}
