package unnamed;

public final class WrapperHolder {
    public final Runnable runnable;

    public WrapperHolder(Runnable runnable) {
        this.runnable = runnable;
    }
}
