package unnamed;

import android.net.Uri;

import com.galrotix.currencyconverter.all.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends an action to the rates server (the address of the server_url setting) on a worker thread
 * and hands the answer to the callback on the main thread.
 */
public class RequestClient {
    public static final String PARAM_CODES = "codes";
    public final AdContext context;

    public RequestClient(AdContext context) {
        this.context = context;
    }

    public final void send(String action, HashMap params, ActionConstants callback) {
        Uri.Builder builder = Uri.parse(context.getString(R.string.server_url) + action).buildUpon();
        for (Object entry : params.entrySet()) {
            builder.appendQueryParameter(String.valueOf(((Map.Entry) entry).getKey()), String.valueOf(((Map.Entry) entry).getValue()));
        }
        String address = builder.build().toString();
        new Thread(() -> {
            String result = AppUtils.sendRequest("GET", address, null);
            context.getHandler().post(() -> callback.onResult(action, result));
        }).start();
    }
}
