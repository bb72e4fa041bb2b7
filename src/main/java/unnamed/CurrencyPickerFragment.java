/*
 * Shows a searchable single-choice list of currencies and stores the tapped one as the From or To
 * code. handleIntent keeps the opening intent, whose action names the side, and starts a SEARCH
 * task; every edit of the search box starts one too. showList takes a search result and rebuilds
 * the rows, along with the parallel list that row clicks index into. choose saves the code,
 * updates the main screen, closes the picker and broadcasts a refresh.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.galrotix.ccApplication;
import com.galrotix.ccMain;
import com.galrotix.currencyconverter.all.R;

import java.util.ArrayList;

/**
 * Lists the currencies with rates, filtered by the search box; a chosen one becomes the From or To
 * currency, as the intent that opened the picker says.
 */
public final class CurrencyPickerFragment extends ActivityHolder implements IntentHandler {
    // TaskThread's kind for the search
    public static final int SEARCH = 7;
    public EditText searchBox;
    public ListView listView;
    public Intent intent;
    public AppEventReceiver receiver;
    /**
     * Kept in the same order as the adapter's rows, so a clicked position maps to its item here;
     * it is rebuilt with every list.
     */
    public final ArrayList<CurrencyItem> shown = new ArrayList<>();

    @Override
    public final void handleIntent(Intent intent) {
        this.intent = intent;
        new TaskThread(this, SEARCH).start();
    }

    public final void showList(CurrencyListUpdate update) {
        shown.clear();
        ArrayList<String> rows = new ArrayList<>();
        // update.map is read by Integer positions 0 to size - 1.
        for (int i = 0; i < update.map.size(); i++) {
            CurrencyItem item = (CurrencyItem) update.map.get(i);
            Object name = item.getLocalizedNames().get(update.languageKey);
            shown.add(item);
            // Falls back to englishName when no name exists for the language, giving rows such as
            // "EUR  Euro".
            rows.add(item.code + "  " + (name != null ? name : item.englishName));
        }
        listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, rows));
        for (int i = 0; i < shown.size(); i++) {
            // Checks only the row whose code equals the side's current code.
            listView.setItemChecked(i, shown.get(i).code.equals(update.destination));
        }
    }

    public final void choose(String code) {
        ccMain main = (ccMain) getActivity();
        ccApplication application = (ccApplication) main.getApplication();
        // With no kept intent, or with any action other than CurrencySrc, the choice goes to the
        // To side.
        if (intent != null && "CurrencySrc".equals(intent.getAction())) {
            // The static pick, the application copy and the preference are all updated, so getFrom
            // returns the new code at once.
            ccMain.selectedFromCode = application.fromCode = code;
            CurrencyPrefs.setCurrencySrc(code);
        } else {
            ccMain.selectedToCode = application.toCode = code;
            CurrencyPrefs.setCurrencyDest(code);
        }
        main.showCodes();
        main.closeFragment(this, () -> main.findViewById(R.id.main_frame).setVisibility(View.GONE));
        // REFRESH is one of the actions that ccMain and ChartFragment register for.
        ccApplication.broadcastWhenReady(application, ActionConstants.ACTION_REFRESH);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cc_picker, container, false);
        searchBox = view.findViewById(R.id.searchBox);
        listView = view.findViewById(R.id.currencyList);
        listView.setOnItemClickListener((parent, row, position, id) -> choose(shown.get(position).code));
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new SEARCH task over the box's current text.
                new TaskThread(CurrencyPickerFragment.this, SEARCH).start();
            }
        });
        receiver = new AppEventReceiver(this, 1);
        IntentFilter filter = new IntentFilter("CurrencySrc");
        filter.addAction("CurrencyDest");
        // Registered here and unregistered in onDestroyView, so the receiver lives as long as the
        // view.
        getActivity().registerReceiver(receiver, filter);
        new StartupTask(this, false, 0).start();
        return view;
    }

    @Override
    public final void onDestroyView() {
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }
}
