/*
 * Wires up the login form. The mobile and password fields are public, so that the
 * LoginClickListener objects holding this activity can read them. The login button uses case 0 and
 * the register link case 1, while the forgot-password link gets a NoOpClickListener.
 * progressDialog is not created here; onDestroy dismisses it only if something else set it and it
 * is showing.
 */
package com.zalrano.ffbillionaire;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.LoginClickListener;
import app.listeners.NoOpClickListener;

public class LoginActivity extends AppCompatActivity
{

    public LoginActivity()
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
        setContentView(0x7f0c0027);
        mobileInput = (EditText)findViewById(0x7f0900c5);
        passwordInput = (EditText)findViewById(0x7f0900c8);
        loginButton = (TextView)findViewById(0x7f090071);
        registerLink = (TextView)findViewById(0x7f0901d1);
        forgotPasswordLink = (TextView)findViewById(0x7f090236);
        loginButton.setOnClickListener(new LoginClickListener(this, 0));
        registerLink.setOnClickListener(new LoginClickListener(this, 1));
        forgotPasswordLink.setOnClickListener(new NoOpClickListener());
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Dismissing before dropping the reference keeps the dialog from outliving the activity's
        // window.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    public EditText mobileInput;
    public EditText passwordInput;
    public TextView loginButton;
    public ProgressDialog progressDialog;
    public TextView registerLink;
    public TextView forgotPasswordLink;
}
