// Stand-in for Play services' account accessor of a signed-in client.
package unnamed;

public interface SignInApi {
}
