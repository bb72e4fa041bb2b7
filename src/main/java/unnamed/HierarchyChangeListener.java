/*
 * Wires radio buttons into a RelativeRadioGroup as they are added to it or removed from it as
 * direct children. An added AppCompatRadioButton gets an id if it has none, plus the group's
 * pass-through check listener; a removed one loses that listener. Both events, whatever the child,
 * are then handed to the delegate when one is set.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.galrotix.library.RelativeRadioGroup;

/**
 * Gives each radio button added to the group the group's PassThroughListener, then hands on to
 * the delegate.
 */
public final class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
    public final RelativeRadioGroup group;
    public ViewGroup.OnHierarchyChangeListener delegate;

    public HierarchyChangeListener(RelativeRadioGroup group) {
        this.group = group;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        // Only direct children match; a button nested deeper reports a different parent and is
        // left alone.
        if (parent == group && child instanceof AppCompatRadioButton) {
            // The group tracks the checked button by id and finds it again with findViewById, so a
            // button without an id gets a generated one.
            if (child.getId() == View.NO_ID) {
                child.setId(View.generateViewId());
            }
            ((AppCompatRadioButton) child).setOnCheckedChangeListener(group.passThroughListener);
        }
        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        if (parent == group && child instanceof AppCompatRadioButton) {
            ((AppCompatRadioButton) child).setOnCheckedChangeListener(null);
        }
        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }
}
