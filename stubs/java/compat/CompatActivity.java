// The code's own name for appcompat's AppCompatActivity, the base of several screens.
package compat;

import androidx.appcompat.app.AppCompatActivity;

public class CompatActivity extends AppCompatActivity {
}
