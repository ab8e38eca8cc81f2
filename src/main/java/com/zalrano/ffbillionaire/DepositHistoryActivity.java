/*
 * Transaction history list. onCreate gives the RecyclerView a vertical LinearLayoutManager, shows
 * a non-cancelable dialog, and queues api/gettransactions_d through fetch. ActivityCallbacks,
 * given this activity, handles the reply. onDestroy dismisses the dialog if it is still showing
 * and clears the field.
 */
package com.zalrano.ffbillionaire;

import app.core.ActivityCallbacks;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import compat.CompatActivity;

import java.util.HashMap;

public class DepositHistoryActivity extends CompatActivity {
    public ProgressDialog progressDialog;
    public RecyclerView historyList;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_credit_transfer);
        getSupportActionBar().setTitle("Deposit History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.historyList = (RecyclerView) findViewById(2131296385);
        getApplicationContext();
        // A RecyclerView with no layout manager lays out no items, so this has to be set before
        // any adapter content can appear.
        this.historyList.setLayoutManager(new LinearLayoutManager(this));
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setCancelable(false);
        // Shown before the request is queued; because it is not cancelable, only a dismiss() call
        // removes it.
        this.progressDialog.show();
        Log.d("Satta", "In place Method");
        // This screen calls fetch rather than request and passes no parameters.
        FFBilliniorApp.createApi().fetch("api/gettransactions_d", new HashMap()).enqueue(new ActivityCallbacks(27, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        finish();
        return true;
    }

}
