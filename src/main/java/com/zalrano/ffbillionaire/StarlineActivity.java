/*
 * Shows a list screen for the currently selected market. onCreate sets up a vertical RecyclerView
 * and a blocking progress dialog, then posts market_type and market_id from AppSettings to
 * api/getstarlinefortoday, with the response going to ResponseHandler built with code 9 and this
 * activity. Leaving by Back reports RESULT_OK to the caller, and onDestroy dismisses the dialog if
 * it is still up.
 */
package com.zalrano.ffbillionaire;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import listeners.ResponseHandler;

import api.ApiClient;

import settings.AppSettings;

public class StarlineActivity extends AppCompatActivity {

    /**
     * Fields are public, so code holding a reference to this activity can reach them.
     */
    public RecyclerView recyclerView;
    public TextView headerText;
    public ArrayList gameItems;
    public ProgressDialog progressDialog;

    @Override
    public void onBackPressed() {
        // Set before super.onBackPressed so the result is already recorded when the activity
        // closes.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starlines);
        getSupportActionBar().setTitle("Select Bazi");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        headerText = (TextView) findViewById(R.id.note_text_home);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        // Not cancellable, so it stays until code holding the activity dismisses it or onDestroy
        // does.
        progressDialog.show();

        Log.d("Satta", "In place Method");


        ApiClient apiClient = FFBilliniorApp.createApi();
        HashMap<String,String> optionsdata = new HashMap<>();
        // Appending "" turns marketType into the String the map requires, e.g. 2 becomes "2".
        optionsdata.put("market_type",AppSettings.marketType+"");
        optionsdata.put("market_id",AppSettings.selectedId);
        // enqueue is asynchronous, so onCreate returns while the request is still running.
        apiClient.post("api/getstarlinefortoday", optionsdata).enqueue(new ResponseHandler(9, StarlineActivity.this));

    }

    /**
     * Every menu item, including the Up arrow, closes the screen.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

}
