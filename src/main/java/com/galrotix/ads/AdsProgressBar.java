package com.galrotix.ads;

import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.AppCompatImageView;

import com.galrotix.currencyconverter.all.R;

import unnamed.AppState;
import unnamed.BackPressCallback;
import unnamed.i80;
import unnamed.o3;

public class AdsProgressBar extends o3 {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById below only finds the spinner once this layout is set.
        setContentView(R.layout.ads_progressbar);

        final i80 actionBar = s();
        
        if(actionBar != null && !actionBar.H) {
            actionBar.H = true;
            actionBar.K(false);
        }

        final BackPressCallback callback = new BackPressCallback(true);
        k.a(this, callback);

        // The status bar is forced black whatever the theme sets.
        getWindow().setStatusBarColor(Color.BLACK);

        // This screen stays referenced from a static field until it is replaced.
        AppState.activity = this;

        // The loaded animation is what keeps the image spinning.
        final Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_infinite);
        final AppCompatImageView imageView = findViewById(R.id.adsProgressBarInfinite);
        imageView.startAnimation(animation);
    }
}
