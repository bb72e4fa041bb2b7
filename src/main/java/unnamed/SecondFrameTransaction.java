/*
 * When run, puts the fragment's target into the second_frame container by beginning and committing
 * a transaction on the host activity's support fragment manager.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galrotix.currencyconverter.all.R;

public final class SecondFrameTransaction implements Runnable {
    public final int mode;
    public final SecondFrameFragment fragment;

    public SecondFrameTransaction(SecondFrameFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SecondFrameFragment fragment;
        FragmentManager fragmentManager;
        // Modes 0 to 2 and the default branch run identical steps, so the mode value does not
        // change the outcome.
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                fragment = this.fragment;
                // The fragment must still be attached, since getActivity returns null otherwise
                // and this call would throw.
                fragmentManager = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction sft = fragmentManager.beginTransaction();
                sft.replace(R.id.second_frame, fragment.target);
                // commit schedules the replace to run later on the main thread and throws if the
                // activity has already saved its state.
                sft.commit();
                break;
            default:
                fragment = this.fragment;
                fragmentManager = fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction sft2 = fragmentManager.beginTransaction();
                sft2.replace(R.id.second_frame, fragment.target);
                sft2.commit();
                break;
        }
    }
}
