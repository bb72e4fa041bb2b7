// Stand-in for Play services' availability exception, carrying the connection result of every API.
package unnamed;

import java.util.Map;

public final class ErrorResult extends Exception {
    public final Map results;

    public ErrorResult(Map results) {
        super("API availability check failed: " + results);
        this.results = results;
    }
}
