/*
 * Resolves class names to Class objects through a two-level cache, keyed first by class loader and
 * then by name. It turns lookup failures into ParcelException messages about fragment
 * instantiation. The host FragmentManager is stored, but no method here reads it.
 */
package unnamed;

import androidx.collection.SimpleArrayMap;

public final class FragmentClassLoader {
    public static final SimpleArrayMap loaderCache = new SimpleArrayMap();
    public final androidx.fragment.app.FragmentManager host;

    public FragmentClassLoader(androidx.fragment.app.FragmentManager fragmentHost) {
        this.host = fragmentHost;
    }

    public static Class loadClass(ClassLoader classLoader, String className) throws ClassNotFoundException {
        // A per-loader map is created on first use; the cache is static, so it is shared by all
        // instances.
        SimpleArrayMap classes = (SimpleArrayMap) loaderCache.getOrDefault(classLoader, null);
        if (classes == null) {
            classes = new SimpleArrayMap();
            loaderCache.put(classLoader, classes);
        }
        Class cls = (Class) classes.getOrDefault(className, null);
        if (cls != null) {
            return cls;
        }
        // Passing false loads the class without running its static initializers; only successful
        // lookups are cached, so a missing name is looked up again on each call.
        cls = Class.forName(className, false, classLoader);
        classes.put(className, cls);
        return cls;
    }

    public static Class loadFragmentClass(ClassLoader classLoader, String className) {
        try {
            return loadClass(classLoader, className);
        } catch (ClassNotFoundException e) {
            throw new ParcelException(StringFormatter.concat("Unable to instantiate fragment ", className, ": make sure class name exists"), e);
        } catch (ClassCastException e) {
            throw new ParcelException(StringFormatter.concat("Unable to instantiate fragment ", className, ": make sure class is a valid subclass of Fragment"), e);
        }
    }
}
