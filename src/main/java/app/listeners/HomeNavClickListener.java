/*
 * Opens one of HomeActivity's destination screens, chosen by the mode fixed at construction. 0
 * opens CreditRequestActivity, 1 MyBidsActivity, 2 DebitRequestActivity, 3 HelpLineActivity, and
 * any other value ResultsActivity. Each is started from the activity without finishing it, so back
 * returns to HomeActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.zalrano.ffbillionaire.CreditRequestActivity;
import com.zalrano.ffbillionaire.DebitRequestActivity;
import com.zalrano.ffbillionaire.HelpLineActivity;
import com.zalrano.ffbillionaire.HomeActivity;
import com.zalrano.ffbillionaire.MyBidsActivity;
import com.zalrano.ffbillionaire.ResultsActivity;

public final class HomeNavClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int mode;

    public HomeNavClickListener(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                Intent intent = new Intent(activity.getApplicationContext(), CreditRequestActivity.class);
                activity.startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(activity.getApplicationContext(), MyBidsActivity.class);
                activity.startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(activity.getApplicationContext(), DebitRequestActivity.class);
                activity.startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(activity.getApplicationContext(), HelpLineActivity.class);
                activity.startActivity(intent3);
                break;
            default:
                // default catches every other value, so a mode such as 5 opens ResultsActivity
                // instead of failing.
                Intent intent4 = new Intent(activity.getApplicationContext(), ResultsActivity.class);
                activity.startActivity(intent4);
                break;
        }
    }

}
