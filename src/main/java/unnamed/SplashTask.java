/*
 * Shows the rate-app dialog on the given SplashActivity. Rate opens this package's store page
 * through a market URI, later only closes the dialog, and never goes to an ActivityRef click
 * listener.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.galrotix.currencyconverter.all.R;

/**
 * Mode 13: the rate-app prompt: rate opens the app's store page, later closes, never stops it.
 */
public final class SplashTask implements Runnable {
    public final SplashActivity splash;
    public final int mode;

    public SplashTask(SplashActivity splash, int mode) {
        this.splash = splash;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // A dialog shown on a finishing activity would attach a window to a screen that is going
        // away, so the step is dropped instead.
        if (splash.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(splash)
                .setTitle(R.string.rateTitle)
                .setMessage(R.string.rateMessage)
                .setPositiveButton(R.string.rateNow, (dialog, which) -> splash.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + splash.getPackageName()))))
                .setNeutralButton(R.string.rateLater, null)
                .setNegativeButton(R.string.rateNever, new ActivityRef())
                .show();
    }
}
