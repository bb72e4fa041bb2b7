package unnamed;

import java.util.HashMap;

/**
 * A currency of the catalogue; localizedNames is keyed by language.
 */
public final class CurrencyItem {
    public String englishName;
    public String code;
    public HashMap localizedNames = new HashMap();

    public HashMap getLocalizedNames() {
        return localizedNames;
    }
}
