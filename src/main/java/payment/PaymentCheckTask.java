package payment;

import android.content.Intent;
import android.util.Log;

import com.google.gson.JsonElement;
import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;
import com.zalrano.ffbillionaire.services.PaymentStatusService;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One payment-status task of PaymentStatusService. Mode 0 is the single early check, mode 1 checks
 * and posts itself again every 5 s while the order is pending, and mode 2 is the timeout, which
 * reports the payment as failed. A final status ("success" or "failed") is broadcast to
 * UpiPaymentActivity's StatusResultReceiver and stops the service.
 */
public final class PaymentCheckTask implements Runnable, Callback<JsonElement> {
    public final PaymentStatusService service;
    public final int mode;

    public PaymentCheckTask(PaymentStatusService service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            // The timeout reports failure even if a check is still in flight. stopTracking makes
            // onResponse drop that late answer.
            case 2:
                Log.d("bhhh", "payment check timed out for " + service.orderId);
                // The broadcast goes out before tracking stops, so the receiver gets the status
                // exactly once from this path.
                send("failed");
                service.stopTracking();
                break;
            default:
                // Modes 0 and 1 make the same request. This task is its own callback, so its mode
                // decides what an answer that is not final does.
                HashMap<String, String> fields = new HashMap<>();
                fields.put("order_id", service.orderId);
                FFBilliniorApp.createApi().post("api/paymentstatus", fields).enqueue(this);
                break;
        }
    }

    @Override
    public final void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
        // A response that arrives after the service stopped tracking is dropped.
        if (!service.tracking) {
            return;
        }
        // A non-2xx answer counts as pending.
        String status = response.isSuccessful() ? response.body().getAsJsonObject().get("status").getAsString() : "pending";
        Log.d("bhhh", "payment status of " + service.orderId + ": " + status);
        // Any other status string, an unknown one included, counts as pending.
        if (status.equals("success") || status.equals("failed")) {
            send(status);
            service.stopTracking();
        } else {
            checkAgain();
        }
    }

    @Override
    public final void onFailure(Call<JsonElement> call, Throwable error) {
        Log.d("bhhh", "payment status check failed: " + error.getMessage());
        // Once tracking has stopped, a failed request schedules nothing more.
        if (service.tracking) {
            checkAgain();
        }
    }

    /**
     * Pending, a non-2xx answer and a failed request all count as "not known yet": mode 1 asks
     * again 5 s later, mode 0 leaves it to mode 1.
     */
    private void checkAgain() {
        switch (mode) {
            case 1:
                // This same task is posted again, not a new one, so the next round still runs in
                // mode 1.
                service.handler.postDelayed(this, 5000L);
                break;
            default:
                break;
        }
    }

    /**
     * Broadcasts the final status inside this app only, matching the receiver registered as not
     * exported.
     */
    private void send(String status) {
        Intent intent = new Intent("com.zalrano.ffbillionaire.ACTION_STATUS_RESULT");
        intent.setPackage(service.getPackageName());
        intent.putExtra("status", status);
        service.sendBroadcast(intent);
    }
}
