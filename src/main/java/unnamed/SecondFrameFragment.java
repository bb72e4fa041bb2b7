package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A screen of the main frame; a page it opens (target) goes into the second frame.
 */
public abstract class SecondFrameFragment extends Fragment implements SecondFrameHost {
    public Fragment target;
}
