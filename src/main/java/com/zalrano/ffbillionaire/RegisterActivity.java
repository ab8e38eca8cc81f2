/*
 * Wires up the registration form. The name, mobile, password and confirm-password inputs are
 * public fields, so that the RegisterClickListener objects holding this activity can read them.
 * The register button uses case 0 and the login link case 1. No progress dialog is created here;
 * onDestroy dismisses one only if it was set elsewhere and is showing.
 */
package com.zalrano.ffbillionaire;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.RegisterClickListener;

public class RegisterActivity extends AppCompatActivity
{

    public RegisterActivity()
    {
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(0x7f0c002c);
        nameInput = (EditText)findViewById(R.id.name_input);
        mobileInput = (EditText)findViewById(R.id.mobile_input);
        passwordInput = (EditText)findViewById(R.id.password_input);
        confirmPasswordInput = (EditText)findViewById(R.id.confirm_password_input);
        registerButton = (TextView)findViewById(0x7f090072);
        loginLink = (TextView)findViewById(0x7f090141);
        registerButton.setOnClickListener(new RegisterClickListener(this, 0));
        loginLink.setOnClickListener(new RegisterClickListener(this, 1));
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

    public EditText nameInput;
    public EditText mobileInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public TextView registerButton;
    public TextView loginLink;
    public ProgressDialog progressDialog;
}
