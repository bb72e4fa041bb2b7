// Stand-in for the custom-tabs service interface that a custom-tabs session holds.
package unnamed;

public interface ServiceConnectionHolder {
}
