/*
 * Drives the currency picker on the main screen against the local rates server on port 8765. Each
 * test waits for all 30 rates and opens the picker from the from or to button. It then checks the
 * item order, the search or a selection. The lists fill asynchronously, so every check polls
 * through AppTestSupport.waitFor, which idles the main looper between tries instead of asserting
 * at once.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.galrotix.currencyconverter.all.R;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.CurrencyItem;
import unnamed.CurrencyPickerFragment;

@RunWith(RobolectricTestRunner.class)
public class CurrencyPickerTest {
    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    /**
     * Waits for the rates first, because the picker's items are expected to hold one entry per
     * loaded rate. It then takes the fragment placed in main_frame and waits until its full list
     * and its shown list both reach 30.
     */
    private static CurrencyPickerFragment openPicker(ccMain main, int button) {
        AppTestSupport.waitFor(() -> ccApplication.rates != null && ccApplication.rates.getRates().size() == 30);
        main.findViewById(button).performClick();
        CurrencyPickerFragment picker = (CurrencyPickerFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_frame);
        AppTestSupport.waitFor(() -> picker.items.size() == 30 && picker.shown.size() == 30);
        return picker;
    }

    /** Types the query and waits until the list shows what the check expects. */
    private static void search(CurrencyPickerFragment picker, String query, Predicate<List<String>> check) {
        // The filter applies after the text change, so the wait below also requires the list
        // view's count to equal the number of shown codes. This keeps the check from passing on a
        // list view that has not caught up yet.
        picker.searchBox.setText(query);
        AppTestSupport.waitFor(() -> {
            List<String> codes = new ArrayList<>();
            for (CurrencyItem item : picker.shown) {
                codes.add(item.code);
            }
            return picker.listView.getCount() == codes.size() && check.test(codes);
        });
    }

    @Test
    public void favouritesComeFirstThenTheSortedCodesWithRates() {
        CurrencyPickerFragment picker = openPicker(AppTestSupport.startMain(), R.id.fromButton);
        assertEquals("USD", ((CurrencyItem) picker.items.get(0)).code);
        assertEquals("EUR", ((CurrencyItem) picker.items.get(1)).code);
        // After the two favourites the remaining codes are sorted, so AED comes next and ZAR is
        // last at index 29.
        assertEquals("AED", ((CurrencyItem) picker.items.get(2)).code);
        assertEquals("ZAR", ((CurrencyItem) picker.items.get(29)).code);
        // The side's current code is marked
        assertEquals(0, picker.listView.getCheckedItemPosition());
    }

    @Test
    @Config(qualifiers = "fr")
    public void searchFindsEnglishAndLocalizedNamesWithoutAccents() {
        CurrencyPickerFragment picker = openPicker(AppTestSupport.startMain(), R.id.toButton);
        // Under the French locale both English and localized names match, and a query typed
        // without accents still finds the accented name.
        search(picker, "british", codes -> codes.equals(List.of("GBP")));
        search(picker, "sterling", codes -> codes.equals(List.of("GBP")));
        search(picker, "etats-unis", codes -> codes.equals(List.of("USD")));
        search(picker, "", codes -> codes.size() == 30);
    }

    @Test
    public void choosingACurrencyRefreshesTheMainScreensRate() {
        ccMain main = AppTestSupport.startMain();
        CurrencyPickerFragment picker = openPicker(main, R.id.toButton);
        ListView list = picker.listView;
        search(picker, "british", codes -> codes.equals(List.of("GBP")));
        // Position 0 is GBP, the only entry left after the search.
        list.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(() -> ((android.widget.TextView) main.findViewById(R.id.rateText)).getText().toString().endsWith("GBP"));
        assertEquals("1 USD = 0.7900 GBP", ((android.widget.TextView) main.findViewById(R.id.rateText)).getText().toString());
        assertEquals("GBP", unnamed.AppContext.prefs.getString("currencyDest", ""));
    }
}
