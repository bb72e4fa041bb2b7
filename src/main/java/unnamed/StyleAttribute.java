/*
 * Holds one typed value read from an XML attribute set. parseAttributes scans the indices present
 * in a TypedArray built from the parser's attributes. It takes a name from index 0, uppercasing
 * the first letter, or from index 10, which also sets hasOverride. It also reads a value whose
 * index fixes a type code; a later value index overwrites an earlier one. A name and a value found
 * together become a new instance stored in the map under that name, and setValue puts the value
 * into the field picked by the type's kind.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class StyleAttribute {
    public int resourceValue;
    public boolean boolValue;
    public float floatValue;
    public int intValue;
    public String stringValue;
    public boolean hasOverride;
    public int type;

    public StyleAttribute() {
        super();
        this.hasOverride = false;
    }

    /**
     * Takes only the type from source, so value must be of the class that type's kind expects or
     * the cast in setValue throws.
     */
    public StyleAttribute(StyleAttribute source, Object value) {
        super();
        this.hasOverride = false;
        this.type = source.type;
        this.setValue(value);
    }

    public static void parseAttributes(Context context, XmlResourceParser parser, HashMap map) {
        TypedArray array = context.obtainStyledAttributes(Xml.asAttributeSet(parser),
                StyleableAttributes.attrs);

        int indexCount = array.getIndexCount();
        String name = null;
        boolean hasOverride = false;
        int type = 0;
        Object entry = null;
        for (int i = 0; i < indexCount; ++i) {
            int index = array.getIndex(i);
            if (index == 0) {
                name = array.getString(index);
                // For example "textSize" becomes "TextSize"; an empty name stays empty and is
                // still used as the map key.
                if (name != null && name.length() > 0) {
                    name = Character.toUpperCase(name.charAt(0)) + name.substring(1);
                }
            } else if (index == 10) {
                name = array.getString(index);
                hasOverride = true;
            } else if (index == 1) {
                entry = array.getBoolean(index, false);
                type = 6;
            } else if (index == 3) {
                entry = array.getColor(index, 0);
                type = 3;
            } else if (index == 2) {
                entry = array.getColor(index, 0);
                type = 4;
            } else if (index == 7) {
                // Index 7 treats the already pixel-converted dimension as dip and scales it again:
                // 10dp at density 2 reads as 20 and is stored as 40, while index 4 keeps 20.
                entry = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        array.getDimension(index, 0f),
                        context.getResources().getDisplayMetrics());

                type = 7;
            } else if (index == 4) {
                entry = array.getDimension(index, 0f);
                type = 7;
            } else if (index == 5) {
                entry = array.getFloat(index, Float.NaN);
                type = 2;
            } else if (index == 6) {
                entry = array.getInteger(index, -1);
                type = 1;
            } else if (index == 9) {
                entry = array.getString(index);
                type = 5;
            } else if (index == 8) {
                // Without a resource reference the raw integer is used; -1 remains when neither is
                // present.
                int resourceId = array.getResourceId(index, -1);
                if (resourceId == -1) {
                    resourceId = array.getInt(index, -1);
                }

                entry = resourceId;
                type = 8;
            }
        }

        // A repeated name replaces the earlier map entry.
        if (name != null && entry != null) {
            StyleAttribute attribute = new StyleAttribute();
            attribute.type = type;
            attribute.hasOverride = hasOverride;
            attribute.setValue(entry);
            map.put(name, attribute);
        }

        array.recycle();
    }

    public final void setValue(Object value) {
        // Switches on the kind derived from type, not on type itself; kinds not listed leave every
        // field unchanged.
        switch (StringFormatter.kindOf(this.type)) {
            case 0: {
                this.intValue = (Integer) value;
            }
                break;
            case 1: {
                this.floatValue = (Float) value;
            }
                break;
            case 4: {
                this.stringValue = (String) value;
            }
                break;
            case 7: {
                this.intValue = (Integer) value;
            }
                break;
            case 2:
            case 3: {
                this.resourceValue = (Integer) value;
            }
                break;
            case 5: {
                this.boolValue = (Boolean) value;
            }
                break;
            case 6: {
                this.floatValue = (Float) value;
            }
                break;
        }
    }
}
