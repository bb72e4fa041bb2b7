package unnamed;

/**
 * The listener of a RelativeRadioGroup, told of the range checked.
 */
public interface OnGroupCheckedChangeListener {
}
