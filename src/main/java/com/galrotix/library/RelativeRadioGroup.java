/*
 * Makes a RelativeLayout act as a radio group for AppCompatRadioButton children, so buttons can
 * sit in any relative arrangement. The group keeps the checked button's id in checkedId. Adding an
 * already-checked button unchecks the previous one, and every checked-id change is forwarded to a
 * ChartFragment through the checked-change listener. An internal hierarchy listener is installed
 * in the constructor, and callers' hierarchy listeners are stored as its delegate instead of
 * replacing it.
 */
package com.galrotix.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.galrotix.currencyconverter.all.R;

import unnamed.ChartFragment;
import unnamed.CheckedListenerHolder;
import unnamed.HierarchyChangeListener;
import unnamed.OnGroupCheckedChangeListener;
import unnamed.PassThroughListener;

public class RelativeRadioGroup extends RelativeLayout {

    /**
     * -1 means no button is checked.
     */
    public int checkedId = -1;
    /**
     * True only while this class itself calls setChecked, in onFinishInflate and addView.
     */
    public boolean ignoreCheckChanges = false;

    public final PassThroughListener passThroughListener = new PassThroughListener(this);
    public final HierarchyChangeListener hierarchyChangeListener = new HierarchyChangeListener(this);

    public OnGroupCheckedChangeListener checkedChangeListener;

    public static void setCheckedIdOf(@NonNull RelativeRadioGroup view, @IdRes int id) {
        view.setCheckedId(id);
    }

    /**
     * Maps each chart button to a span in days: 1095 = 3 x 365 and 1826 = 5 x 365 + 1, while 99999
     * stands for all years. Any other id only updates checkedId. The listener must be a
     * CheckedListenerHolder, or the cast throws.
     */
    private void setCheckedId(@IdRes int id) {
        checkedId = id;

        if(checkedChangeListener != null) {
            // Each branch below passes the matching fragment field, taking the Alt variant
            // whenever fragment.useAlternate() returns true.
            final ChartFragment fragment = ((CheckedListenerHolder) checkedChangeListener).chartFragment;
            
            if(id == R.id.chart1Month) {
                fragment.selectRange(30, "", fragment.useAlternate() ? fragment.month1Alt : fragment.month1);
            }

            else if(id == R.id.chart6Months) {
                fragment.selectRange(180, "", fragment.useAlternate() ? fragment.month6Alt : fragment.month6);
            }

            else if(id == R.id.chart1Year) {
                fragment.selectRange(365, "", fragment.useAlternate() ? fragment.year1Alt : fragment.year1);
            }

            else if(id == R.id.chart3Years) {
                fragment.selectRange(1095, "W", fragment.useAlternate() ? fragment.years3Alt : fragment.years3);
            }

            else if(id == R.id.chart5Years) {
                fragment.selectRange(1826, "W", fragment.useAlternate() ? fragment.years5Alt : fragment.years5);
            }

            else if(id == R.id.chartAllYears) {
                fragment.selectRange(99999, "M", fragment.useAlternate() ? fragment.allYearsAlt : fragment.allYears);
            }
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // A button checked in XML was already recorded by addView. Here it is checked again and
        // setCheckedId runs once more, so a listener set by then receives the range.
        if(checkedId != -1) {
            ignoreCheckChanges = true;

            final View view = findViewById(checkedId);

            if(view != null && view instanceof AppCompatRadioButton) {
                ((AppCompatRadioButton) view).setChecked(true);
            }

            ignoreCheckChanges = false;
            setCheckedId(checkedId);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Calls super directly, because the overridden setter would only store a delegate.
     */
    public RelativeRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnHierarchyChangeListener(hierarchyChangeListener);
    }

    @Override
    public final void addView(final View child, final int index, final ViewGroup.LayoutParams params) {
        // Only checked AppCompatRadioButton children change the selection; any other child is
        // added unchanged.
        if(child instanceof AppCompatRadioButton) {
            AppCompatRadioButton button = ((AppCompatRadioButton) child);

            if(button.isChecked()) {
                ignoreCheckChanges = true;

                // Keeps at most one button checked. For example, adding a checked chart1Month
                // while chart6Months is checked unchecks chart6Months and moves checkedId to
                // chart1Month.
                if(checkedId != -1) {
                    View view = findViewById(checkedId);

                    if(view != null) {
                        if(view instanceof AppCompatRadioButton) {
                            ((AppCompatRadioButton) view).setChecked(false);
                        }
                    }
                }

                ignoreCheckChanges = false;
                // Runs before super.addView, so the new button is not yet in the hierarchy when
                // the listener is notified.
                setCheckedId(button.getId());
            }
        }

        super.addView(child, index, params);
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children without explicit params fill the group in both directions.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public final boolean checkLayoutParams(final ViewGroup.LayoutParams p) {
        // LayoutParams here is RelativeLayout.LayoutParams, so relative layout rules stay
        // available to every child.
        return p instanceof LayoutParams;
    }

    @Override
    public void setOnHierarchyChangeListener(final OnHierarchyChangeListener listener) {
        // The internal listener stays installed, and the caller's listener is kept as its
        // delegate.
        hierarchyChangeListener.delegate = listener;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // Accessibility services treat this group as a RadioGroup.
        return RadioGroup.class.getName();
    }

    @Override
    public final LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public void setOnCheckedChangeListener(OnGroupCheckedChangeListener listener) {
        // setCheckedId casts this listener to CheckedListenerHolder, so any other implementation
        // fails there on the next check change.
        checkedChangeListener = listener;
    }
}
