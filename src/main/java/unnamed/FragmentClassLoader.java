package unnamed;

import androidx.collection.SimpleArrayMap;

public final class FragmentClassLoader {
    public static final SimpleArrayMap loaderCache = new SimpleArrayMap();
    public final androidx.fragment.app.FragmentManager host;

    public FragmentClassLoader(androidx.fragment.app.FragmentManager fragmentHost) {
        this.host = fragmentHost;
    }

    /**
     * Caches classes per class loader and then by name. forName does not initialize the class, so
     * static initializers do not run on lookup, and failed lookups are retried on the next call.
     */
    public static Class loadClass(ClassLoader classLoader, String str) throws ClassNotFoundException {
        SimpleArrayMap simpleArrayMap = loaderCache;
        SimpleArrayMap simpleArrayMap2 = (SimpleArrayMap) simpleArrayMap.getOrDefault(classLoader, null);
        if (simpleArrayMap2 == null) {
            simpleArrayMap2 = new SimpleArrayMap();
            simpleArrayMap.put(classLoader, simpleArrayMap2);
        }
        Class cls = (Class) simpleArrayMap2.getOrDefault(str, null);
        if (cls != null) {
            return cls;
        }
        cls = Class.forName(str, false, classLoader);
        simpleArrayMap2.put(str, cls);
        return cls;
    }

    /**
     * Wraps lookup failures in a ParcelException that names the class, with separate messages for
     * a missing class and a wrong type.
     */
    public static Class loadFragmentClass(ClassLoader classLoader, String str) {
        try {
            return loadClass(classLoader, str);
        } catch (ClassNotFoundException e) {
            throw new ParcelException(StringFormatter.concat("Unable to instantiate fragment ", str, ": make sure class name exists"), e);
        } catch (ClassCastException e2) {
            throw new ParcelException(StringFormatter.concat("Unable to instantiate fragment ", str, ": make sure class is a valid subclass of Fragment"), e2);
        }
    }
}
