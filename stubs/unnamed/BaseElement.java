// Stand-in for a library's base element type, narrowed by ResultMapper kind 0.
package unnamed;

public class BaseElement {
}
