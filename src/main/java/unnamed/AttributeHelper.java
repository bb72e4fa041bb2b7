package unnamed;

import android.content.res.TypedArray;

public abstract class AttributeHelper {
    // A reference gives its resource id; otherwise the attribute is read as a plain integer id.
    public static int lookupResourceId(TypedArray array, int index, int defaultId) {
        int id = array.getResourceId(index, -1);
        return id == -1 ? array.getInt(index, defaultId) : id;
    }
}
