package unnamed;

import android.content.SharedPreferences;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class CurrencyPrefs extends AppContext {
	public static final SharedPreferences preferences;
	public static final int DEFAULT_MODE = 0;
	
	static {
		// Opens the file "<package>_preferences" with mode 0, which is private.
		preferences = AppContext.appContext.getSharedPreferences(AppContext.appContext.getPackageName() + "_preferences", DEFAULT_MODE);
	}
	
	/**
	 * Method-ul intoarce o valoare prezenta in cache-ul aplicatiei
	 */
	public static String getJsonValue(final String keyName, final String currentCode, final String date) {
		// The stored value is an array of objects keyed by currency code. Each holds an array
		// whose first element has a "date". The code's array is returned as text when that date
		// matches. No match, a missing key or any parse or cast error gives "[]".
		String itemsMonth;

		try {
			itemsMonth = AppContext.prefs.getString(keyName, "[]");
			JSONArray monthArray = new JSONArray(itemsMonth);

			for (int i = 0; i < monthArray.length(); i++) {
				JSONObject objJson = (JSONObject) monthArray.get(i);

				Object thisDate;

				if (objJson.has(currentCode)) {
					JSONArray valuesObj = (JSONArray) objJson.get(currentCode);

					JSONObject obj;
					obj = (JSONObject) valuesObj.get(0);
					thisDate = obj.get("date");

					if (thisDate.equals(date)) {
						return objJson.get(currentCode).toString();
					}
				}
			}
		} catch (Exception e) {
			return new JSONArray().toString();
		}
		return new JSONArray().toString();
	}

	/**
	 * Salveaza intr-o cheie preferinta de tipul array un obiect unic dupa rate(id-ul, codul) si data
	 */
	public static boolean saveJsonEntry(final String keyName, final String itemsList, final String currentCode, final String date) {
		// items stays "[]" unless an entry is appended. A same-date entry or any error therefore
		// skips the write and returns false.
		JSONArray json = new JSONArray();
		String items = json.toString();
		//obiectul de adaugat in lista de preferinta
		try {
			JSONObject obj = new JSONObject().put(currentCode, new JSONArray(itemsList));

			JSONArray sharedJson = new JSONArray(AppContext.prefs.getString(keyName, "[]"));

			// an entry with the same code and date is already saved
			boolean skipArrObj = false;

			if (sharedJson.length() > 0) {
				// Walk the items array in reverse
				for (int i = sharedJson.length() - 1; i >= 0; i--) {
					JSONObject objJson = (JSONObject) sharedJson.get(i);

					Object thisDate;
					JSONArray valuesObj;

					// Only the last entry for this code is checked. An older date is removed and
					// replaced, while the same date keeps the stored entry.
					if (objJson.has(currentCode)) {
						valuesObj = (JSONArray) objJson.get(currentCode);

						JSONObject innerObj;

						innerObj = (JSONObject) valuesObj.get(0);
						thisDate = innerObj.get("date");

						if (!thisDate.equals(date)) {
							sharedJson.remove(i);
							break;//break din cautare
						}
						skipArrObj = true;
						break;//break din cautare
					}
				}
			}
			if (!skipArrObj) {
				items = sharedJson.put(obj).toString();
			}
		} catch (Exception ignored) {
		}
		//-> END ITEMS DATA PREPARATION

		if (items.length() > 2) {
			// A length over 2 means a non-empty array. Double quotes are stored as single quotes,
			// which org.json accepts when reading back.
			try {
				SharedPreferences.Editor sprefs = AppContext.prefs.edit();
				sprefs.putString(keyName, items.replace("\"", "'"));
				return sprefs.commit();
			} catch (Exception ignored) {
			}
		}
		return false;
	}

	/**
	 * Intoarce valoarea salvata local
	 */
	public static String getStringPref(final String keyName) {
		return AppContext.prefs.getString(keyName, "");
	}

	/**
	 * Actualizeaza contorul/numarul de vizionari la o publicitate - pe ora
	 */
	public static boolean updateClickCount(final boolean reset) {
		// A missing timestamp defaults to now, so the first call starts a fresh one-hour window.
		int oldClicks = AppContext.prefs.getInt("clickAds", 0);
		long oldClickTime = AppContext.prefs.getLong("timeClickAds", Calendar.getInstance().getTimeInMillis());
		long currentTime = Calendar.getInstance().getTimeInMillis();
		if (reset) {
			// Reset clears the count only after a full hour (3,600,000 ms) since the window start.
			if (currentTime - oldClickTime >= (60 * 60 * 1000L)) {
				oldClicks = 0;
			}
		}
		else {
			// Within the hour the count grows; once the hour has passed, the count restarts at
			// zero.
			if (currentTime - oldClickTime < (60 * 60 * 1000L)) {
				oldClicks++;
			}
			else {
				oldClicks = 0;
			}
		}
		boolean retVal = false;
		
		// The window start is written when the count is zero or none is stored yet. If that commit
		// fails, the count is not saved and false is returned.
		if (oldClicks == 0 || !AppContext.prefs.contains("timeClickAds")) {
			try {
				SharedPreferences.Editor sprefs = AppContext.prefs.edit();
				sprefs.putLong("timeClickAds", currentTime);
				retVal = sprefs.commit();
			} catch (Exception ignored) {
			}
		}
		else {
			retVal = true;
		}
		
		if (retVal) {
			retVal = false;
			try {
				SharedPreferences.Editor sprefs = AppContext.prefs.edit();
				sprefs.putInt("clickAds", oldClicks);
				retVal = sprefs.commit();
			} catch (Exception ignored) {
			}
		}
		
		return retVal;
	}
	
	/**
	 * Salveaza o valoare preferinta
	 */
	public static void setIntPref(final int i, final String entry) {
		try {
			SharedPreferences.Editor sprefs = AppContext.prefs.edit();
			sprefs.putInt(entry, i);
			sprefs.commit();
		} catch (Exception ignored) {
		}
	}
	
	public static void setCurrencySrc(final String currencyCodeSrc) {
		try {
			SharedPreferences.Editor sprefs = AppContext.prefs.edit();
			sprefs.putString("currencySrc", currencyCodeSrc);
			sprefs.commit();
		} catch (Exception ignored) {
		}
	}
	
	public static void setCurrencyDest(final String currencyCodeDest) {
		try {
			SharedPreferences.Editor sprefs = AppContext.prefs.edit();
			sprefs.putString("currencyDest", currencyCodeDest);
			sprefs.commit();
		} catch (Exception ignored) {
		}
	}
	
}
