package unnamed;

import com.galrotix.currencyconverter.all.R;

/**
 * The attribute sets that ViewAttributes and StyleAttribute read (res/values/attrs_library.xml).
 */
public abstract class StyleableAttributes {
    public static final int[] VIEW_ATTRIBUTES = R.styleable.ViewAttributes;
    public static final int[] attrs = R.styleable.StyleAttribute;
}
