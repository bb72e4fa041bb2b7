/*
 * Background thread that runs one of two startup jobs, chosen by mode. Mode 0 fills an
 * ActivityHolder's currency list: first the favourites from preferences (unless usePending is
 * set), then the other codes in sorted order. Each code is added only if ccApplication.rates
 * contains it, and the job ends by posting a follow-up to the main UI handler after 100 ms. Any
 * other mode checks the main_tap_two preference and, when it is false, posts a delayed runnable to
 * the target's UI handler after one second.
 */
package unnamed;

import com.galrotix.ccApplication;
import com.galrotix.ccMain;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class StartupTask extends Thread {
    public final Object target;
    public final boolean usePending;
    public final int mode;

    public StartupTask(Object target, boolean usePending, int mode) {
        this.mode = mode;
        this.target = target;
        this.usePending = usePending;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Thread.run does nothing here, because this thread is built without a Runnable.
                super.run();
                ActivityHolder activityHolder = (ActivityHolder) this.target;
                Collection codes;
                // The activity can disappear while this thread runs, so getActivity is checked
                // again before each later use.
                if (activityHolder.getActivity() != null) {
                    if (this.usePending) {
                        ccApplication application = (ccApplication) activityHolder.getActivity().getApplication();
                        // A null pending array is replaced with an empty one, which yields an
                        // empty list instead of a NullPointerException.
                        if (application.pending == null) {
                            application.pending = new String[0];
                        }
                        codes = Arrays.asList(application.pending);
                    } else {
                        codes = ((ccApplication) activityHolder.getActivity().getApplication()).cache.keySet();
                    }
                    ArrayList sortedCodes = new ArrayList(codes);
                    Collections.sort(sortedCodes);
                    if (!this.usePending) {
                        // Favourites default to USD then EUR. They are added in their stored
                        // order, not sorted, and only if both the application cache and rates
                        // contain them.
                        List favourites = Arrays.asList(AppContext.prefs.getString("favouriteCurrencies", "USD,EUR").split(","));
                        ArrayList<String> favouriteList = new ArrayList<String>(favourites);
                        activityHolder.favourites = favouriteList;
                        for (String code : favouriteList) {
                            if (activityHolder.getActivity() != null && ((ccApplication) activityHolder.getActivity().getApplication()).cache.containsKey(code)) {
                                if (ccApplication.rates.getMap().containsKey(code)) {
                                    ActivityHolder.addCurrency(activityHolder, code);
                                }
                            }
                        }
                    }
                    Iterator it = sortedCodes.iterator();
                    while (it.hasNext()) {
                        String code = (String) it.next();
                        // Skips codes that are already favourites. In pending mode favourites is
                        // not reassigned above, so it keeps whatever value the holder already had.
                        if (!(activityHolder.getActivity() == null || activityHolder.favourites.contains(code))) {
                            if (ccApplication.rates.getMap().containsKey(code)) {
                                ActivityHolder.addCurrency(activityHolder, code);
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
                if (!AppContext.prefs.getBoolean("main_tap_two", false)) {
                    SplashActivity splashActivity = (ccMain) this.target;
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
