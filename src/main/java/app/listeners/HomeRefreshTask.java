/*
 * Runs on the Timer's background thread. Each tick is handed to HomeActivity's UI thread as an
 * IndexedRunnable of kind 23, which is given this task.
 */
package app.listeners;

import com.zalrano.ffbillionaire.HomeActivity;

import java.util.TimerTask;

import tasks.IndexedRunnable;

public final class HomeRefreshTask extends TimerTask {
    public final HomeActivity activity;

    public HomeRefreshTask(HomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        HomeActivity homeActivity = activity;
        // the timer thread hands the refresh over to the UI thread
        IndexedRunnable homeRefreshTimerTask = new IndexedRunnable(23, this);
        homeActivity.runOnUiThread(homeRefreshTimerTask);
    }
}
