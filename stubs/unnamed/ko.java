// Stand-in for Kotlin's parameter null check (Intrinsics.checkNotNullParameter).
package unnamed;

public abstract class ko {
    public static void o(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
