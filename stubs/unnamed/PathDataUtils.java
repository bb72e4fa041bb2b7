// Stand-in for androidx.core's path parser helpers: copy path data, and tell whether two paths have
// the same structure (so one can be morphed into the other).
package unnamed;

public abstract class PathDataUtils {
    public static PathSegment[] deepCopy(PathSegment[] source) {
        if (source == null) {
            return null;
        }
        PathSegment[] copy = new PathSegment[source.length];
        for (int i = 0; i < source.length; i++) {
            copy[i] = new PathSegment(source[i].type, source[i].points.clone());
        }
        return copy;
    }

    public static boolean equal(PathSegment[] a, PathSegment[] b) {
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i < a.length; i++) {
            if (a[i].type != b[i].type || a[i].points.length != b[i].points.length) {
                return false;
            }
        }
        return true;
    }
}
