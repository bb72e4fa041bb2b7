package unnamed;

import com.galrotix.ccApplication;

import java.util.ArrayList;

/**
 * A screen that lists currencies: items holds the CurrencyItem of each listed code.
 */
public abstract class ActivityHolder extends SecondFrameFragment {
    public final ArrayList items = new ArrayList();
    public ArrayList<String> favourites = new ArrayList<>();

    public static void addCurrency(ActivityHolder holder, String code) {
        holder.items.add(((ccApplication) holder.getActivity().getApplication()).cache.get(code));
    }
}
