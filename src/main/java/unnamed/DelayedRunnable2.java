/*
 * Shows the tutorial cover with two openings, one over each of the From and To buttons. ovalOf
 * takes each button's drawing rectangle and maps it into the coordinates of the cover's parent, so
 * both openings line up with the buttons on screen. A tap on the cover hides it and saves the
 * main_tap_two flag.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.galrotix.ccMain;
import com.galrotix.currencyconverter.all.R;
import com.galrotix.library.FocusView;

/**
 * Mode 17: the tutorial's cover over the main screen, open around the From and To buttons; a tap
 * hides it for good.
 */
public final class DelayedRunnable2 implements Runnable {
    public final StartupTask task;
    public final int mode;

    public DelayedRunnable2(StartupTask task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    @Override
    public final void run() {
        ccMain main = (ccMain) task.target;
        FocusView focusView = main.findViewById(R.id.focusView);
        focusView.setRectF(ovalOf(main.findViewById(R.id.fromButton), focusView));
        focusView.rects[1] = ovalOf(main.findViewById(R.id.toButton), focusView);
        focusView.setColor(R.color.colorTutorialCover);
        focusView.setVisibility(View.VISIBLE);
        focusView.setOnClickListener(v -> {
            v.setVisibility(View.GONE);
            // commit writes the preference synchronously, so the flag is stored before the click
            // handler returns.
            AppContext.prefs.edit().putBoolean("main_tap_two", true).commit();
        });
    }

    private static RectF ovalOf(View button, View cover) {
        Rect bounds = new Rect();
        // getDrawingRect gives the button's rectangle in its own local frame. Offsetting it into
        // the parent's coordinates requires the button to be a descendant of that parent;
        // otherwise the ViewGroup call throws.
        button.getDrawingRect(bounds);
        ((ViewGroup) cover.getParent()).offsetDescendantRectToMyCoords(button, bounds);
        return new RectF(bounds);
    }
}
