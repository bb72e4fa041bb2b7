package unnamed;

/**
 * Holds a single ResultSource, fixed at construction.
 */
public final class ResultHolder {
    public final ResultSource source;

    public ResultHolder(ResultSource resultSource) {
        this.source = resultSource;
    }
}
