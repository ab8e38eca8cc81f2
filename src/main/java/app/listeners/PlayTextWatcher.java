/*
 * Checks PlayActivity's two entry fields as the user types and keeps addButton in step with them.
 * The bet watcher sets activity.isInputValid according to AppSettings.gameMode, and the amount
 * watcher sets activity.isAmountValid against a minimum. Each then enables addButton only when
 * both flags are true. Because the flags live on the activity, each watcher relies on the other's
 * last result, and a change of gameMode takes effect on a field only at its next edit.
 */
package app.listeners;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.zalrano.ffbillionaire.PlayActivity;
import com.zalrano.ffbillionaire.R;
import com.zalrano.ffbillionaire.ui.CustomEditText;

import java.util.Arrays;

import settings.AppSettings;

/**
 * Mode 0 watches betInput and any other mode watches amountInput. Both then recompute whether
 * addButton is enabled.
 */
public final class PlayTextWatcher implements TextWatcher {
    public final PlayActivity activity;
    public final int mode;

    public PlayTextWatcher(PlayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private void onCharsChanged(int b, int c, int i, CharSequence s) {
    }

    private void checkEditable(Editable s) {
    }

    private void onCharsReplaced(int b, int c, int i, CharSequence s) {
    }

    private void clearEditable(Editable s) { }

    @Override
    public void afterTextChanged(Editable s) {
        switch (mode) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        switch (mode) {
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int b, int c, int i) {
        // All the work happens here. The field is read from the activity rather than from s.
        switch (mode) {
            case 0:
                String inputString = activity.betInput.getText().toString();
                // Clearing the field keeps only the start drawable, removing the end icon, and
                // marks the bet invalid without an error message.
                if (inputString.isEmpty()) {
                    activity.isInputValid = false;
                    activity.betInput.setCompoundDrawables(activity.betInput.getCompoundDrawables()[0],null,null,null);
                } else {
                    // single, jodi and sp accept only strings found in singleNumbers, jodiNumbers
                    // and spNumbers. contains compares with equals, so "05" and "5" are different
                    // values.
                    if(AppSettings.gameMode.equals("single")) {
                        if (!Arrays.asList(activity.singleNumbers).contains(inputString)) {
                            activity.betInput.setError("Invalid");
                            activity.isInputValid = false;
                        } else {
                            activity.betInput.setDefaultEndIcon();
                            activity.isInputValid = true;
                        }
                    }else if(AppSettings.gameMode.equals("jodi")) {
                        if (!Arrays.asList(activity.jodiNumbers).contains(inputString)) {
                            activity.betInput.setError("Invalid");
                            activity.isInputValid = false;
                        } else {
                            activity.betInput.setDefaultEndIcon();
                            activity.isInputValid = true;
                        }
                    }else if(AppSettings.gameMode.equals("sp")) {
                        if (!Arrays.asList(activity.spNumbers).contains(inputString)) {
                            activity.betInput.setError("Invalid");
                            activity.isInputValid = false;
                        } else {
                            activity.betInput.setDefaultEndIcon();
                            activity.isInputValid = true;
                        }
                    }else if(AppSettings.gameMode.equals("cp")) {
                        // cp checks length only, from 4 to 6 characters. For example, "1234"
                        // passes while "123" and "1234567" fail, whatever characters they hold.
                        if (inputString.length()<4 || inputString.length()>6) {
                            activity.betInput.setError("Invalid");
                            activity.isInputValid = false;
                        } else {
                            activity.betInput.setDefaultEndIcon();
                            activity.isInputValid = true;
                        }
                    }
                }
                // If gameMode is none of the four, a non-empty bet leaves isInputValid at its
                // previous value.
                if(activity.isInputValid && activity.isAmountValid) {
                    activity.addButton.setEnabled(true);
                }else{
                    activity.addButton.setEnabled(false);
                }
                break;
            default:
                // Double reads digits of any length, so an amount too long for an int is not refused
                // here; the add button's balance check refuses it.
                if (activity.amountInput.getText().toString().isEmpty()) {
                    activity.isAmountValid = false;
                    activity.amountInput.setCompoundDrawables(activity.amountInput.getCompoundDrawables()[0],null,null,null);
                } else if (AppSettings.gameMode.equals("cp") && Double.valueOf(activity.amountInput.getText().toString()) < 2) {
                    activity.isAmountValid = false;
                    activity.amountInput.setError("Error");
                } else if (!AppSettings.gameMode.equals("cp") && Double.valueOf(activity.amountInput.getText().toString()) < 5) {
                    activity.isAmountValid = false;
                    activity.amountInput.setError("Error");
                } else {
                    activity.isAmountValid = true;
                    CustomEditText text = activity.amountInput;
                    Drawable drawable = text.getCompoundDrawables()[0];
                    // end icon shown beside an accepted amount
                    Drawable endIcon = ContextCompat.getDrawable(text.context, R.drawable.amount_accepted);
                    // setCompoundDrawables draws only within bounds already set, so the intrinsic
                    // size must be applied first.
                    endIcon.setBounds(0, 0, endIcon.getIntrinsicWidth(), endIcon.getIntrinsicHeight());
                    text.setCompoundDrawables(drawable, null, endIcon, null);
                }

                // Both watchers end with the same gate, so the button reflects the latest value of
                // both flags.
                if(activity.isInputValid && activity.isAmountValid) {
                    activity.addButton.setEnabled(true);
                }else{
                    activity.addButton.setEnabled(false);
                }
                break;
        }
    }
}
