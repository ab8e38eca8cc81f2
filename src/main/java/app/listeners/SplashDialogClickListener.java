/*
 * Button handler for the splash screen's dialogs. Mode 0 opens a fixed web address in a browser
 * and closes the dialog, and any other mode asks again for SplashActivity.requiredPermissions.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.ActivityCompat;

import com.zalrano.ffbillionaire.SplashActivity;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final SplashActivity activity;

    public SplashDialogClickListener(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (mode) {
            case 0:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://game-site.example/"));
                activity.startActivity(browserIntent);
                dialogInterface.dismiss();
                break;
            default:
                // Uses request code 1, the same code as SplashStartTask, so the activity's
                // permission result callback sees both requests alike.
                ActivityCompat.requestPermissions(activity, SplashActivity.requiredPermissions, 1);
                break;
        }
    }
}
