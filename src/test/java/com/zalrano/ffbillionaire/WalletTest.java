/*
 * Robolectric tests of the wallet screens against the local game server: adding points through the
 * payment page, refusing empty amounts, withdrawing with a chosen method, and loading and saving
 * bank details. Each test logs in under its own mobile number with the inherited helpers, drives a
 * screen's views, and then checks toasts, started activities and services, and what the server now
 * reports. Expected balances start from the 1000 points the server gives every new user.
 */
package com.zalrano.ffbillionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.zalrano.ffbillionaire.services.PaymentStatusService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {
    /**
     * Base64 text used as the body of a data:image/png URI passed to the WebView's download
     * listener.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=";

    private String balance(String token) throws Exception {
        // The greedy leading .* makes the last "points" key win, and a body with no match comes
        // back unchanged; in api/getlotteryfortoday only the user object has a points key.
        return post("api/getlotteryfortoday", "", token).replaceAll(".*\"points\":(\\d+).*", "$1");
    }

    @Test
    public void addBalancePaysOnThePaymentPageAndRaisesTheBalance() throws Exception {
        String token = logIn("9000000001");
        CreditRequestActivity credit = open(CreditRequestActivity.class);
        credit.amountInput.setText("500");
        credit.submitButton.performClick();
        // The payment screen opens only after the credit request returns, so the test polls until
        // the activity has started another one for a result.
        waitFor(() -> shadowOf(credit).peekNextStartedActivityForResult() != null);
        // The payment screen is started for a result under request code 1001, and its RESULT_OK is
        // checked at the end.
        assertEquals(1001, shadowOf(credit).peekNextStartedActivityForResult().requestCode);
        UpiPaymentActivity upi = follow(UpiPaymentActivity.class);
        // The WebView must load the server's pay page for the same order id that api/creditrequest
        // returned.
        assertEquals(server.baseUrl() + "pay/" + upi.orderId, shadowOf(upi.webView).getLastLoadedUrl());
        // The page's QR image, handed to the download listener as the WebView does
        shadowOf(upi.webView).getDownloadListener().onDownloadStart("data:image/png;base64," + PNG, "", "", "image/png", 0);
        assertEquals("Image saved to gallery", toast());
        // Reading MediaStore back proves the save: exactly one row, named after the order, with
        // IS_PENDING cleared to 0 so that the image is no longer pending.
        try (Cursor saved = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DISPLAY_NAME, MediaStore.MediaColumns.IS_PENDING}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            assertEquals("order_" + upi.orderId + ".png", saved.getString(0));
            assertEquals(0, saved.getInt(1));
            assertFalse(saved.moveToNext());
        }
        // A data URI with no base64 part must give an error toast rather than an exception.
        shadowOf(upi.webView).getDownloadListener().onDownloadStart("data:image/png", "", "", "image/png", 0);
        assertTrue(toast(), toast().startsWith("Error decoding base64 data"));

        // The shadow application only records the service intent, so the test builds and starts
        // PaymentStatusService itself with that intent and its order_id extra.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(PaymentStatusService.class.getName(), start.getComponent().getClassName());
        assertEquals(upi.orderId, start.getStringExtra("order_id"));
        // Runs onCreate and then onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(PaymentStatusService.class, start).create().startCommand(0, 1);
        // The checks at 1 s and 5 s find the order unpaid; the 5 s one queues itself again 5 s later.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofSeconds(5));
        // After 5 s of main-looper time the next check must be due more than 1 s and less than 60
        // s from now, which shows that polling goes on while the order is unpaid.
        waitFor(() -> main.getNextScheduledTaskTime().toMillis() > SystemClock.uptimeMillis() + 1000
                && main.getNextScheduledTaskTime().toMillis() < SystemClock.uptimeMillis() + 60000);
        // An unpaid order keeps the payment screen open.
        assertFalse(upi.isFinishing());

        post("pay/" + upi.orderId, "", ""); // the page's Pay button: a form POST to the page
        // The service's next check sees the order paid and closes the screen with RESULT_OK.
        waitFor(upi::isFinishing);
        assertEquals("Payment Successful", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(upi).getResultCode());
        // 1000 starting points plus the 500 paid gives 1500.
        assertEquals("1500", balance(token));
    }

    @Test
    public void emptyAmountsAreRefused() throws Exception {
        logIn("9000000002");
        CreditRequestActivity credit = open(CreditRequestActivity.class);
        // With no amount typed, the screen shows a toast and never creates its progress dialog, so
        // no request goes out.
        credit.submitButton.performClick();
        assertEquals("Please enter no of points", toast());
        assertNull(credit.progressDialog);
        DebitRequestActivity debit = open(DebitRequestActivity.class);
        debit.submitButton.performClick();
        // A count of 2 shows the debit screen added exactly one toast after the credit screen's.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please enter no of points", toast());
        assertNull(debit.progressDialog);
    }

    @Test
    public void withdrawSendsTheChosenMethodAndGoesHome() throws Exception {
        String token = logIn("9000000003");
        DebitRequestActivity debit = open(DebitRequestActivity.class);
        // Choosing the bank option makes the app send type 2, which the server turns into the Bank
        // remark.
        debit.findViewById(R.id.bank_check).performClick();
        debit.amountInput.setText("5000");
        debit.submitButton.performClick();
        // 5000 exceeds the 1000 a new user holds, so the server refuses with Insufficient balance
        // and the screen stays open.
        waitFor(() -> "Error : Insufficient balance".equals(toast()));
        assertFalse(debit.isFinishing());

        debit.amountInput.setText("200");
        debit.submitButton.performClick();
        waitFor(debit::isFinishing);
        assertEquals("Request Sent Successfully", toast());
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // 1000 minus 200 gives 800; the refused 5000 took nothing.
        assertEquals("800", balance(token));
        // type 2 (bank) is the newest transaction
        assertTrue(post("api/gettransactions", "", token).matches("\\[\\{[^}]*\"remark\":\"Withdraw request \\(Bank\\)\".*"));
    }

    @Test
    public void bankDetailsLoadAndSaveRoundTrip() throws Exception {
        String token = logIn("9000000004");
        // The details are set on the server before the screen opens, so only the screen's own load
        // can fill the fields.
        post("api/updatebank", "bank_name=State+Bank&account_no=111&ifsc_code=SBIN0001&googlepay=9100000001"
                + "&phonepe=9100000002&paytm=9100000003", token);
        DebitRequestActivity debit = open(DebitRequestActivity.class);
        // The withdraw button on the debit screen leads to the bank account screen.
        debit.withdrawButton.performClick();
        BankAccountActivity bank = follow(BankAccountActivity.class);
        // The load counts as done once its progress dialog is dismissed.
        waitFor(() -> !bank.progressDialog.isShowing());
        assertEquals("Tester 9000000004", bank.usernameText.getText() + " " + bank.mobileText.getText());
        assertEquals("State Bank 111 SBIN0001 9100000001 9100000002 9100000003", fields(bank));

        bank.bankInput.setText("222");
        pointAt(server.baseUrl() + "gone/"); // every call answers 404
        bank.submitButton.performClick();
        waitFor(() -> !bank.progressDialog.isShowing());
        // A failed save shows Try again and leaves the screen open.
        assertEquals("Try again", toast());
        pointAt(server.baseUrl());
        // The same edited field is saved again once the requests point back at the server base.
        bank.submitButton.performClick();
        waitFor(bank::isFinishing);
        assertEquals("Updated Successfully", toast());
        // A fresh screen reloads from the server, so the new account number with the other five
        // fields unchanged proves the save round-tripped.
        BankAccountActivity again = open(BankAccountActivity.class);
        waitFor(() -> !again.progressDialog.isShowing());
        assertEquals("State Bank 222 SBIN0001 9100000001 9100000002 9100000003", fields(again));
    }

    /** The inputs in screen order: bank name, account no, IFSC, Google Pay, PhonePe, Paytm. */
    private static String fields(BankAccountActivity bank) {
        // Fields are joined by single spaces, so a value that has its own space, such as the bank
        // name, runs into its neighbours in the compared string.
        return bank.nameInput.getText() + " " + bank.bankInput.getText() + " " + bank.ifscInput.getText() + " "
                + bank.googlePayInput.getText() + " " + bank.phonePeInput.getText() + " " + bank.paytmInput.getText();
    }
}
