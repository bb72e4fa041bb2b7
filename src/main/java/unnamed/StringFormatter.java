package unnamed;

public abstract class StringFormatter {
    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    // StyleAttribute types run from 1 (integer) to 8 (reference); setValue switches on type - 1.
    public static int kindOf(int type) {
        return type - 1;
    }
}
