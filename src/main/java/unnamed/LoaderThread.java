/*
 * Runs the application's start-up loading off the main thread. Mode 0 maps each currency code the
 * Java runtime knows to a CurrencyItem holding its English name and its name in the default
 * language, then copies the map into the application's cache. Any other mode creates the
 * RatesClient, restores the rates saved in preferences, and sends a rates request with no
 * parameters.
 */
package unnamed;

import com.galrotix.ccApplication;

import java.util.Currency;
import java.util.HashMap;
import java.util.Locale;

/**
 * Mode 0 fills the application's currency catalogue; mode 1 loads the saved rates, then asks the
 * server for the current ones.
 */
public final class LoaderThread extends Thread {
    public final ccApplication application;
    public final int mode;

    public LoaderThread(ccApplication application, int mode) {
        this.application = application;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The whole map is built first and copied into the shared cache with a single
                // putAll at the end.
                HashMap catalogue = new HashMap();
                Locale locale = Locale.getDefault();
                for (Currency currency : Currency.getAvailableCurrencies()) {
                    CurrencyItem item = new CurrencyItem();
                    item.code = currency.getCurrencyCode();
                    item.englishName = currency.getDisplayName(Locale.ENGLISH);
                    item.localizedNames.put(Locale.ENGLISH.getLanguage(), item.englishName);
                    // When the default language is English, both puts use the same key, so this
                    // one replaces the English entry.
                    item.localizedNames.put(locale.getLanguage(), currency.getDisplayName(locale));
                    catalogue.put(item.code, item);
                }
                application.cache.putAll(catalogue);
                break;
            default:
                application.sender = new RatesClient(application);
                ccApplication.rates = ccApplication.parseRates(AppContext.prefs.getString("rates", ""));
                application.sender.send(ActionConstants.RATES_REQUEST, new HashMap());
                break;
        }
    }
}
