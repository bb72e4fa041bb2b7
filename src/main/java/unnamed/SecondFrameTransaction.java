package unnamed;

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
        dk fragmentManager;
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                fragment = this.fragment;
                fragmentManager = fragment.getActivity().p();
                fragmentManager.getClass();
                androidx.fragment.app.a sft = new androidx.fragment.app.a(fragmentManager);
                sft.d(fragment.target, R.id.second_frame);
                sft.f(false);
                break;
            default:
                fragment = this.fragment;
                fragmentManager = fragment.getActivity().p();
                fragmentManager.getClass();
                androidx.fragment.app.a sft2 = new androidx.fragment.app.a(fragmentManager);
                sft2.d(fragment.target, R.id.second_frame);
                sft2.f(false);
                break;
        }
    }
}
