package unnamed;

import java.util.HashMap;

/**
 * Rates against the US dollar by currency code.
 */
public final class CurrencyRates {
    public long timestamp;
    public final HashMap<String, Double> rates = new HashMap<>();

    public HashMap<String, Double> getRates() {
        return rates;
    }

    public HashMap<String, Double> getMap() {
        return rates;
    }
}
