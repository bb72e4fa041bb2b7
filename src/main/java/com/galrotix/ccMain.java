/*
 * Runs the converter's main screen. onCreate reads the From and To codes, shows them on two
 * buttons, wires the buttons to the picker, the chart and the web page, and draws the rate line
 * from the application's shared CurrencyRates. For each code, a picker choice in the static fields
 * wins, then the saved preference, then USD or EUR. The picker, the chart and most web pages go
 * into main_frame, which is made visible first and hidden again when back closes them. The
 * receiver registered in onCreate is unregistered in onDestroy, so the two must stay paired.
 */
package com.galrotix;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.galrotix.currencyconverter.all.R;
import com.galrotix.tools.views.cartoon.CartoonTextView;

import java.util.Currency;
import java.util.Locale;

import unnamed.ActionConstants;
import unnamed.AppContext;
import unnamed.AppEventReceiver;
import unnamed.ChartFragment;
import unnamed.CurrencyPickerFragment;
import unnamed.CurrencyPrefs;
import unnamed.CurrencyRates;
import unnamed.SecondFrameFragment;
import unnamed.SplashActivity;
import unnamed.SecondFrameTransaction;
import unnamed.StartupTask;

/**
 * The main screen: the From and To currencies, the rate between them, and the buttons that open the
 * chart and the web page.
 */
public class ccMain extends SplashActivity {

    // A currency chosen in the picker, kept over the saved one
    public static String selectedFromCode = "", selectedToCode = "";

    /**
     * Carries state for the web page between the app's launch and the page finishing; onCreate
     * fills pendingUrl from the launching intent's data.
     */
    public static final class WebState {
        // An article to load once the web page has finished
        public String pendingUrl = "";
    }

    public final WebState webState = new WebState();
    /**
     * Taken from ccApplication.rates in onCreate and may be null, which refreshRates treats as
     * having no rate.
     */
    public CurrencyRates rates;
    /**
     * Pipe-separated text that applyDv splits; a third field, when present, is read as a country
     * code.
     */
    public String dv = "";
    public View mainLayout, toolbarView;
    public AppEventReceiver receiver;

    public static void applyDv(ccMain main) {
        // The -1 limit keeps trailing empty fields, so "a|b|" still gives three fields. The
        // country step runs only when no To currency is saved, so a saved choice is never
        // overridden. For example, "a|b|FR" gives EUR.
        String[] fields = main.dv.split("\\|", -1);
        //Without a saved TO currency, the country's currency becomes the TO currency
        if (fields.length > 2 && !AppContext.prefs.contains("currencyDest")) {
            try {
                // An unknown region makes getInstance throw, and a region without a currency makes
                // it return null, so the next call throws. Both reach the catch before anything is
                // saved.
                String code = Currency.getInstance(new Locale("", fields[2])).getCurrencyCode();
                ccApplication application = (ccApplication) main.getApplication();
                CurrencyPrefs.setCurrencyDest(code);
                // The static pick and the application's copy are set together, so getTo and other
                // readers agree before showCodes redraws the buttons.
                selectedToCode = application.toCode = code;
                main.showCodes();
                ccApplication.broadcastWhenReady(application, ActionConstants.ACTION_REFRESH);
            } catch (Exception ignored) {
                //No currency for this country
            }
        }
    }

    /**
     * A non-empty picker choice wins over the saved preference. getTo follows the same order, with
     * EUR in place of USD.
     */
    public final String getFrom() {
        return selectedFromCode.length() > 0 ? selectedFromCode : AppContext.prefs.getString("currencySrc", "USD");
    }

    public final String getTo() {
        return selectedToCode.length() > 0 ? selectedToCode : AppContext.prefs.getString("currencyDest", "EUR");
    }

    public final void refreshRates() {
        CartoonTextView rateText = findViewById(R.id.rateText);
        // Rates are per US dollar, so the cross rate is to / from. For example, from 1.0 and to
        // 0.92 gives "1 USD = 0.9200 EUR".
        Double from = rates == null ? null : rates.getRates().get(getFrom());
        Double to = rates == null ? null : rates.getRates().get(getTo());
        // No rates yet, or either code missing from the map, blanks the line instead of unboxing a
        // null.
        if (from == null || to == null) {
            rateText.setText("");
        } else {
            // Locale.US keeps the dot as the decimal separator whatever the device locale.
            rateText.setText(String.format(Locale.US, "1 %s = %.4f %s", getFrom(), to / from, getTo()));
        }
    }

