/*
 * Registered by ChartFragment as rangeGroup's checked-change listener; it keeps that fragment.
 */
package unnamed;

public final class CheckedListenerHolder implements OnGroupCheckedChangeListener {
    public final ChartFragment chartFragment;

    public CheckedListenerHolder(ChartFragment chartFragment) {
        this.chartFragment = chartFragment;
    }
}
