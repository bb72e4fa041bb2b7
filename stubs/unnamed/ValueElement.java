// Stand-in for a library's value element, the element kind that ResultMapper kind 0 keeps.
package unnamed;

public class ValueElement extends BaseElement {
}
