// Stand-in for androidx.vectordrawable's base of the nodes (groups and paths) of a vector drawable.
package unnamed;

public abstract class BaseVectorNode {
}
