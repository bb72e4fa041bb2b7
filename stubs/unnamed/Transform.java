// Stand-in for Kotlin's one-parameter function type.
package unnamed;

public interface Transform {
    Object apply(Object p);
}
