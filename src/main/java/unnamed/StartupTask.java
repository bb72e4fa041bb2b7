package unnamed;

import com.galrotix.ccApplication;
import com.galrotix.ccMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one of two jobs, chosen by mode. Mode 0 fills the currency list; any other mode schedules a
 * delayed step on the splash screen's UI handler.
 */
public final class StartupTask extends Thread {
    public final Object target;
    public final boolean usePending;
    public final int mode;

    public StartupTask(Object obj, boolean usePending, int mode) {
        this.mode = mode;
        this.target = obj;
        this.usePending = usePending;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.mode) {
            case 0:
                super.run();
                ActivityHolder activityHolder = (ActivityHolder) obj;
                Collection arrayList;
                // The activity can be gone before or during this run, so it is checked again
                // before each use.
                if (activityHolder.getActivity() != null) {
                    // With usePending, the list comes from the app's pending codes, and a null
                    // array is replaced by an empty one. Otherwise it comes from the cached rate
                    // keys.
                    if (this.usePending) {
                        ccApplication ccapplication = (ccApplication) activityHolder.getActivity().getApplication();
                        if (ccapplication.pending == null) {
                            ccapplication.pending = new String[0];
                        }
                        arrayList = Arrays.asList(ccapplication.pending);
                    } else {
                        arrayList = ((ccApplication) activityHolder.getActivity().getApplication()).cache.keySet();
                    }
                    // Sorting a copy leaves the pending array and the cache key set in their
                    // original order.
                    ArrayList arrayList2 = new ArrayList(arrayList);
                    Collections.sort(arrayList2);
                    if (!this.usePending) {
                        int prefsMode = CurrencyPrefs.DEFAULT_MODE;
                        // Favourites are stored comma-separated and default to "USD,EUR". They are
                        // added first, in stored order, but only if both the cache and the rates
                        // contain them.
                        List favourites = Arrays.asList(AppContext.prefs.getString("favouriteCurrencies", "USD,EUR").split(","));
                        ArrayList<String> favouriteList = new ArrayList<String>(favourites);
                        activityHolder.favourites = favouriteList;
                        for (String str : favouriteList) {
                            if (activityHolder.getActivity() != null && ((ccApplication) activityHolder.getActivity().getApplication()).cache.containsKey(str)) {
                                ((ccApplication) activityHolder.getActivity().getApplication()).getClass();
                                if (ccApplication.rates.getMap().containsKey(str)) {
                                    ActivityHolder.addCurrency(activityHolder, str);
                                }
                            }
                        }
                    }
                    // The remaining codes follow in alphabetical order, skipping any favourite so
                    // that none is added twice.
                    Iterator it = arrayList2.iterator();
                    while (it.hasNext()) {
                        String str2 = (String) it.next();
                        if (!(activityHolder.getActivity() == null || activityHolder.favourites.contains(str2))) {
                            ((ccApplication) activityHolder.getActivity().getApplication()).getClass();
                            if (ccApplication.rates.getMap().containsKey(str2)) {
                                ActivityHolder.addCurrency(activityHolder, str2);
                            }
                        }
                    }
                    if (activityHolder.getActivity() != null) {
                        ((ccMain) activityHolder.getActivity()).getUiHandler().postDelayed(new MainTaskRunnable(this, 12), 100);
                        return;
                    }
                    return;
                }
                return;
            default:
                super.run();
                int prefsMode2 = CurrencyPrefs.DEFAULT_MODE;
                // Runs only while "main_tap_two" is unset or false, and posts after 1000 ms only
                // if a UI handler exists.
                if (!AppContext.prefs.getBoolean("main_tap_two", false)) {
                    SplashActivity splashActivity = (ccMain) obj;
                    if (splashActivity.getUiHandler() != null) {
                        splashActivity.getUiHandler().postDelayed(new DelayedRunnable2(this, 17), 1000);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
