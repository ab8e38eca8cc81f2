/*
 * Shows the how-to-play text. onCreate sets up a titled screen with an up arrow and shows a
 * non-cancellable progress dialog. It then posts an empty request to "api/how_to_play" and hands
 * the reply to ResponseHandler case 1, along with this activity, whose public fields that handler
 * can reach.
 */
package com.zalrano.ffbillionaire;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.AppCompatTextView;

import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

import listeners.ResponseHandler;

public class HowToPlayActivity extends AppCompatActivity
{

    public HowToPlayActivity()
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
        setContentView(0x7f0c0026);
        getSupportActionBar().setTitle("How To Play");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        contentText = (AppCompatTextView)findViewById(0x7f090255);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        FFBilliniorApp.createApi().post("api/how_to_play", new HashMap()).enqueue(new ResponseHandler(1, this));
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

    public AppCompatTextView contentText;
    public ProgressDialog progressDialog;
}
