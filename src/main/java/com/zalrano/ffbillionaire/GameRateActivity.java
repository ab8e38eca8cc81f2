/*
 * Loads rates from api/game_rates behind a non-cancelable dialog, and ResponseHandler, given this
 * activity, receives the reply. showRates turns two JSON arrays into views in a LinearLayout: a
 * header for each type, each followed by a row for every rate. Because it adds views, it must run
 * on the main thread.
 */
package com.zalrano.ffbillionaire;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import listeners.ResponseHandler;

import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import compat.CompatActivity;

import java.util.HashMap;

public class GameRateActivity extends CompatActivity {

    public LinearLayout ratesContainer;
    public ProgressDialog progressDialog;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_game_rate);
        getSupportActionBar().setTitle("Game Rates");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.ratesContainer = findViewById(R.id.rateList);
        // Clears any children the layout declares, so only the views that showRates adds remain.
        this.ratesContainer.removeAllViews();
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Loading...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        FFBilliniorApp.createApi().request("api/game_rates", new HashMap()).enqueue(new ResponseHandler(0, this));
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

    public final void showRates(JsonArray types, JsonArray rates) {
        // Every type header is followed by the full list of rates
        for (int i = 0; i < types.size(); i++) {
            JsonObject type = types.get(i).getAsJsonObject();
            // Inflated with a null parent, so the root's XML layout params are dropped. Each type
            // object needs a "name" member, because Gson's get returns null for a missing member
            // and getAsString then throws.
            View headerView = getLayoutInflater().inflate(R.layout.layout_rate_header, null);
            ((TextView) headerView.findViewById(R.id.typeName)).setText(type.get("name").getAsString());
            this.ratesContainer.addView(headerView);
            for (int i2 = 0; i2 < rates.size(); i2++) {
                JsonObject rate = rates.get(i2).getAsJsonObject();
                View rowView = getLayoutInflater().inflate(R.layout.layout_rate_bath, null);
                TextView nameText = (TextView) rowView.findViewById(R.id.bathName);
                TextView rateText = (TextView) rowView.findViewById(R.id.bathRate);
                nameText.setText(rate.get("name").getAsString());
                // Shows win_rate times 10; win_rate 9.5 gives " 10 ->  95.0", because
                // concatenating a double keeps the ".0".
                rateText.setText(" 10 ->  " + (rate.get("win_rate").getAsDouble() * 10.0d));
                this.ratesContainer.addView(rowView);
            }
        }
    }
}