    public final void showCodes() {
        ((Button) findViewById(R.id.fromButton)).setText(getFrom());
        ((Button) findViewById(R.id.toButton)).setText(getTo());
    }

    /** Removes the fragment, then runs the runnable. */
    public final void closeFragment(Fragment fragment, Runnable runnable) {
        // commit() is asynchronous, so the runnable runs before the removal has been carried out.
        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        runnable.run();
    }

    public final void openPicker(String side) {
        CurrencyPickerFragment picker = new CurrencyPickerFragment();
        // commitNow places the picker synchronously, before the broadcast below is sent to it.
        showInMainFrame(picker);
        //The picker learns its side, and the code now chosen there, from this broadcast
        sendBroadcast(new Intent(side).setPackage(getPackageName()).putExtra("CurrencyDest", side.equals("CurrencySrc") ? getFrom() : getTo()));
    }

    public final void openWebPage() {
        // A SecondFrameFragment that is showing becomes the page's host, and the page reaches it
        // through its target and a SecondFrameTransaction. Otherwise the activity hosts the page
        // and it replaces main_frame.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.main_frame);
        Object host = shown instanceof SecondFrameFragment ? shown : this;
        WebPageFragment page = new WebPageFragment(host);
        Bundle arguments = new Bundle();
        arguments.putString("title", getString(R.string.webTitle));
        arguments.putString("url", getString(R.string.server_url) + "articles/");
        arguments.putString("post", "blogPostRead");
        page.setArguments(arguments);
        if (shown instanceof SecondFrameFragment) {
            ((SecondFrameFragment) shown).target = page;
            new SecondFrameTransaction((SecondFrameFragment) shown, 0).run();
        } else {
            showInMainFrame(page);
        }
    }

    public final void showInMainFrame(Fragment fragment) {
        // main_frame is made visible first, because closing a fragment sets it to GONE.
        findViewById(R.id.main_frame).setVisibility(View.VISIBLE);
        // commitNow replaces synchronously, so findFragmentById sees the new fragment straight
        // after.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, fragment).commitNow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cc_main);
        contentView = mainLayout = findViewById(R.id.mainLayout);
        toolbarView = findViewById(R.id.toolbar);
        ccApplication application = (ccApplication) getApplication();
        application.fromCode = getFrom();
        application.toCode = getTo();
        showCodes();

        // Converts 32 dp to pixels; at density 2.0 the icons are 64 by 64 px.
        int iconSize = (int) (32 * getResources().getDisplayMetrics().density);
        Drawable chartIcon = application.createButtonIcon(iconSize, iconSize, "chart");
        Drawable webIcon = application.createButtonIcon(iconSize, iconSize, "web");
        ((Button) findViewById(R.id.chartButton)).setCompoundDrawablesWithIntrinsicBounds(null, chartIcon, null, null);
        ((Button) findViewById(R.id.webButton)).setCompoundDrawablesWithIntrinsicBounds(null, webIcon, null, null);
        findViewById(R.id.fromButton).setOnClickListener(v -> openPicker("CurrencySrc"));
        findViewById(R.id.toButton).setOnClickListener(v -> openPicker("CurrencyDest"));
        findViewById(R.id.chartButton).setOnClickListener(v -> showInMainFrame(new ChartFragment()));
        findViewById(R.id.webButton).setOnClickListener(v -> openWebPage());

        //A page link that started the app is loaded in the web page once it has finished
        if (getIntent().getData() != null) {
            webState.pendingUrl = getIntent().getData().toString();
            openWebPage();
        }

        receiver = new AppEventReceiver(this, 4);
        IntentFilter filter = new IntentFilter(ActionConstants.ACTION_REFRESH);
        filter.addAction(ActionConstants.ACTION_RATES_UPDATED);
        filter.addAction("DV");
        registerReceiver(receiver, filter);

        // Back looks at second_frame's fragment first, then main_frame's. A web page steps back
        // within itself, any other fragment is removed and main_frame hidden, and with no fragment
        // the activity finishes.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                Fragment second = getSupportFragmentManager().findFragmentById(R.id.second_frame);
                Fragment shown = second != null ? second : getSupportFragmentManager().findFragmentById(R.id.main_frame);
                if (shown instanceof WebPageFragment) {
                    ((WebPageFragment) shown).goBack(false);
                } else if (shown != null) {
                    closeFragment(shown, () -> findViewById(R.id.main_frame).setVisibility(View.GONE));
                } else {
                    finish();
                }
            }
        });

        // rates may still be null here; refreshRates then leaves the line blank.
        rates = ccApplication.rates;
        refreshRates();
        new StartupTask(this, false, 1).start();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
