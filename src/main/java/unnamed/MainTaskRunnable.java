package unnamed;

/**
 * Mode 12: the currency list is filled; the picker shows it through its search.
 */
public final class MainTaskRunnable implements Runnable {
    public final StartupTask task;
    public final int mode;

    public MainTaskRunnable(StartupTask task, int mode) {
        this.task = task;
        this.mode = mode;
    }

    @Override
    public final void run() {
        CurrencyPickerFragment picker = (CurrencyPickerFragment) task.target;
        if (picker.getActivity() != null) {
            new TaskThread(picker, CurrencyPickerFragment.SEARCH).start();
        }
    }
}
