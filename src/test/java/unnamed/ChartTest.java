/*
 * Checks ChartFragment, opened from the chart button once the app is ready, against chart data
 * from the local server and the JSON cache in preferences. The tests wait on the number of plotted
 * points and read the first x-axis label as a date. They also inspect per-range preference keys
 * such as chartMonth6, which hold fetched series by pair. Further checks cover the pair swap on
 * the caption, the toast for an empty answer, a stale callback and the range radio group.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import com.galrotix.AppTestSupport;
import com.galrotix.ccApplication;
import com.galrotix.ccMain;
import com.galrotix.currencyconverter.all.R;

import java.time.LocalDate;
import java.util.List;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Waits for app.ready before starting the main screen, so the chart opens with the catalogue
     * and rates already loaded.
     */
    private static ChartFragment openChart() {
        ccApplication app = (ccApplication) RuntimeEnvironment.getApplication();
        AppTestSupport.waitFor(() -> app.ready);
        ccMain main = AppTestSupport.startMain();
        main.findViewById(R.id.chartButton).performClick();
        return (ChartFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private static List<PointValue> points(ChartFragment chart) {
        return chart.chartView.getLineChartData().getLines().get(0).getValues();
    }

    private static String firstDate(ChartFragment chart) {
        return new String(chart.chartView.getLineChartData().getAxisXBottom().getValues().get(0).getLabelAsChars());
    }

    @Test
    public void aTapOnARangeDrawsItsPointsAndTheCaptionReversesThePair() {
        ChartFragment chart = openChart();
        chart.rangeGroup.findViewById(R.id.chart6Months).performClick();
        // Six months is 181 points, one per day from 180 days ago through today, so the first
        // label is today minus 180 days.
        AppTestSupport.waitFor(() -> points(chart).size() == 181);
        assertEquals(LocalDate.now().minusDays(180).toString(), firstDate(chart));
        assertEquals(View.GONE, chart.loadingIcon.getVisibility());
        assertTrue(AppContext.prefs.getString("chartMonth6", "").contains("USDEUR"));
        float forward = points(chart).get(180).getY();

        // Tapping the caption swaps the pair to EUR / USD and stores the series under the Alt key.
        // The last reversed point times the last forward point then equals 1 within 0.001.
        chart.caption.performClick();
        assertEquals("EUR / USD", chart.caption.getText().toString());
        AppTestSupport.waitFor(() -> AppContext.prefs.getString("chartMonth6Alt", "").contains("EURUSD"));
        assertEquals(1.0, forward * points(chart).get(180).getY(), 0.001);
    }

    @Test
    public void aSecondOpenOfARangeComesFromTheCacheWithNoRequest() {
        ChartFragment first = openChart();
        // The default range draws 31 points. Opening the chart again must show them immediately,
        // taken from the cache.
        AppTestSupport.waitFor(() -> points(first).size() == 31);
        ChartFragment second = openChart();
        // drawn at once, before any answer could arrive on the main looper
        assertEquals(31, points(second).size());
        assertEquals(View.GONE, second.loadingIcon.getVisibility());
    }

    @Test
    public void anEmptyAnswerToastsAndAStaleAnswerIsNotDrawn() {
        // The pair XXX/EUR gets no chart data, so the load ends in a toast.
        CurrencyPrefs.setCurrencySrc("XXX");
        ChartFragment chart = openChart();
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No chart for this pair", ShadowToast.getTextOfLatestToast());
        LineChartData shown = chart.chartView.getLineChartData();

        String answer = "[{\"date\":\"2020-01-01\",\"rate\":1.5}]";
        // A callback built with chartIndex - 1 no longer matches the chart's index. It must leave
        // both the chart data object and the cache untouched.
        new ChartLoadCallback(chart.chartIndex - 1, chart, ActionConstants.CHART_ACTION, chart.chartView)
                .onResult(ActionConstants.CHART_ACTION, answer);
        assertSame(shown, chart.chartView.getLineChartData());
        assertFalse(AppContext.prefs.getString("chartMonth1", "").contains("XXXEUR"));
    }

    @Test
    public void theJsonCacheKeepsTheSameDateAndReplacesAnOlderOne() {
        RuntimeEnvironment.getApplication();
        String older = "[{'date':'2024-01-01','rate':1}]", newer = "[{'date':'2024-02-01','rate':2}]";
        // saveJsonEntry returns true when it stores. An entry for the same pair and date is not
        // replaced, so the rate stays 1.
        assertTrue(CurrencyPrefs.saveJsonEntry("k", older, "USDEUR", "2024-01-01"));
        assertFalse(CurrencyPrefs.saveJsonEntry("k", "[{'date':'2024-01-01','rate':9}]", "USDEUR", "2024-01-01"));
        assertTrue(CurrencyPrefs.getJsonValue("k", "USDEUR", "2024-01-01").contains("\"rate\":1"));
        assertTrue(CurrencyPrefs.saveJsonEntry("k", newer, "USDEUR", "2024-02-01"));
        // After a newer date is saved, asking for the older date gives '[]'. Unparsable JSON under
        // the key gives '[]' too.
        assertEquals("[]", CurrencyPrefs.getJsonValue("k", "USDEUR", "2024-01-01"));
        assertTrue(CurrencyPrefs.getJsonValue("k", "USDEUR", "2024-02-01").contains("\"rate\":2"));
        AppContext.prefs.edit().putString("k", "{bad").commit();
        assertEquals("[]", CurrencyPrefs.getJsonValue("k", "USDEUR", "2024-02-01"));
    }

    @Test
    public void theRangeGroupKeepsOneButtonChecked() {
        ChartFragment chart = openChart();
        int[] ids = {R.id.chart1Month, R.id.chart6Months, R.id.chart1Year, R.id.chart3Years, R.id.chart5Years, R.id.chartAllYears};
        // Two clicks in a row still leave exactly one checked button, the last one clicked, and a
        // chartYears3 entry appears once that range's data is saved.
        chart.rangeGroup.findViewById(R.id.chart1Year).performClick();
        chart.rangeGroup.findViewById(R.id.chart3Years).performClick();
        int checked = 0;
        for (int id : ids) {
            checked += ((CompoundButton) chart.rangeGroup.findViewById(id)).isChecked() ? 1 : 0;
        }
        assertEquals(1, checked);
        assertEquals(R.id.chart3Years, chart.rangeGroup.getCheckedRadioButtonId());
        assertTrue(((CompoundButton) chart.rangeGroup.findViewById(R.id.chart3Years)).isChecked());
        AppTestSupport.waitFor(() -> AppContext.prefs.contains("chartYears3"));
    }
}
