/*
 * Static helpers shared across the app: text pass-throughs, joining split parts, the UI language,
 * trimming answers, reading assets, plain HTTP requests and short toasts. readAsset and
 * sendRequest both read through readAll. Each turns any exception into a fallback value (null or
 * empty text) instead of throwing, so callers must check for those values.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public abstract class AppUtils {
    // The app's hidden text stays hidden: these pass it through unchanged.
    public static String decode(String text) {
        return text;
    }

    public static String encode(String text) {
        return text;
    }

    public static String decodeValue(String text) {
        return text;
    }

    public static String encodeValue(String text) {
        return text;
    }

    /** Joins parts[start..] into one text; limit 0 takes them all. */
    public static String joinParts(String[] parts, int start, int limit) {
        // With 5 parts and start 1, limit 2 joins parts 1 and 2, while limit 10 is capped at the
        // array length and joins parts 1 to 4.
        int end = limit == 0 ? parts.length : Math.min(parts.length, start + limit);
        StringBuilder joined = new StringBuilder();
        for (int i = start; i < end; i++) {
            joined.append(parts[i]);
        }
        return joined.toString();
    }

    /** The language that CurrencyItem's localized names are keyed by. */
    public static String getLanguageKey(Context context) {
        // Uses the first locale of the current configuration and returns its language code, such
        // as "en".
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String normalizeResponse(String response) {
        return response.trim();
    }

    /** The bytes of assets/folder/fileName, or null when there is no such asset. */
    public static byte[] readAsset(Context context, String folder, String fileName) {
        // try-with-resources closes the stream, and a missing asset throws into the catch.
        try (InputStream in = context.getAssets().open(folder + "/" + fileName)) {
            return readAll(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** The answer's body, or "" when the request fails. */
    public static String sendRequest(String method, String address, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Only a non-null body switches the connection to output, so a GET with null sends no
            // body.
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // An error status makes getInputStream throw, which ends in "". The finally block
            // disconnects after every read attempt.
            try (InputStream in = connection.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return "";
        }
    }

    public static void showToast(Context context, int textId) {
        Toast.makeText(context, textId, Toast.LENGTH_SHORT).show();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies in 8 KB chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
