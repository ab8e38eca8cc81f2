/*
 * Contact screen: two labels show static AppConfig strings, and the call and mail image buttons
 * each get a ContactClickListener over this activity, told apart only by 0 and 1.
 */
package com.zalrano.ffbillionaire;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import app.listeners.ContactClickListener;

import compat.CompatActivity;

import config.AppConfig;

public class HelpLineActivity extends CompatActivity {
    public ImageView callButton;
    public TextView emailText;
    public ImageView mailButton;
    public TextView phoneText;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_get_in_touch);
        getSupportActionBar().setTitle("Contact");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.phoneText = findViewById(R.id.phoneText);
        this.emailText = (TextView) findViewById(R.id.emailText);
        this.callButton = (ImageView) findViewById(R.id.callButton);
        this.mailButton = (ImageView) findViewById(R.id.mailButton);
        // The values are read once at creation, so later changes to the AppConfig fields do not
        // refresh the labels.
        this.phoneText.setText(AppConfig.contact);
        // The email label is filled from AppConfig.whatsapp.
        this.emailText.setText(AppConfig.whatsapp);
        this.callButton.setOnClickListener(new ContactClickListener(this, 0));
        this.mailButton.setOnClickListener(new ContactClickListener(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any menu item, including home-up, closes the screen and is reported as handled.
        finish();
        return true;
    }
}
