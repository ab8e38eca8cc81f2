/*
 * Bid list screen driven by intent extras. loadBids sends gtype and id to api/mybids/<type> behind
 * a new progress dialog and passes the reply to ActivityCallbacks with this activity. onCreate
 * runs it once, and only when extras exist. It is public, so other code holding this activity can
 * run it again; the RadioGroup reports to a RadioSelectListener over this activity.
 */
package com.zalrano.ffbillionaire;

import app.core.ActivityCallbacks;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.RadioSelectListener;

import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import compat.CompatActivity;

import java.util.HashMap;

import api.ApiClient;

public class DisplayBidsActivity extends CompatActivity {
    public RecyclerView bidList;
    public ProgressDialog progressDialog;
    public static final int NONE = 0;
    /**
     * Sent as gtype; it stays "1" until something changes it, and it is public, so objects holding
     * this activity can do that.
     */
    public String gameType = "1";
    public RadioGroup filterGroup;
    public String id = "";
    public String type = "";

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_display_bids);
        getSupportActionBar().setTitle("Bid Details");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.filterGroup = (RadioGroup)findViewById(2131296715);
        this.bidList = (RecyclerView) findViewById(2131296385);
        getApplicationContext();
        this.bidList.setLayoutManager(new LinearLayoutManager(this));
        // Without extras nothing loads here, and type and id keep their empty defaults.
        if (getIntent().getExtras() != null) {
            // getString returns null for a missing key, and null concatenated into the path yields
            // "api/mybids/null".
            this.type = getIntent().getExtras().getString("type");
            this.id = getIntent().getExtras().getString("id");
            loadBids();
        }

        this.filterGroup.setOnCheckedChangeListener(new RadioSelectListener(this, 2));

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

    public final void loadBids(){
        // Each call builds a new dialog and overwrites the field, so onDestroy can dismiss only
        // the most recent one.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        Log.d("Satta", "In place Method");
        ApiClient client = FFBilliniorApp.createApi();
        HashMap hashMap = new HashMap();
        hashMap.put("gtype", this.gameType);
        hashMap.put("id", this.id);
        // For example, type "2" and id "7" send gtype "1" and id "7" to api/mybids/2.
        client.request("api/mybids/"+type, hashMap).enqueue(new ActivityCallbacks(28, this));
    }
}
