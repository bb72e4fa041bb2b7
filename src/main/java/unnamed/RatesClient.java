/*
 * Sends requests through RequestClient and merges each answer into the shared ccApplication.rates.
 * send stamps lastRequest before the request goes out. The callback runs on the main thread and
 * skips an answer with no rates. Otherwise it merges the answer, saves the result, marks the
 * application ready and broadcasts ACTION_RATES_UPDATED within the package.
 */
package unnamed;

import android.content.Intent;

import com.galrotix.ccApplication;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The application's sender: a rates answer is merged into ccApplication.rates, saved and broadcast.
 */
public final class RatesClient extends RequestClient {
    public final ccApplication application;

    public RatesClient(ccApplication application) {
        super(application);
        this.application = application;
    }

    public final void send(String action, HashMap params) {
        application.lastRequest = String.valueOf(System.currentTimeMillis());
        send(action, params, new ActionConstants() {
            @Override
            public void onResult(String actionName, String actionResult) {
                CurrencyRates received = ccApplication.parseRates(actionResult);
                if (received.getRates().isEmpty()) {
                    return;
                }
                if (ccApplication.rates == null) {
                    ccApplication.rates = new CurrencyRates();
                }
                ccApplication.rates.timestamp = received.timestamp;
                // putAll keeps currencies the answer leaves out, so a partial answer updates only
                // the rates it carries.
                ccApplication.rates.getRates().putAll(received.getRates());
                // A failure to build or store the JSON is swallowed, and the in-memory merge, the
                // ready flag and the broadcast still go ahead.
                try {
                    // The timestamp is stored after integer division by 1000; for example,
                    // 12345678000 is saved as "12345678".
                    String saved = new JSONObject().put("timestamp", String.valueOf(ccApplication.rates.timestamp / 1000))
                            .put("rates", new JSONObject(ccApplication.rates.getRates())).toString();
                    AppContext.prefs.edit().putString("rates", saved).commit();
                } catch (Exception ignored) {
                }
                application.lastUpdate = String.valueOf(System.currentTimeMillis());
                application.ready = true;
                application.sendBroadcast(new Intent(ActionConstants.ACTION_RATES_UPDATED).setPackage(application.getPackageName()));
            }
        });
    }
}
