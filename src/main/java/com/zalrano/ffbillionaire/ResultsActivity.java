/*
 * Lists results in a vertical RecyclerView. onCreate sets a titled screen with an up arrow, shows
 * a non-cancellable progress dialog and posts the FCM token as "fcm_id" to
 * "api/getlotteryfortoday". The reply goes to ResponseHandler case 7; this screen shares that
 * endpoint with the home and bids screens, and only the case number differs. The list, dialog and
 * resultItems fields are public for the handler, and nothing here fills resultItems.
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

import java.util.ArrayList;
import java.util.HashMap;

import listeners.ResponseHandler;

import api.ApiClient;

import config.AppConfig;

public class ResultsActivity extends AppCompatActivity
{

    public ResultsActivity()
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
        setContentView(0x7f0c002d);
        getSupportActionBar().setTitle("Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        resultsList = (RecyclerView)findViewById(0x7f090081);
        getApplicationContext();
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        resultsList.setLayoutManager(linearlayoutmanager);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("Satta", "In place Method");
        ApiClient apiclient = FFBilliniorApp.createApi();
        HashMap<String, String> params = new HashMap<>();
        params.put("fcm_id", AppConfig.fcmToken(this));
        apiclient.post("api/getlotteryfortoday", params).enqueue(new ResponseHandler(7, this));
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
        // Every options item, including the up arrow, closes the screen.
        finish();
        return true;
    }

    public ProgressDialog progressDialog;
    public RecyclerView resultsList;
    public ArrayList resultItems;
}
