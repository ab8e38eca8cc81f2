/*
 * Amount form with a RadioGroup. Clicks on the submit view go to a ClickHandler and selection
 * changes go to a RadioSelectListener; both are given this activity. No request runs when the
 * screen opens, and progressDialog stays null until other code sets it.
 */
package com.zalrano.ffbillionaire;

import handlers.ClickHandler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.listeners.RadioSelectListener;

import compat.CompatActivity;

public class CreditRequestActivity extends CompatActivity {
    public ProgressDialog progressDialog;
    public EditText amountInput;
    public RadioGroup paymentGroup;
    public TextView submitButton;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_credit_request);
        getSupportActionBar().setTitle("Add Balance");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.amountInput = (EditText) findViewById(2131296465);
        EditText editText = (EditText) findViewById(R.id.remarkText);
        this.submitButton = (TextView) findViewById(2131296368);
        this.paymentGroup = (RadioGroup) findViewById(2131296715);
        // The ClickHandler and RadioSelectListener receive this activity and can reach its public
        // input and group fields.
        this.submitButton.setOnClickListener(new ClickHandler(9, this));
        this.paymentGroup.setOnCheckedChangeListener(new RadioSelectListener(this, 0));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ProgressDialog progressDialog = this.progressDialog;
        // Both checks are needed: the field may never have been set, and dismiss is called only
        // while the dialog is showing.
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Closes the screen for any menu item and reports the item as handled.
        finish();
        return true;
    }

}
