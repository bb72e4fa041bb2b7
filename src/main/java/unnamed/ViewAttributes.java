/*
 * Reads a view's styled attributes into fields. Each index in the TypedArray is mapped through
 * ATTRIBUTE_MAP to a case number, and the case decides which field is read and how. The field's
 * current value serves as the default, so attributes that are absent leave fields unchanged.
 * Several cases read a value without storing it.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.TypedValue;

public final class ViewAttributes {
    /**
     * Maps a styleable index to a case number. An index not added here reads as 0, falls to the
     * default case and is ignored; for example, index 3 maps to case 1 and sets primaryFloat.
     */
    public static final SparseIntArray ATTRIBUTE_MAP = new SparseIntArray();
    public int referenceId;
    public int primaryInteger;
    public int modeValue;
    public float secondaryFloat;
    public float primaryFloat;
    public float tertiaryFloat;
    public int secondaryInteger;
    public String resourceName;
    public int resourceId;

    static {
        ATTRIBUTE_MAP.append(3, 1);
        ATTRIBUTE_MAP.append(5, 2);
        ATTRIBUTE_MAP.append(9, 3);
        ATTRIBUTE_MAP.append(2, 4);
        ATTRIBUTE_MAP.append(1, 5);
        ATTRIBUTE_MAP.append(0, 6);
        ATTRIBUTE_MAP.append(4, 7);
        ATTRIBUTE_MAP.append(8, 8);
        ATTRIBUTE_MAP.append(7, 9);
        ATTRIBUTE_MAP.append(6, 10);
    }

    public final void load(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, StyleableAttributes.VIEW_ATTRIBUTES);
        // getIndexCount and getIndex visit only the attributes that actually have values, not
        // every styleable entry.
        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = array.getIndex(i);
            switch (ATTRIBUTE_MAP.get(index)) {
                case 1:
                    this.primaryFloat = array.getFloat(index, this.primaryFloat);
                    break;
                case 2:
                    this.modeValue = array.getInt(index, this.modeValue);
                    break;
                case 3:
                    // Otherwise the value is an integer that must be a valid index into
                    // StringTable.NAMES.
                    if (array.peekValue(index).type == TypedValue.TYPE_STRING) {
                        array.getString(index);
                        break;
                    }
                    String name = StringTable.NAMES[array.getInteger(index, 0)];
                    break;
                case 4:
                    array.getInt(index, 0);
                    break;
                case 5:
                    // referenceId passes its current value to AttributeHelper as the fallback.
                    this.referenceId = AttributeHelper.lookupResourceId(array, index, this.referenceId);
                    break;
                case 6:
                    this.primaryInteger = array.getInteger(index, this.primaryInteger);
                    break;
                case 7:
                    this.secondaryFloat = array.getFloat(index, this.secondaryFloat);
                    break;
                case 8:
                    this.secondaryInteger = array.getInteger(index, this.secondaryInteger);
                    break;
                case 9:
                    this.tertiaryFloat = array.getFloat(index, this.tertiaryFloat);
                    break;
                case 10:
                    int type = array.peekValue(index).type;
                    // A reference's id is read directly. A string without "/" after its first
                    // character leaves resourceId unchanged.
                    if (type == TypedValue.TYPE_REFERENCE) {
                        // -1 is the fallback when the reference resolves to no id.
                        this.resourceId = array.getResourceId(index, -1);
                        break;
                    }
                    if (type == TypedValue.TYPE_STRING) {
                        this.resourceName = array.getString(index);
                        // only a "type/name" reference resolves to a resource id
                        if (this.resourceName.indexOf("/") > 0) {
                            this.resourceId = array.getResourceId(index, -1);
                        }
                        break;
                    }
                    // Any other type is read as an integer but not stored, so resourceId keeps its
                    // value.
                    array.getInteger(index, this.resourceId);
                    break;
                default:
                    break;
            }
        }
        // Returns the TypedArray to the system pool; it must not be used after this call.
        array.recycle();
    }
}
