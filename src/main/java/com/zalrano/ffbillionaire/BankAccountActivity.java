/*
 * Form screen with several text inputs. onCreate fills the username and mobile labels from default
 * SharedPreferences and sends api/getuser behind a blocking progress dialog. The reply goes to
 * BankAccountCallback, and clicks on the submit view go to a ClickHandler; both receive this
 * activity. onDestroy dismisses the dialog if it is still showing and then nulls the field.
 */
package com.zalrano.ffbillionaire;

import handlers.ClickHandler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import app.listeners.BankAccountCallback;

import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import compat.CompatActivity;

import java.util.HashMap;

public class BankAccountActivity extends CompatActivity {
    public ProgressDialog progressDialog;
    public EditText bankInput;
    public EditText googlePayInput;
    public EditText paytmInput;
    public EditText phonePeInput;
    public EditText nameInput;
    public EditText ifscInput;
    public TextView submitButton;
    public TextView mobileText;
    public TextView usernameText;
    public static final int NONE = 0;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_bank_detail);
        getSupportActionBar().setTitle("Bank Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.nameInput = (EditText) findViewById(R.id.nameText);
        this.ifscInput = (EditText) findViewById(R.id.numberText);
        this.bankInput = (EditText) findViewById(R.id.bankText);
        this.googlePayInput = (EditText) findViewById(R.id.branchText);
        this.phonePeInput = (EditText) findViewById(R.id.ifscText);
        this.paytmInput = (EditText) findViewById(R.id.bank_paytm_input);
        this.submitButton = (TextView) findViewById(2131296371);
        this.usernameText = (TextView) findViewById(R.id.username);
        this.mobileText = (TextView) findViewById(R.id.mobileno);
        this.submitButton.setOnClickListener(new ClickHandler(7, this));
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading...");
        // Not cancelable, so back cannot close it; only a dismiss() call, such as the one in
        // onDestroy, removes it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        // Sends an empty parameter map; the callback gets this activity, whose public fields give
        // it the views and the dialog.
        FFBilliniorApp.createApi().request("api/getuser", new HashMap()).enqueue(new BankAccountCallback(this, 0));
        // Keys that were never stored fall back to "", which leaves the label blank.
        this.usernameText.setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("username", ""));
        this.mobileText.setText(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("mobile", ""));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ProgressDialog progressDialog = this.progressDialog;
        // The null check covers a field already cleared, and isShowing skips a dialog that is no
        // longer shown. The field is nulled afterwards, so any later code must check it for null.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any menu item, including the home-up arrow enabled in onCreate, closes the screen, and
        // returning true marks the item as handled.
        finish();
        return true;
    }
}
