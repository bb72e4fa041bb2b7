/*
 * A StateProvider that carries only an active flag and has no handle; getHandle returns null, and
 * toString prints Empty{Active} or Empty{New}.
 */
package unnamed;

public final class EmptyState implements StateProvider {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean isActive() {
        return this.active;
    }

    @Override
    public final StateHandle getHandle() {
        return null;
    }

    @Override
    public final String toString() {
        return "Empty{" + (this.active ? "Active" : "New") + '}';
    }
}
