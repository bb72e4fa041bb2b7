/*
 * Draws the rate history of the main screen's pair for the range checked in rangeGroup; tapping
 * the caption reverses the pair. selectRange records a new chartIndex and the range's key, pair
 * and start date. It then draws from the CurrencyPrefs cache or, on a miss, spins an icon and
 * sends a chart request whose ChartLoadCallback is given this fragment. showChart draws only while
 * its index is current and caches a non-empty series. Refresh or rates-updated broadcasts redraw
 * the chart only between onStart and onStop.
 */
package unnamed;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.galrotix.ccApplication;
import com.galrotix.ccMain;
import com.galrotix.currencyconverter.all.R;
import com.galrotix.library.RelativeRadioGroup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.view.LineChartView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The rate chart of the main screen's pair over the range checked in the radio group; a series is
 * cached per range under its CurrencyPrefs key.
 */
public final class ChartFragment extends SecondFrameFragment implements RefreshTarget {
    public final String month1 = "chartMonth1", month6 = "chartMonth6", year1 = "chartYear1",
            years3 = "chartYears3", years5 = "chartYears5", allYears = "chartAllYears";
    public final String month1Alt = "chartMonth1Alt", month6Alt = "chartMonth6Alt", year1Alt = "chartYear1Alt",
            years3Alt = "chartYears3Alt", years5Alt = "chartYears5Alt", allYearsAlt = "chartAllYearsAlt";
    /**
     * When true, selectRange swaps the codes, so USD / EUR is charted as EUR / USD.
     */
    public boolean alternate;
    // Counts the ranges asked for: an answer is drawn only for the last one
    public int chartIndex;
    /**
     * Set by each selectRange. showChart caches under them only after its index check, so they
     * belong to the range being drawn.
     */
    public String key, pair, startDate;
    public Animation loadingAnimation;
    public AppCompatImageView loadingIcon;
    public LineChartView chartView;
    public RelativeRadioGroup rangeGroup;
    public TextView caption;
    public AppEventReceiver receiver;

    public final boolean useAlternate() {
        return alternate;
    }

    /**
     * Expects a JSON array of objects with "rate" and "date". Each object becomes a point at x =
     * its position, with its date as the axis label. A parse failure clears the points, so an
     * empty line is drawn and nothing is cached.
     */
    public static void showChart(int chartIndex, ChartFragment owner, String result, LineChartView chartView) {
        // An answer for an earlier range no longer matches the current index and is dropped.
        if (chartIndex != owner.chartIndex) {
            return;
        }
        List<PointValue> points = new ArrayList<>();
        List<AxisValue> labels = new ArrayList<>();
        try {
            JSONArray series = new JSONArray(result);
            for (int i = 0; i < series.length(); i++) {
                JSONObject point = series.getJSONObject(i);
                points.add(new PointValue(i, (float) point.getDouble("rate")));
                labels.add(new AxisValue(i).setLabel(point.getString("date")));
            }
        } catch (Exception e) {
            points.clear();
        }
        LineChartData data = new LineChartData();
        List<Line> lines = new ArrayList<>();
        lines.add(new Line(points).setHasPoints(false).setColor(ColorUtils.getColor(owner.requireContext(), R.color.colorButtonOperator)));
        data.setLines(lines);
        data.setAxisXBottom(new Axis(labels).setMaxLabelChars(10));
        data.setAxisYLeft(new Axis().setHasLines(true));
        chartView.setLineChartData(data);
        // Only a non-empty series is cached, so an empty or failed answer is requested again next
        // time.
        if (!points.isEmpty()) {
            CurrencyPrefs.saveJsonEntry(owner.key, result, owner.pair, owner.startDate);
        }
    }

    public final void selectRange(int days, String interval, String key) {
        ccMain main = (ccMain) getActivity();
        String from = useAlternate() ? main.getTo() : main.getFrom();
        String to = useAlternate() ? main.getFrom() : main.getTo();
        Calendar start = Calendar.getInstance();
        // The start date is the current day moved back by the range's days, for example 30 days
        // back.
        start.add(Calendar.DAY_OF_YEAR, -days);
        this.key = key;
        this.pair = from + to;
        // Locale.US keeps the yyyy-MM-dd digits ASCII, whatever the device locale, for the cache
        // key and the request.
        this.startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start.getTime());
        // Raised before the cache lookup and the request, so any answer still in flight for an
        // earlier range fails showChart's check.
        this.chartIndex++;
        caption.setText(from + " / " + to);
        String cached = CurrencyPrefs.getJsonValue(key, pair, startDate);
        // A cache answer of "[]" counts as a miss.
        if (!cached.equals("[]")) {
            showChart(chartIndex, this, cached, chartView);
            return;
        }
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingIcon.setVisibility(View.VISIBLE);
        loadingIcon.startAnimation(loadingAnimation);
        // The request carries the possibly swapped codes, the start date and the range's interval.
        HashMap params = new HashMap();
        params.put("from", from);
        params.put("to", to);
        params.put("start", startDate);
        params.put("interval", interval);
        ((ccApplication) main.getApplication()).sender.send(ActionConstants.CHART_ACTION, params,
                new ChartLoadCallback(chartIndex, this, ActionConstants.CHART_ACTION, chartView));
    }

    @Override
    public final void refresh() {
        // Works from the group's current checked id, so a refresh keeps the range the user chose.
        RelativeRadioGroup.setCheckedIdOf(rangeGroup, rangeGroup.getCheckedRadioButtonId());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cc_chart, container, false);
        caption = view.findViewById(R.id.pairCaption);
        chartView = view.findViewById(R.id.lineChart);
        loadingIcon = view.findViewById(R.id.loadingIcon);
        loadingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.update_rotation);
        rangeGroup = view.findViewById(R.id.chartRange);
        rangeGroup.setOnCheckedChangeListener(new CheckedListenerHolder(this));
        //A tap on the pair shows it reversed
        caption.setOnClickListener(v -> {
            alternate = !alternate;
            refresh();
        });
        // The first draw uses whichever range the layout has checked.
        refresh();
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so broadcasts redraw the chart only while
        // the fragment is started.
        receiver = new AppEventReceiver(this, 0);
        IntentFilter filter = new IntentFilter(ActionConstants.ACTION_REFRESH);
        filter.addAction(ActionConstants.ACTION_RATES_UPDATED);
        requireActivity().registerReceiver(receiver, filter);
    }

    @Override
    public final void onStop() {
        requireActivity().unregisterReceiver(receiver);
        super.onStop();
    }
}
