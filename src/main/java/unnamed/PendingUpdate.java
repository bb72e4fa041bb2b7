/*
 * Pairs the joined record text with the UpdateStep that built it, so both go to the worker thread
 * as one object.
 */
package unnamed;

public final class PendingUpdate {
    public final String text;
    public final UpdateStep step;

    public PendingUpdate(String text, UpdateStep step) {
        this.text = text;
        this.step = step;
    }
}
