// Stand-in for kotlinx.coroutines' list of handlers attached to an incomplete job state.
package unnamed;

public interface StateHandle {
}
