package unnamed;

public abstract class StringTable {
    // easing names by the values of the transitionEasing attribute
    public static final String[] NAMES = {"standard", "accelerate", "decelerate", "linear"};
}
