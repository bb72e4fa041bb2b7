// Stand-in for Play services' API key, which identifies one API client.
package unnamed;

public final class ConnectionKey {
}
