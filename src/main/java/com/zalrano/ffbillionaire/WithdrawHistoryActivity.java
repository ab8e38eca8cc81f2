/*
 * Shows the withdrawal history list. onCreate sets up a vertical RecyclerView and shows a progress
 * dialog that cannot be cancelled. It then sends a GET to api/gettransactions_w with no parameters
 * and hands the response to ResponseHandler, built with code 11 and this activity. Back or any
 * menu item closes the screen, and onDestroy dismisses the dialog if it is still showing.
 */
package com.zalrano.ffbillionaire;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import api.ApiClient;

import listeners.ResponseHandler;

public class WithdrawHistoryActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_history);
        getSupportActionBar().setTitle("Withdraw History");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        // The dialog cannot be cancelled, so it stays up until code holding this activity
        // dismisses it or onDestroy does.
        progressDialog.show();

        Log.d("Satta", "In place Method");


        ApiClient apiClient = FFBilliniorApp.createApi();
        // Left empty, so the request carries no parameters.
        HashMap<String,String> optionsdata = new HashMap<>();

        // The call runs asynchronously, so onCreate returns before any data arrives.
        apiClient.get("api/gettransactions_w", optionsdata).enqueue(new ResponseHandler(11, WithdrawHistoryActivity.this));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    /**
     * Returning true consumes every item, the Up arrow included, after closing the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        finish();
        return true;
    }

}
