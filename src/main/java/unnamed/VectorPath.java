/*
 * A named vector path node built from segments. The copy constructor and setPathData take segments
 * through PathDataUtils.deepCopy, and setPathData reuses the existing arrays when the structure
 * matches.
 */
package unnamed;

public abstract class VectorPath extends BaseVectorNode {
    public PathSegment[] pathData = null;
    public int mode = 0;
    public String pathName;


    public VectorPath() {
        super();
    }

    public VectorPath(VectorPath path) {
        super();
        this.pathName = path.pathName;
        this.pathData = PathDataUtils.deepCopy(path.pathData);
    }

    public PathSegment[] getPathData() {
        return this.pathData;
    }

    public String getPathName() {
        return this.pathName;
    }

    public void setPathData(PathSegment[] path) {
        // If the structures differ, the whole array is replaced by a deep copy. Otherwise the
        // values are written into the existing segments, so nothing is reallocated.
        if (!PathDataUtils.equal(this.pathData, path)) {
            this.pathData = PathDataUtils.deepCopy(path);
        } else {
            // Same structure: copy values in place instead of reallocating
            PathSegment[] target = this.pathData;
            // The loop is bounded by the incoming path's sizes, which relies on equal having
            // confirmed matching segment and point counts.
            for (int i = 0; i < path.length; ++i) {
                target[i].type = path[i].type;
                for (int j = 0, points = path[i].points.length; j < points; ++j) {
                    target[i].points[j] = path[i].points[j];
                }
            }
        }
    }
}
