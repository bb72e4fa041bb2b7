/*
 * Shows a full-screen loading screen: it hides the action bar, paints the status bar black, spins
 * an image endlessly and publishes itself in AppState.activity. Each resume starts a new
 * TaskThread on the application's appState with the value 3.
 */
package com.galrotix.ads;

import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import com.galrotix.currencyconverter.all.R;

import unnamed.AdContext;
import unnamed.AppState;
import unnamed.BackPressCallback;
import unnamed.TaskThread;

public class AdsProgressBar extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ads_progressbar);

        final ActionBar actionBar = getSupportActionBar();
        
        // Hides the bar only when a theme supplied one and it is currently visible.
        if(actionBar != null && actionBar.isShowing()) {
            actionBar.hide();
        }

        final BackPressCallback callback = new BackPressCallback(true);
        // Registered against this activity's lifecycle, so the dispatcher drops the callback when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        getWindow().setStatusBarColor(Color.BLACK);

        AppState.activity = this;

        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_infinite);
        final AppCompatImageView imageView = findViewById(R.id.adsProgressBarInfinite);
        imageView.startAnimation(animation);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen starts another thread; the cast
        // requires the Application to be an AdContext.
        new TaskThread(((AdContext) getApplication()).appState, 3).start();
    }
}
