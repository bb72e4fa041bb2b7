/*
 * Callback for any object that can be told to reload what it shows through refresh.
 */
package unnamed;

public interface RefreshTarget {
    void refresh();
}
