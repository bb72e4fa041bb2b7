package unnamed;

/**
 * A host whose web pages open in the second frame.
 */
public interface SecondFrameHost {
}
