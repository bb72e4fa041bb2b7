/*
 * Holds the CartoonTextView attribute set from the generated resources, for reading a view's
 * styled attributes.
 */
package unnamed;

import com.galrotix.currencyconverter.all.R;

public abstract class StyleableAttrs {
    public static final int[] CARTOON_TEXT_VIEW = R.styleable.CartoonTextView;
}
