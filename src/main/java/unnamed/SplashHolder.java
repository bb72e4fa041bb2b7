/*
 * Wraps a SplashActivity so it can be handed to a TaskThread as its single owner object.
 */
package unnamed;

public final class SplashHolder {
    public final SplashActivity splash;

    public SplashHolder(SplashActivity splash) {
        this.splash = splash;
    }
}
