package unnamed;

/**
 * The server's actions, the app's broadcasts and the page markers, and the callback that a
 * request's answer goes to.
 */
public abstract class ActionConstants {
    public static final String RATES_REQUEST = "rates";
    public static final String CHART_ACTION = "chart";
    public static final String ACTION_REFRESH = "com.galrotix.currencyconverter.REFRESH";
    public static final String ACTION_RATES_UPDATED = "com.galrotix.currencyconverter.RATES_UPDATED";
    // Path markers of the web pages; the two article markers mark the blog's list of articles
    public static final String ARTICLE_URL = "/articles/";
    public static final String ARTICLE_ALT_URL = "/posts/";
    public static final String FULL_HEADER_URL = "/full/";
    public static final String FULL_HEADER_ALT_URL = "/full-alt/";
    public static final String FULL_HEADER_EXTRA_URL = "/full-extra/";
    public static final String SHORT_HEADER_URL = "/short/";
    public static final String SHORT_HEADER_ALT_URL = "/short-alt/";

    public abstract void onResult(String actionName, String actionResult);
}
