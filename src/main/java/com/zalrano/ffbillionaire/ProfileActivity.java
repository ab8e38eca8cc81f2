/*
 * Shows and edits account details. onCreate finds the name, mobile and email inputs and attaches
 * ClickHandler case 10 to a button. It shows a non-cancellable progress dialog and posts an empty
 * request to "api/getuser"; the reply goes to ProfileResponseCallback case 0, which receives this
 * activity and can reach its public input and dialog fields. Back and any options item finish the
 * screen.
 */
package com.zalrano.ffbillionaire;

import handlers.ClickHandler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import app.listeners.ProfileResponseCallback;

public class ProfileActivity extends AppCompatActivity
{

    public ProfileActivity()
    {
    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(0x7f0c002b);
        getSupportActionBar().setTitle("Account Info");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        nameInput = (EditText)findViewById(0x7f0900cd);
        mobileInput = (EditText)findViewById(R.id.profile_mobile_input);
        emailInput = (EditText)findViewById(R.id.profile_email_input);
        ((TextView)findViewById(0x7f09006f)).setOnClickListener(new ClickHandler(10, this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The empty map means the request body carries no parameters of its own.
        FFBilliniorApp.createApi().post("api/getuser", new HashMap()).enqueue(new ProfileResponseCallback(this, 0));
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The dialog is dismissed before the reference is dropped, so it does not outlive the
        // activity's window.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
        finish();
        return true;
    }

    public EditText nameInput;
    public EditText emailInput;
    public EditText mobileInput;
    public ProgressDialog progressDialog;
}
