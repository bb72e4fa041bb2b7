package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.galrotix.library.RelativeRadioGroup;

/**
 * A radio button of the group checked: the previous one is unchecked and the group told the new id.
 */
public final class PassThroughListener implements CompoundButton.OnCheckedChangeListener {
    public final RelativeRadioGroup group;

    public PassThroughListener(RelativeRadioGroup group) {
        this.group = group;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (group.ignoreCheckChanges) {
            return;
        }
        group.ignoreCheckChanges = true;
        if (group.checkedId != -1) {
            View previous = group.findViewById(group.checkedId);
            if (previous instanceof CompoundButton) {
                ((CompoundButton) previous).setChecked(false);
            }
        }
        group.ignoreCheckChanges = false;
        RelativeRadioGroup.setCheckedIdOf(group, button.getId());
    }
}
