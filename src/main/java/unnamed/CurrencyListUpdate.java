package unnamed;

import java.util.HashMap;

/**
 * A search's result for the picker: the matching items by position, and the code to mark.
 */
public final class CurrencyListUpdate {
    public final CurrencyPickerFragment fragment;
    public final HashMap map;
    public final String languageKey;
    public final boolean rtl;
    public final String destination;

    public CurrencyListUpdate(CurrencyPickerFragment fragment, HashMap map, String languageKey, boolean rtl, String destination) {
        this.fragment = fragment;
        this.map = map;
        this.languageKey = languageKey;
        this.rtl = rtl;
        this.destination = destination;
    }
}
