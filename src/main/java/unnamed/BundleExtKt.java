/*
 * Static wrappers that pass a key and a Size or SizeF value straight to the matching Bundle put
 * method.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public abstract class BundleExtKt {
	public final static void putSize(final Bundle bundle, final String key, final Size value) {
		bundle.putSize(key, value);
	}
	
	public final static void putSizeF(final Bundle bundle, final String key, final SizeF value) {
		bundle.putSizeF(key, value);
	}
}
