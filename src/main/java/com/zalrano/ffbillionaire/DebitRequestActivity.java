/*
 * Withdrawal form with an amount input, a RadioGroup and two clickable views. The submit view and
 * the withdraw view each get their own DebitClickListener over this activity, told apart only by
 * the int argument 0 or 1. The RadioGroup reports to a RadioSelectListener. requestType starts as
 * "3" and is public, so objects holding this activity can change it.
 */
package com.zalrano.ffbillionaire;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.listeners.DebitClickListener;
import app.listeners.RadioSelectListener;

import compat.CompatActivity;

public class DebitRequestActivity extends CompatActivity {

    public EditText amountInput;
    public TextView withdrawButton;
    public ProgressDialog progressDialog;
    public String requestType = "3";
    public RadioGroup paymentGroup;

    public TextView submitButton;
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_debit_request);

        getSupportActionBar().setTitle("Withdraw Money");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The generic findViewById infers the target type, so no cast is written; a view of the
        // wrong type fails with ClassCastException on assignment.
        this.amountInput = findViewById(2131296460);
        this.submitButton = findViewById(2131296368);
        this.paymentGroup = (RadioGroup)findViewById(2131296715);
        this.withdrawButton = (TextView) findViewById(R.id.withdraw);

        submitButton.setOnClickListener(new DebitClickListener(this, 0));


        paymentGroup.setOnCheckedChangeListener(new RadioSelectListener(this, 1));
        withdrawButton.setOnClickListener(new DebitClickListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This class never creates the dialog, so the null check handles a field that was never
        // assigned.
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }
}
