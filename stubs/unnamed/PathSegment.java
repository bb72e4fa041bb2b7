// Stand-in for androidx.core's path data node: one path command and its numbers.
package unnamed;

public final class PathSegment {
    public char type;
    public float[] points;

    public PathSegment(char type, float[] points) {
        this.type = type;
        this.points = points;
    }
}
