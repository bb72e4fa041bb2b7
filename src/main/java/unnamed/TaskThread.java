/*
 * Background worker whose kind picks one of eight jobs to run against the payload. Each job does
 * its blocking preference, network or list-filtering work on this thread, and most of them then
 * post a Runnable to a Handler for the follow-up step. The payload's class depends on the kind, so
 * a mismatched pair throws ClassCastException at the cast. Jobs share the AppContext preferences.
 * Kind 1 writes the "timeDv" time that kind 2 compares against, and kinds 4 and 6 both write the
 * "rateApp" counter, where -1 means counting has stopped.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.view.View;

import com.galrotix.ads.market.AppOpenManager;
import com.galrotix.ccMain;

import java.net.InetAddress;
import java.text.Normalizer;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;

public final class TaskThread extends Thread {
    /**
     * Kinds 0 to 6 have their own branches, and any other value runs the currency filter.
     */
    public final int kind;
    public final Object payload;

    public TaskThread(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // timestamp accumulates the base64 digits decoded in kind 3. result is reused per branch:
        // as click permission, commit success or a right-to-left layout flag.
        long timestamp = 0L;
        boolean result = false;
        switch (this.kind) {
            case 0:
                // The thread is created without a Runnable target, so each branch's super.run()
                // does nothing.
                super.run();
                boolean canClick = CurrencyPrefs.updateClickCount(true);
                int clicks = AppContext.preferences.getInt("clickAds", 0);
                // For example, with updateClickCount true, 2 stored clicks give true and 3 give
                // false.
                result = canClick && clicks < 3;

                AppOpenManager manager = (AppOpenManager) this.payload;
                AdContext context = manager.adContext;
                // The result is delivered only when the manager has an ad context and a positive
                // load time; otherwise nothing is posted.
                if (context != null && manager.loadTime > 0) {
                    context.getHandler().post(new ClickAdsRunnable(this, result, 0));
                    return;
                }

                return;
            case 1:
                super.run();
                PendingUpdate update = (PendingUpdate) this.payload;
                String text = update.text;

                try {
                    SharedPreferences.Editor editor = AppContext.preferences.edit();
                    editor.putLong("timeDv", Calendar.getInstance().getTimeInMillis());
                    // result is true only when the time commit succeeds, and the text below is
                    // saved only in that case.
                    result = editor.commit();
                } catch (Exception ignored) {
                }

                if (result) {
                    try {
                        SharedPreferences.Editor editor = AppContext.preferences.edit();
                        // Carriage returns and newlines are removed from the encoded text so it is
                        // stored on one line.
                        editor.putString("", AppUtils.encodeValue(text).replace("\r", "").replace("\n", ""));
                        editor.commit();
                    } catch (Exception ignored) {
                    }
                }

                UpdateStep upStep = update.step;
                // The follow-up is posted only when the step's key is empty; the step's owner must
                // be a TaskThread whose payload is an AdContext.
                if (((String) upStep.key).length() == 0) {
                    ((AdContext) ((TaskThread) upStep.owner).payload).getHandler().post(new ValueRunnable(this, update.text, 1));
                    return;
                }

                return;
            case 2:
                super.run();
                // Refresh at most once a week
                if (Calendar.getInstance().getTimeInMillis() - AppContext.preferences.getLong("timeDv", 0L) >= DateUtils.WEEK_IN_MILLIS) {
                    String stored = AppUtils.decodeValue(AppContext.preferences.getString("", ""));
                    String[] parts = {"", "", "", "", "", ""};

                    // Each part is decoded on its own, and a part that fails becomes empty so the
                    // join can still run.
                    for (int index = 0; index < 6; ++index) {
                        try {
                            parts[index] = AppUtils.decodeValue(parts[index]);
                        } catch (Exception ex) {
                            parts[index] = "";
                        }
                    }

                    // An empty joined address ends the job without posting anything.
                    String address = AppUtils.joinParts(parts, 0, 0);
                    if (address.length() > 0) {
                        String previous;
                        // The stored record is split on '|'; field 13 holds the address from the
                        // last lookup, and a matching address skips the request entirely.
                        if (stored.length() > 0 && stored.split("\\|").length > 13) {
                            previous = stored.split("\\|")[13];
                        } else {
                            previous = "";
                        }

                        if (!address.equals(previous)) {
                            // These defaults stay when the request returns nothing or the status
                            // is not "success".
                            ServerInfo info = new ServerInfo();
                            info.status = "";
                            info.name = "";
                            info.code = "";
                            info.area = "";
                            info.areaName = "";
                            info.place = "";
                            info.latitude = 0.0;
                            info.longitude = 0.0;
                            info.zone = "";
                            info.provider = "";
                            info.organization = "";
                            info.network = "";
                            String urlPrefix = AppUtils.decodeValue("");
                            String urlSuffix = AppUtils.decodeValue("");
                            // The address is placed between the decoded prefix and suffix to form
                            // the request URL.
                            String response = AppUtils.sendRequest("GET", urlPrefix + address + urlSuffix, null);
                            if (response.length() > 0) {
                                try {
                                    // The response keys are listed after '=' in the suffix, comma-separated
                                    String[] keys = urlSuffix.split("=")[1].split(",");
                                    JSONObject json = new JSONObject(response);
                                    if (json.get(keys[0]).equals("success")) {
                                        info.status = json.getString(keys[0]);
                                        info.name = json.getString(keys[1]);
                                        info.code = json.getString(keys[2]);
                                        info.area = json.getString(keys[3]);
                                        info.areaName = json.getString(keys[4]);
                                        info.place = json.getString(keys[5]);
                                        info.latitude = json.getDouble(keys[6]);
                                        info.longitude = json.getDouble(keys[7]);
                                        info.zone = json.getString(keys[8]);
                                        info.provider = json.getString(keys[9]);
                                        info.organization = json.getString(keys[10]);
                                        info.network = json.getString(keys[11]);
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            String hostName;
                            try {
                                // A reverse lookup of the address; any failure gives an empty host
                                // name.
                                hostName = InetAddress.getByName(address).getHostName();
                            } catch (Exception ex) {
                                hostName = "";
                            }

                            ((AdContext) this.payload).getHandler().post(new UpdateStep(this, info, address, hostName, stored, 0));
                            return;
                        }
                    }

                    return;
                }

                return;
            case 3:
                super.run();
                AppState appState = (AppState) this.payload;
                // State 3 skips the age check, but the follow-up below is still posted.
                if (appState.state != 3) {
                    // Six base64 digits encode the consent time in tenths of a second
                    String encoded = CurrencyPrefs.preferences.getString("", "AAAAAAA").substring(1, 7).replace('-', '+').replace('_', '/');
                    for (int index = 0; index < encoded.length(); ++index) {
                        timestamp = timestamp * 64L + "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".indexOf(encoded.charAt(index));
                    }

                    long dayMillis = 86400000L;
                    // Consent older than a year is cleared
                    if ((System.currentTimeMillis() - timestamp * 100L) / dayMillis > 365L) {
                        ConsentManager cm = appState.consent;
                        if (cm != null) {
                            // The held value is dropped, the tracked keys are cleared and then
                            // emptied, and the consent entries are removed with a synchronous
                            // commit. Only after that is ready reset, under the lock.
                            cm.state.store.set(null);
                            ConsentStorage cs = cm.storage;
                            HashSet keys = cs.keys;
                            ConsentUtils.clearKeys(cs.context, keys);
                            keys.clear();
                            cs.preferences.edit()
                                    .remove("stored_info")
                                    .remove("consent_status")
                                    .remove("consent_type")
                                    .remove("privacy_options_requirement_status")
                                    .remove("is_pub_misconfigured")
                                    .remove("written_values")
                                    .commit();

                            synchronized (cm.lock) {
                                cm.ready = false;
                            }
                        }
                    }
                }

                // The follow-up is posted only when the activity exists and its application, which
                // must be an AdContext, has a handler.
                Activity activity = ((AppState) this.payload).activity;
                if (activity != null && ((AdContext) activity.getApplication()).getHandler() != null) {
                    ((AdContext) ((AppState) this.payload).activity.getApplication()).getHandler().post(new DelayedTask(this, 5));
                    return;
                }

                return;
            case 4:
                super.run();
                SplashActivity rateActivity = (SplashActivity) this.payload;
                int rateCount = AppContext.preferences.getInt("rateApp", 0);
                // A stored -1 means counting has stopped, so the counter is left alone.
                if (rateCount > -1) {
                    int nextCount = -1;
                    // Counts 0 to 149 go up by one, and 150 becomes -1: for example, 149 is stored
                    // as 150 and the next run stores -1.
                    if (rateCount < 150) {
                        nextCount = rateCount + 1;
                    }

                    try {
                        SharedPreferences.Editor editor = AppContext.preferences.edit();
                        editor.putInt("rateApp", nextCount);
                        result = editor.commit();
                    } catch (Exception ignored) {
                    }

                    rateCount = nextCount;
                }

                // Posts only after a successful commit of 50, 100 or 150. A stopped counter skips
                // the commit, so result stays false.
                if (result && rateCount % 50 == 0 && rateActivity.getHandler() != null) {
                    rateActivity.getHandler().post(new SplashTask(rateActivity, 13));
                    return;
                }

                return;
            case 5:
                super.run();
                // Default delay of 30000 ms; a decode, JSON or non-numeric interval error keeps
                // this default.
                int interval = 30000;

                try {
                    JSONObject config = new JSONObject(AppUtils.decodeValue(AppContext.preferences.getString("adsNetwork", "")));
                    if (config.has("adsUpdateInterval") && config.getString("adsUpdateInterval").length() > 0) {
                        interval = config.getInt("adsUpdateInterval");
                    }
                } catch (Exception ignored) {
                }

                SplashHolder holder = (SplashHolder) this.payload;
                if (holder.splash.getHandler() != null) {
                    SplashActivity splash = holder.splash;
                    // Re-arms the splash task after the interval, but only while the splash has a
                    // handler.
                    splash.getHandler().postDelayed(new SplashRunnable(splash, 3), interval);
                    return;
                }

                return;
            case 6:
                super.run();
                try {
                    SharedPreferences.Editor editor = AppContext.preferences.edit();
                    // Writing -1 stops the kind 4 counter.
                    editor.putInt("rateApp", -1);
                    editor.commit();
                } catch (Exception ignored) {
                }

                return;
            default:
                super.run();
                CurrencyPickerFragment fragment = (CurrencyPickerFragment) this.payload;
                // The filter runs only while the fragment is attached.
                if (fragment.getActivity() != null) {
                    String languageKey = AppUtils.getLanguageKey(fragment.getContext());
                    int direction = fragment.getResources().getConfiguration().getLayoutDirection();

                    try {
                        // result now records whether the layout is right-to-left.
                        result = direction == View.LAYOUT_DIRECTION_RTL;

                        HashMap map = new HashMap();
                        int count = fragment.items.size();

                        for (int index = 0; index < count; ++index) {
                            CurrencyItem item = (CurrencyItem) fragment.items.get(index);
                            String name;
                            // The name is picked from the current language key first; otherwise
                            // right-to-left layouts use the empty-key entry and other layouts use
                            // English. A missing entry is null, so toLowerCase throws and the
                            // catch below retries.
                            if (item.getLocalizedNames().containsKey(languageKey)) {
                                name = (String) item.getLocalizedNames().get(languageKey);
                            } else if (result) {
                                name = (String) item.getLocalizedNames().get("");
                            } else {
                                name = (String) item.getLocalizedNames().get(Locale.ENGLISH.getLanguage());
                            }

                            name = name.toLowerCase(Locale.ENGLISH);
                            String query = fragment.searchBox.getText().toString().toLowerCase(Locale.ENGLISH);
                            // An item matches on an empty query, or when the English name, the
                            // localized name, or the localized name with accents stripped contains
                            // the query; for example "creme" matches "crème" after NFD removes the
                            // accent.
                            if (query.length() == 0 || item.englishName
                                    .toLowerCase(Locale.ENGLISH)
                                    .contains(query) || name.contains(query) || Normalizer.normalize(name, Normalizer.Form.NFD)
                                    .replaceAll("[\\p{InCombiningDiacriticalMarks}]", "")
                                    .contains(query)) {
                                CurrencyItem copy = new CurrencyItem();
                                copy.englishName = item.englishName;
                                copy.code = item.code;
                                copy.localizedNames = item.getLocalizedNames();
                                // Keys run 0, 1, 2 and so on in match order, because the current
                                // map size is the next key.
                                map.put(map.size(), copy);
                            }
                        }

                        if (fragment.getActivity() != null) {
                            String destination = "";
                            // The destination is set only for a CurrencySrc or CurrencyDest action
                            // that carries a CurrencyDest extra; otherwise it stays empty.
                            if (fragment.intent != null && fragment.intent.getAction() != null && (fragment.intent.getAction()
                                    .equals("CurrencySrc") || fragment.intent.getAction()
                                    .equals("CurrencyDest")) && fragment.intent.getExtras() != null && fragment.intent.getExtras()
                                    .containsKey("CurrencyDest")) {
                                destination = fragment.intent.getExtras().getString("CurrencyDest");
                            }

                            CurrencyListUpdate listUpdate = new CurrencyListUpdate(fragment, map, languageKey, result, destination);
                            if (fragment.getActivity() != null) {
                                ((ccMain) fragment.getActivity()).getHandler().post(new ValueRunnable(this, listUpdate, 5));
                                return;
                            }

                            return;
                        }

                        return;
                    } catch (Exception ex) {
                        // Any exception schedules a retry through DelayedTask kind 13 after 100
                        // ms, if the fragment is still attached.
                        if (fragment.getActivity() != null) {
                            ((ccMain) fragment.getActivity()).getHandler().postDelayed(new DelayedTask(this, 13), 100L);
                            return;
                        }

                        return;
                    }
                }

                return;
        }
    }
}
