/*
 * Checks the application's rate pipeline against the local rates server: loading the currency
 * catalogue and rates at start-up, parsing rate JSON, and the refresh broadcast that waits for
 * missing codes. startedApp polls until the app reports ready with a non-empty catalogue. The
 * other tests need that before they touch ccApplication.rates.
 */
package com.galrotix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galrotix.currencyconverter.all.R;
import com.galrotix.tools.views.cartoon.CartoonTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActionConstants;
import unnamed.CurrencyRates;

@RunWith(RobolectricTestRunner.class)
public class RatesTest {
    @BeforeClass
    public static void server() {
        AppTestSupport.startServer();
    }

    private static ccApplication startedApp() {
        ccApplication app = (ccApplication) RuntimeEnvironment.getApplication();
        AppTestSupport.waitFor(() -> app.ready && app.cache.size() > 0);
        return app;
    }

    @Test
    public void appStartFillsTheCatalogueAndTheRatesFromTheServer() {
        ccApplication app = startedApp();
        assertEquals("Euro", ((unnamed.CurrencyItem) app.cache.get("EUR")).englishName);
        assertEquals(0.79, ccApplication.rates.getRates().get("GBP"), 1e-9);
        assertTrue(unnamed.AppContext.prefs.getString("rates", "").contains("GBP"));
    }

    @Test
    public void parseRatesReadsGoodJsonAndGivesEmptyRatesForBadInput() {
        // The GBP value is a string rather than a number, so only EUR is kept. Truncated and empty
        // JSON give empty rates instead of throwing.
        CurrencyRates rates = ccApplication.parseRates("{\"timestamp\":\"1\",\"rates\":{\"EUR\":0.9,\"GBP\":\"x\"}}");
        assertEquals(1, rates.getRates().size());
        assertEquals(0.9, rates.getRates().get("EUR"), 1e-9);
        assertTrue(ccApplication.parseRates("{\"rates\":").getRates().isEmpty());
        assertTrue(ccApplication.parseRates("").getRates().isEmpty());
    }

    @Test
    public void broadcastWhenReadyBroadcastsOrAsksOnlyForTheMissingCodes() {
        ccApplication app = startedApp();
        ccMain.selectedFromCode = ccMain.selectedToCode = "";
        // Replaces the loaded rates with only USD and EUR, so the first call finds both codes of
        // the pair and broadcasts at once.
        ccApplication.rates = ccApplication.parseRates("{\"timestamp\":\"1\",\"rates\":{\"USD\":1,\"EUR\":0.93}}");
        app.fromCode = "USD";
        app.toCode = "EUR";
        ccApplication.broadcastWhenReady(app, ActionConstants.ACTION_REFRESH);
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(ActionConstants.ACTION_REFRESH, sent.getAction());

        // GBP is not in the rates, so this call has to fetch it first. The JPY check shows that
        // only the missing code is requested, not the whole list.
        app.toCode = "GBP";
        ccApplication.broadcastWhenReady(app, ActionConstants.ACTION_REFRESH);
        AppTestSupport.waitFor(() -> ccApplication.rates.getRates().containsKey("GBP"));
        assertFalse(ccApplication.rates.getRates().containsKey("JPY"));
    }

    @Test
    public void theMainScreenShowsTheRateOfThePair() {
        ccMain main = AppTestSupport.startMain();
        CartoonTextView rateText = main.findViewById(R.id.rateText);
        AppTestSupport.waitFor(() -> rateText.getText().length() > 0);
        assertEquals("1 USD = 0.9300 EUR", rateText.getText().toString());
    }
}
