// Stand-in for kotlinx.coroutines' incomplete job state.
package unnamed;

public interface StateProvider {
    boolean isActive();

    StateHandle getHandle();
}
