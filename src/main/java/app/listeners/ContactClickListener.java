/*
 * Opens a contact channel from HelpLineActivity using numbers held in AppConfig. Mode 0 opens the
 * dialer with AppConfig.contact, and any other mode opens a chat link for AppConfig.whatsapp, each
 * prefixed with "+91 ". HomeCallback mode 2 sets both values from the home reply, so until then
 * they hold whatever AppConfig starts with.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.zalrano.ffbillionaire.HelpLineActivity;

import config.AppConfig;

public final class ContactClickListener implements View.OnClickListener {
    public final HelpLineActivity activity;
    public final int mode;

    public ContactClickListener(HelpLineActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                String my = "+91 " + AppConfig.contact;
                // ACTION_DIAL only fills in the number, and the user still places the call.
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:" + my));
                activity.startActivity(call);
                break;
            default:
                String smsNumber = "+91 " + AppConfig.whatsapp;
                String url = "https://api.whatsapp.com/send?phone="+smsNumber;
                // startActivity throws ActivityNotFoundException when no app can handle the link.
                // The catch turns that into a toast instead of a crash.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    activity.startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(activity, "Whatsapp app not installed in your phone", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
        }
    }
}
