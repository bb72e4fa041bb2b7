/*
 * Handles the reply to a chart request for a ChartFragment. It stops and hides the loading icon,
 * then shows a toast if the reply is empty. For a chart action, it normalizes the reply and passes
 * it to ChartFragment.showChart with the stored index and view.
 */
package unnamed;

import android.view.View;

import com.galrotix.currencyconverter.all.R;

import lecho.lib.hellocharts.view.LineChartView;

public final class ChartLoadCallback extends ActionConstants {
	public final ChartFragment owner;
	public final int chartIndex;
	public final LineChartView chartView;
	
	public ChartLoadCallback(final int chartIndex, final ChartFragment owner, final String actionName, final LineChartView chartView) {
		super();
		this.owner = owner;
		this.chartIndex = chartIndex;
		this.chartView = chartView;
	}
	
	@Override
	public final void onResult(final String actionName, final String actionResult) {
		// Does nothing once the fragment is detached from its activity.
		if (owner.getActivity() != null) {
			owner.loadingAnimation.setRepeatCount(0);
			owner.loadingIcon.startAnimation(owner.loadingAnimation);
			owner.loadingIcon.setVisibility(View.GONE);
			if (actionResult == null || actionResult.length() <= 0) {
				AppUtils.showToast(owner.getContext(), R.string.toastNoChart);
			}
			else {
				// Any other action name with a non-empty reply is ignored.
				if (actionName.equals(ActionConstants.CHART_ACTION)) {
					String result = AppUtils.normalizeResponse(actionResult);
					ChartFragment.showChart(chartIndex, owner, result, chartView);
				}
			}
		}
	}
}
