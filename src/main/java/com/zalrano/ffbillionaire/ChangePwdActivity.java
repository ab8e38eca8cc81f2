/*
 * Password form: onCreate binds three EditText fields, and the button, found inline and not
 * stored, sends its clicks to a ClickHandler given this activity. No dialog is created here, so
 * progressDialog stays null unless other code sets it.
 */
package com.zalrano.ffbillionaire;

import handlers.ClickHandler;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import compat.CompatActivity;

public class ChangePwdActivity extends CompatActivity {
    /**
     * Starts as null; onDestroy dismisses it only if something has assigned and shown it.
     */
    public ProgressDialog progressDialog;
    public EditText confirmPasswordInput;
    public EditText newPasswordInput;
    public EditText oldPasswordInput;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_change_password);
        getSupportActionBar().setTitle("Change Password");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.oldPasswordInput = (EditText) findViewById(R.id.oldpwdText);
        this.newPasswordInput = (EditText) findViewById(R.id.pwdText);
        this.confirmPasswordInput = (EditText) findViewById(2131296455);
        ((Button) findViewById(2131296369)).setOnClickListener(new ClickHandler(8, this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ProgressDialog progressDialog = this.progressDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any menu item closes the screen and is reported as handled.
        finish();
        return true;
    }
}
