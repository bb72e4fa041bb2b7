// Stand-in for a Play services API client connection.
package unnamed;

public interface SignInClient {
    void disconnect(String reason);
}
