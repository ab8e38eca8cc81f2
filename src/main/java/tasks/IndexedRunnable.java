package tasks;

import app.listeners.HomeRefreshTask;

import com.zalrano.ffbillionaire.HomeActivity;

import config.AppConfig;

/**
 * A task run on the UI thread; kind is not read. Its one task, 23 (HomeRefreshTask), redraws the
 * balance on the home screen, so it follows AppConfig.points without a reload.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public IndexedRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default: {
                // target must be a HomeRefreshTask, or the cast fails.
                HomeActivity activity = ((HomeRefreshTask) target).activity;
                // The toolbar menu, which refreshDrawerHeader reads, exists only after
                // onCreateOptionsMenu.
                if (activity.optionsMenu != null) {
                    activity.optionsMenu.getItem(0).setTitle('\u20B9' + " " + AppConfig.points);
                    activity.refreshDrawerHeader();
                }
                break;
            }
        }
    }
}
