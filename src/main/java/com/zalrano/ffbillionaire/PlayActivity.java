/*
 * Builds the bid entry screen from the static bet state: it fills fixed tables of bet numbers,
 * offers the table that suits the chosen mode as suggestions, and wires the number and points
 * inputs to watchers and the three buttons to listeners that share this activity's public fields.
 * The bid list shown is the shared static list, so the listeners and this screen work on the same
 * bids.
 */
package com.zalrano.ffbillionaire;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.BidClickListener;
import app.listeners.PlayTextWatcher;
import app.ui.MultiTypeAdapter;

import com.zalrano.ffbillionaire.ui.AutoCompleteText;
import com.zalrano.ffbillionaire.ui.CustomEditText;

import config.AppConfig;

import java.util.ArrayList;

import settings.AppSettings;

/**
 * Bid entry for the game type in AppSettings.gameMode: a number and points are added to the bid
 * list (BidClickListener 0), the list is confirmed (2) and then submitted (1). PlayTextWatcher
 * enables Add only for a valid number and enough points.
 */
public class PlayActivity extends AppCompatActivity {
    public AutoCompleteText betInput;
    public CustomEditText amountInput;
    public boolean isInputValid;
    public boolean isAmountValid;
    public boolean confirmed;
    public TextView addButton;
    public TextView submitBidsButton;
    /**
     * The three suggestion tables are filled once in onCreate and never change afterwards.
     */
    public String[] singleNumbers;
    public String[] jodiNumbers;
    public String[] spNumbers;
    public MultiTypeAdapter bidsAdapter;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // AppSettings.selectedGame must be set before this screen opens, or reading its name
        // throws here.
        getSupportActionBar().setTitle(AppSettings.selectedGame.name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Bids left from an earlier visit were cleared when the game type was picked, so the
        // session starts again from the whole wallet.
        AppSettings.points = AppConfig.points;
        betInput = (AutoCompleteText) findViewById(R.id.play_number_input);
        amountInput = (CustomEditText) findViewById(R.id.play_points_input);
        addButton = (TextView) findViewById(R.id.play_add_button);
        submitBidsButton = (TextView) findViewById(R.id.play_submit_button);
        singleNumbers = new String[10];
        jodiNumbers = new String[100];
        // One pass fills both tables: singles take i below 10 as is, and jodis pad to two digits,
        // so 7 gives "07" and 42 gives "42".
        for (int i = 0; i < 100; i++) {
            if (i < 10) {
                singleNumbers[i] = "" + i;
            }
            jodiNumbers[i] = (i < 10 ? "0" : "") + i;
        }
        // Single pattis: three different digits in the order 1234567890, where 0 ranks last.
        ArrayList<String> pattis = new ArrayList<>();
        String digits = "1234567890";
        // Strictly rising indexes give each set of three digits once, 120 in all: indexes 0, 1, 2
        // give "123", and 0, 8, 9 give "190", so 0 always comes last.
        for (int i = 0; i < 10; i++) {
            for (int j = i + 1; j < 10; j++) {
                for (int k = j + 1; k < 10; k++) {
                    pattis.add("" + digits.charAt(i) + digits.charAt(j) + digits.charAt(k));
                }
            }
        }
        spNumbers = pattis.toArray(new String[0]);
        // Any mode other than "single" or "jodi", "cp" included, gets the single patti table.
        String[] suggestions = AppSettings.gameMode.equals("single") ? singleNumbers
                : AppSettings.gameMode.equals("jodi") ? jodiNumbers : spNumbers;
        betInput.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suggestions));
        // The second argument tells the shared watcher class which field it is watching: 0 the
        // number, 1 the points.
        betInput.addTextChangedListener(new PlayTextWatcher(this, 0));
        amountInput.addTextChangedListener(new PlayTextWatcher(this, 1));
        bidsAdapter = new MultiTypeAdapter(0);
        // getBidList returns the static list itself, so the adapter shows the same list object
        // that AppSettings.bidList holds.
        bidsAdapter.items = AppSettings.getBidList();
        RecyclerView bidsList = (RecyclerView) findViewById(R.id.play_bids_list);
        bidsList.setLayoutManager(new LinearLayoutManager(this));
        bidsList.setAdapter(bidsAdapter);
        addButton.setOnClickListener(new BidClickListener(this, 0));
        submitBidsButton.setOnClickListener(new BidClickListener(this, 1));
        findViewById(R.id.play_confirm_button).setOnClickListener(new BidClickListener(this, 2));
        // Both buttons start disabled; nothing in this class enables them, so that is left to the
        // watchers and listeners attached above.
        addButton.setEnabled(false);
        submitBidsButton.setEnabled(false);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, the home-up arrow included, just closes the screen.
        finish();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity goes away is dismissed so its window does not
        // outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
