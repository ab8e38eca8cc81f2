/*
 * Lists notifications in a vertical RecyclerView. onCreate sets a titled screen with an up arrow
 * and shows a non-cancellable progress dialog. It then sends a GET with an empty parameter map to
 * "api/getnotifications" and passes the reply to ResponseHandler case 4, along with this activity,
 * whose public list, item and dialog fields that handler can use. Back and any options item finish
 * the screen.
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

public class NotificationsActivity extends AppCompatActivity
{

    public NotificationsActivity()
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
        setContentView(0x7f0c0029);
        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        notificationsList = (RecyclerView)findViewById(0x7f090081);
        getApplicationContext();
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        notificationsList.setLayoutManager(linearlayoutmanager);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("Satta", "In place Method");
        FFBilliniorApp.createApi().get("api/getnotifications", new HashMap()).enqueue(new ResponseHandler(4, this));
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
        finish();
        return true;
    }

    public RecyclerView notificationsList;
    public ArrayList notificationItems;
    public ProgressDialog progressDialog;
}
