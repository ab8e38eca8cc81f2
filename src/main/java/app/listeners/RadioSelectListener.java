/*
 * Reacts to radio-group changes on three screens. On DebitRequestActivity, the checked option
 * becomes requestType, which DebitClickListener then sends with the debit request. On
 * DisplayBidsActivity it becomes gameType, and loadBids runs right away so the list follows the
 * choice. CreditRequestActivity's branch only matches the four payment ids.
 */
package app.listeners;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrano.ffbillionaire.CreditRequestActivity;
import com.zalrano.ffbillionaire.DebitRequestActivity;
import com.zalrano.ffbillionaire.DisplayBidsActivity;
import com.zalrano.ffbillionaire.R;

/**
 * Mode picks the cast of activity: 0 is CreditRequestActivity, 1 is DebitRequestActivity,
 * anything else is DisplayBidsActivity. A mode that does not match the actual activity throws
 * ClassCastException on the first change.
 */
public final class RadioSelectListener implements RadioGroup.OnCheckedChangeListener {
    public final AppCompatActivity activity;
    public final int mode;

    public RadioSelectListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (mode) {
            case 0:
                CreditRequestActivity activity1 = (CreditRequestActivity)activity;
                switch (checkedId) {
                    case R.id.phonepe_check:
                        activity1.getClass();
                        break;
                    case R.id.paytm_check:
                        activity1.getClass();
                        break;
                    case R.id.upi_check:
                        activity1.getClass();
                        break;
                    case R.id.bank_check:
                        activity1.getClass();
                        break;
                }
                break;
            case 1:
                DebitRequestActivity activity2 = (DebitRequestActivity)activity;
                // The codes are upi 1, bank 2, paytm 3 and phonepe 4. An id outside these four
                // leaves requestType unchanged.
                switch (checkedId) {
                    case R.id.upi_check:
                        activity2.requestType = "1";
                        break;
                    case R.id.bank_check:
                        activity2.requestType = "2";
                        break;
                    case R.id.paytm_check:
                        activity2.requestType = "3";
                        break;
                    case R.id.phonepe_check:
                        activity2.requestType = "4";
                        break;
                }
                break;
            default:
                DisplayBidsActivity activity3 = (DisplayBidsActivity)activity;

                // An id other than the three select buttons keeps the previous gameType, but
                // loadBids still runs.
                switch (checkedId) {
                    case R.id.single_select: {
                        activity3.gameType = "1";
                        break;
                    }
                    case R.id.jodi_select: {
                        activity3.gameType = "2";
                        break;
                    }
                    case R.id.sp_select: {
                        activity3.gameType = "3";
                        break;
                    }
                }
                // Any change of check, including one made from code through check(), reloads the
                // bids.
                activity3.loadBids();
                break;
        }
    }
}
