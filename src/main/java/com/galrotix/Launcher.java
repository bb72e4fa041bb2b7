/*
 * Startup activity that clears the application's stored currency pair and hands control straight
 * to ccMain, finishing itself so it leaves the back stack; an exception during that handoff
 * instead schedules a DelayedTask on the main looper.
 */
package com.galrotix;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import unnamed.BaseActivity;
import unnamed.DelayedTask;

public class Launcher extends BaseActivity {


    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //As soon as possible, open the main activity (not this)
        try {
            ccApplication mainApplication = (ccApplication) getApplication();
            mainApplication.fromCode = "";
            mainApplication.toCode = "";
            final Intent mainIntent = new Intent(this, ccMain.class);

            startActivity(mainIntent);
            finish();
        } catch (Exception e) {
            //Post a delayed task on the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            // The retry runs 500 ms later on the main thread, after onCreate has returned, rather
            // than inside it.
            handler.postDelayed(new DelayedTask(this, 7), 500);
        }
    }

}
