/*
 * Game results in an eight-column grid whose item widths come from a ResultSpanSizeLookup given
 * this activity. onCreate reads type and id from the extras, shows a blocking dialog, and requests
 * api/result/lottery/<type> with id. The reply goes to ActivityCallbacks with this activity.
 */
package com.zalrano.ffbillionaire;

import app.core.ActivityCallbacks;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ResultSpanSizeLookup;

import app.ui.MultiTypeAdapter;

import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import compat.CompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import api.ApiClient;

public class DisplayResultActivity extends CompatActivity {
    public ProgressDialog progressDialog;
    public RecyclerView resultList;
    public MultiTypeAdapter resultAdapter;
    public String type = "";
    public String id = "";
    public ArrayList results;

    @Override
    public final void onBackPressed() {
        // Finishes without calling super.onBackPressed().
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_result_display);
        getSupportActionBar().setTitle("Game Results");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.resultList = (RecyclerView) findViewById(2131296385);
        getApplicationContext();
        // Eight spans per row: an item with span size 8 fills a whole row, and one with size 1
        // takes an eighth of it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 8);
        gridLayoutManager.setSpanSizeLookup(new ResultSpanSizeLookup(this));
        this.resultList.setLayoutManager(gridLayoutManager);
        if (getIntent().getExtras() != null) {
            this.type = getIntent().getExtras().getString("type");
            this.id = getIntent().getExtras().getString("id");
        }
        // Runs whether or not extras were present; without them the id is empty and the path is
        // just api/result/lottery/.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        Log.d("bhhh", "In place Method");
        ApiClient client = FFBilliniorApp.createApi();
        HashMap hashMap = new HashMap();
        hashMap.put("id", this.id);
        client.request("api/result/lottery/" + this.type, hashMap).enqueue(new ActivityCallbacks(29, this));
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
        // Returns false after finishing, so the item is reported as unhandled even though the
        // screen closes.
        return false;
    }
}
