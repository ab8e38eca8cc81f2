/*
 * Turns the outcome of an HTTP call made through Retrofit into changes on the Android screen that
 * issued it, with kind choosing which screen's logic runs and target holding that screen.
 * onResponse passes the body to K2.f_2.of and reads it through the K2 types. It copies values into
 * the screen's lists, into static fields on AppConfig and AppSettings, or into default
 * SharedPreferences, then hands the lists to a RecyclerView adapter or starts and finishes
 * activities. onFailure only reports the error and closes the screen's progress dialog. Nearly
 * every path ends by dismissing progressDialog, and several do so without a null check, so those
 * screens must have the dialog set before a callback arrives.
 */
package listeners;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zalrano.ffbillionaire.GameRateActivity;
import com.zalrano.ffbillionaire.HomeActivity;
import com.zalrano.ffbillionaire.HowToPlayActivity;
import com.zalrano.ffbillionaire.LoginActivity;
import com.zalrano.ffbillionaire.MyBidsActivity;
import com.zalrano.ffbillionaire.NotificationsActivity;
import com.zalrano.ffbillionaire.PlayActivity;
import com.zalrano.ffbillionaire.RegisterActivity;
import com.zalrano.ffbillionaire.ResultsActivity;
import com.zalrano.ffbillionaire.SplashActivity;
import com.zalrano.ffbillionaire.StarlineActivity;
import com.zalrano.ffbillionaire.TransactionsActivity;
import com.zalrano.ffbillionaire.WithdrawHistoryActivity;
import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;

import config.AppConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.WeakHashMap;

import model.GameItem;
import model.NotificationItem;
import model.TransactionItem;

import settings.AppSettings;

import app.ui.GameAdapter;
import app.ui.MultiTypeAdapter;
import app.ui.BidAdapter;
import app.ui.ResultsAdapter;
import app.listeners.SplashDialogClickListener;
import app.text.StringFormats;

/**
 * One class serving several roles, chosen by kind. onResponse and onFailure handle the outcome of a call
 * for the screen held in target, and the no-arg form holds a set of observers. Every method casts
 * target without checking, so a kind/target mismatch throws ClassCastException.
 */
public final class ResponseHandler implements Callback {
    // Selects which screen (or role) this instance serves; 14 marks the observer-set holder.
    public final int kind;
    /**
     * Its type must match kind: the activity named by the matching case in onResponse and onFailure, or a
     * LinkedHashSet for unregister.
     */
    public final Object target;

    /**
     * Neither argument is checked here, so a wrong pairing shows up only when a callback fires and
     * the cast in that branch fails. Kinds 0 to 10 pick the screens matched in the switch
     * statements, and any other value falls to the withdraw-history branch.
     */
    public ResponseHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fills the starline screen for kind 9. On any 2xx reply it replaces gameItems with a fresh
     * list, but it builds an adapter only when status is "success"; for other statuses the
     * RecyclerView keeps its previous adapter while gameItems is now empty. The progress dialog is
     * closed at the end whatever the outcome, and only when it exists and is showing.
     */
    private final void onStarlineResponse(Call call, Response response) {
        boolean successful = response.isSuccessful();
        StarlineActivity starlineActivity = (StarlineActivity) this.target;
        if (successful) {
            Log.d("Satta", "Responce");
            // The cast to K2.i_2 requires K2.f_2.of to return that type for this body; any other
            // result ends the callback with ClassCastException.
            K2.i_2 body = (K2.i_2) K2.f_2.of(response.body());
            Log.d("Satta", "Responce:success");
            starlineActivity.gameItems = new ArrayList<>();
            if (body.g("status").f().equals("success")) {
                // When the element under "starline" is a K2.h_2 instance, no draws are read, the
                // header text and AppSettings.starlineName keep their old values, and dailyRecords
                // stays 0 for the adapter below.
                K2.f_2 starlineElement = body.g("starline");
                boolean isNull = starlineElement instanceof K2.h_2;
                int dailyRecords = 0;
                if (!isNull) {
                    K2.i_2 starline = body.g("starline").e();
                    K2.e_2 draws = starline.g("draws").d();
                    dailyRecords = starline.g("no_of_rec_daily").c();
                    Calendar.getInstance().getTime();
                    int index = 0;
                    // One GameItem is built per entry of draws, in array order. Every item gets
                    // the same id, the starline's own id, so items differ only by name, times,
                    // play flag and record number.
                    while (index < draws.f.size()) {
                        K2.i_2 draw = draws.g(index).e();
                        GameItem item = new GameItem();
                        item.id = starline.g("id").f();
                        // index is bumped before it is used in the name, so names count from 1:
                        // three draws give items named "Bazi 1", "Bazi 2" and "Bazi 3".
                        index++;
                        item.name = "Bazi " + index;
                        item.canPlayOpen = draw.g("can_play").a();
                        // Each draw supplies one play flag, which goes into canPlayOpen; the close
                        // flag is always false here and closeTime is left unset.
                        item.canPlayClose = false;
                        // start_time and end_time are joined with a hyphen into a single string,
                        // so values "A" and "B" give "A-B"; nothing is parsed as a time.
                        item.openTime = draw.g("start_time").f() + "-" + draw.g("end_time").f();
                        item.recordNo = draw.g("rec_no").f();
                        starlineActivity.gameItems.add(item);
                    }
                    // The chained assignment stores the name in the static
                    // AppSettings.starlineName, where other code can read it, and also shows it as
                    // this screen's header.
                    String name = AppSettings.starlineName = starline.g("name").f();
                    starlineActivity.headerText.setText(name);
                }
                // AppConfig.points is overwritten only when the element under "user" is not a
                // K2.h_2 instance; otherwise the last stored balance stays.
                K2.f_2 user = body.g("user");
                if (!(user instanceof K2.h_2)) {
                    AppConfig.points = body.g("user").e().g("points").c();
                }
                ArrayList items = starlineActivity.gameItems;
                // The daily record count, which is 0 when no starline block was read, goes through
                // StringFormats.format and reaches the adapter as lastRecordNo.
                String recordCount = StringFormats.format("", dailyRecords);
                BidAdapter adapter = new BidAdapter();
                adapter.items = items;
                adapter.activity = starlineActivity;
                adapter.lastRecordNo = recordCount;
                // Setting a new adapter replaces whatever list the RecyclerView showed before;
                // nothing is merged with earlier data.
                starlineActivity.recyclerView.setAdapter(adapter);
            } else {
                Log.d("Satta", "onFailure");
            }
        }
        // Reached for both 2xx and non-2xx replies. The null and isShowing checks let this run
        // even when the dialog was never created or has already been closed.
        Dialog dialog = starlineActivity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            starlineActivity.progressDialog.dismiss();
        }
    }

    /**
     * Removes one observer from the set built by the no-arg constructor; removing an absent
     * observer, or the same one twice, changes nothing. The method is synchronized on this
     * instance, so concurrent calls to it run one at a time. On an instance whose target is not a
     * LinkedHashSet, the cast fails with ClassCastException.
     */
    public synchronized void unregister(Object observer) {
        ((LinkedHashSet) this.target).remove(observer);
    }

    /**
     * Retrofit calls this when no HTTP response was obtained, for example after a network or
     * conversion error. Every branch closes the screen's progress dialog, and most also show a
     * short toast and log the throwable's message.
     */
    @Override
    public void onFailure(Call call, Throwable error) {
        Object target = this.target;
        switch (this.kind) {
            // Kinds 0, 1, 2 and 5 only log and close the dialog, with no toast. They call dismiss
            // directly, so progressDialog must already be set on these screens.
            case 0:
                Log.d("Satta", "Responce fail");
                ((GameRateActivity) target).progressDialog.dismiss();
                return;
            case 1:
                Log.d("Satta", "Responce fail");
                ((HowToPlayActivity) target).progressDialog.dismiss();
                return;
            case 2:
                Log.d("KSH", "Responce fail");
                ((LoginActivity) target).progressDialog.dismiss();
                return;
            // Kinds 3, 4, 6, 7, 9, 10 and the default branch share one pattern: a "Try again"
            // toast, a log line with the error message, then dismiss only when the dialog exists
            // and is still showing.
            case 3:
                MyBidsActivity myBidsActivity = (MyBidsActivity) target;
                Toast.makeText(myBidsActivity.getApplicationContext(), "Try again", 0).show();
                // String concatenation turns a null message into the text "null", so a throwable
                // without a message does not make this line throw.
                Log.d("Satta", "onFailure" + error.getMessage());
                Dialog dialog = myBidsActivity.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    myBidsActivity.progressDialog.dismiss();
                    return;
                }
                return;
            case 4:
                NotificationsActivity notificationsActivity = (NotificationsActivity) target;
                Toast.makeText(notificationsActivity.getApplicationContext(), "Try again", 0).show();
                Log.d("Satta", "onFailure" + error.getMessage());
                Dialog dialog2 = notificationsActivity.progressDialog;
                if (dialog2 != null && dialog2.isShowing()) {
                    notificationsActivity.progressDialog.dismiss();
                    return;
                }
                return;
            case 5:
                Log.d("bhhh", "Responce fail");
                ((PlayActivity) target).progressDialog.dismiss();
                return;
            case 6:
                RegisterActivity registerActivity = (RegisterActivity) target;
                Toast.makeText(registerActivity.getApplicationContext(), "Try again", 0).show();
                Log.d("Satta", "onFailure" + error.getMessage());
                Dialog dialog3 = registerActivity.progressDialog;
                if (dialog3 != null && dialog3.isShowing()) {
                    registerActivity.progressDialog.dismiss();
                    return;
                }
                return;
            case 7:
                ResultsActivity resultsActivity = (ResultsActivity) target;
                Toast.makeText(resultsActivity.getApplicationContext(), "Try again", 0).show();
                Log.d("Satta", "onFailure" + error.getMessage());
                Dialog dialog4 = resultsActivity.progressDialog;
                if (dialog4 != null && dialog4.isShowing()) {
                    resultsActivity.progressDialog.dismiss();
                    return;
                }
                return;
            // The splash screen shows its own toast text instead of "Try again". Like kinds 0, 1,
            // 2 and 5, it dismisses without a null check.
            case 8:
                SplashActivity splashActivity = (SplashActivity) target;
                Toast.makeText(splashActivity.getApplicationContext(), "Server Not Responding", 0).show();
                Log.d("Satta", "Responce fail");
                splashActivity.progressDialog.dismiss();
                return;
            case 9:
                StarlineActivity starlineActivity = (StarlineActivity) target;
                Toast.makeText(starlineActivity.getApplicationContext(), "Try again", 0).show();
                Log.d("Satta", "onFailure" + error.getMessage());
                Dialog dialog5 = starlineActivity.progressDialog;
                if (dialog5 != null && dialog5.isShowing()) {
                    starlineActivity.progressDialog.dismiss();
                    return;
                }
                return;
            case 10:
                TransactionsActivity transactionsActivity = (TransactionsActivity) target;
                Toast.makeText(transactionsActivity.getApplicationContext(), "Try again", 0).show();
                Log.d("Satta", "onFailure" + error.getMessage());
                Dialog dialog6 = transactionsActivity.progressDialog;
                if (dialog6 != null && dialog6.isShowing()) {
                    transactionsActivity.progressDialog.dismiss();
                    return;
                }
                return;
            // Any kind outside 0 to 10 lands here and is handled as the withdraw-history screen.
            default:
                WithdrawHistoryActivity withdrawHistoryActivity = (WithdrawHistoryActivity) target;
                Toast.makeText(withdrawHistoryActivity.getApplicationContext(), "Try again", 0).show();
                Log.d("Satta", "onFailure" + error.getMessage());
                Dialog dialog7 = withdrawHistoryActivity.progressDialog;
                if (dialog7 != null && dialog7.isShowing()) {
                    withdrawHistoryActivity.progressDialog.dismiss();
                    return;
                }
                return;
        }
    }

    /**
     * Retrofit calls this for every HTTP response, whatever its status code. Each branch first
     * checks isSuccessful, which is true only for codes 200 to 299. Where a branch reads "status",
     * the value "success" takes the main path, "error" and any other value only change the toast
     * text, and a non-2xx code gets a separate toast.
     */
    @Override
    public void onResponse(Call call, Response response) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // Kinds 0, 1, 2 and 5 share a shape: the status value picks either an action or a
                // toast, the dialog is closed if showing, and a non-2xx code gets a toast followed
                // by a direct dismiss.
                if (response.isSuccessful()) {
                    Log.d("Satta", "Responce Regisert");
                    K2.i_2 body = (K2.i_2) K2.f_2.of(response.body());
                    String status = body.g("status").f();
                    if (status.equals("success")) {
                        try {
                            GameRateActivity gameRateActivity = (GameRateActivity) target;
                            // Three rate tables are shown in a fixed order. Each showRates call
                            // gets the array field from the element under one key and from the
                            // element under its matching _data key: stm with stm_data, then jkm
                            // with jkm_data, then mm with mm_data. If any read or call throws, the
                            // remaining tables are skipped, and control still reaches the
                            // dismissal below.
                            gameRateActivity.showRates(body.g("stm").d().array, body.g("stm_data").d().array);
                            gameRateActivity.showRates(body.g("jkm").d().array, body.g("jkm_data").d().array);
                            gameRateActivity.showRates(body.g("mm").d().array, body.g("mm_data").d().array);
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else if (status.equals("error")) {
                        // A status of "error" and any other value differ only in the toast text;
                        // neither changes the screen.
                        Toast.makeText(((GameRateActivity) target).getApplicationContext(), "Error !!", 0).show();
                    } else {
                        Toast.makeText(((GameRateActivity) target).getApplicationContext(), "Try again", 0).show();
                    }
                    Dialog dialog = ((GameRateActivity) target).progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        ((GameRateActivity) target).progressDialog.dismiss();
                        return;
                    }
                    return;
                }
                // A non-2xx reply shows "Error" and dismisses without a null check, so the dialog
                // must exist.
                Log.d("Satta", "Login Fail");
                Toast.makeText(((GameRateActivity) target).getApplicationContext(), "Error", 0).show();
                ((GameRateActivity) target).progressDialog.dismiss();
                return;
            }
            case 1: {
                if (response.isSuccessful()) {
                    Log.d("Satta", "Responce Regisert");
                    K2.i_2 body = (K2.i_2) K2.f_2.of(response.body());
                    String status = body.g("status").f();
                    if (status.equals("success")) {
                        // The "data" text is rendered with Html.fromHtml using flag 0, the legacy
                        // mode, so tags in the server text become styled spans rather than literal
                        // markup.
                        String content = body.g("data").f();
                        try {
                            ((HowToPlayActivity) target).contentText.setText(Html.fromHtml(content, 0));
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else if (status.equals("error")) {
                        Toast.makeText(((HowToPlayActivity) target).getApplicationContext(), "Error !!", 0).show();
                    } else {
                        Toast.makeText(((HowToPlayActivity) target).getApplicationContext(), "Try again", 0).show();
                    }
                    Dialog dialog = ((HowToPlayActivity) target).progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        ((HowToPlayActivity) target).progressDialog.dismiss();
                        return;
                    }
                    return;
                }
                Log.d("Satta", "Login Fail");
                Toast.makeText(((HowToPlayActivity) target).getApplicationContext(), "Error", 0).show();
                ((HowToPlayActivity) target).progressDialog.dismiss();
                return;
            }
            case 2: {
                if (response.isSuccessful()) {
                    Log.d("KSH", "Responce Regisert");
                    K2.i_2 body = (K2.i_2) K2.f_2.of(response.body());
                    String status = body.g("status").f();
                    if (status.equals("success")) {
                        // On the login success path, email is optional: when the element under
                        // "email" is a K2.h_2 instance, an empty string is saved instead. id, name
                        // and mobile are read without such a check.
                        K2.i_2 data = body.g("data").e();
                        try {
                            String id = data.g("id").f();
                            String name = data.g("name").f();
                            K2.f_2 emailElement = data.g("email");
                            String email;
                            if (!(emailElement instanceof K2.h_2)) {
                                email = data.g("email").f();
                            } else {
                                email = "";
                            }
                            AppConfig.saveUser((LoginActivity) target, id, name, email, data.g("mobile").f());
                            // The token goes into the default SharedPreferences under "api_token"
                            // through commit, which writes synchronously, so it is stored before
                            // HomeActivity is started below.
                            String apiToken = data.g("api_token").f();
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(((LoginActivity) target).getApplicationContext()).edit();
                            editor.putString("api_token", apiToken);
                            editor.commit();
                            Toast.makeText((LoginActivity) target, "Login Successfully", 0).show();
                            // The shared apiService is set to null only after the new token has
                            // been committed.
                            FFBilliniorApp.apiService = null;
                            LoginActivity loginActivity = (LoginActivity) target;
                            // Starting HomeActivity and then finishing the login screen leaves the
                            // home screen on top, with login no longer on the back stack. If any
                            // step in this block throws, the later steps are skipped and the login
                            // screen stays open.
                            loginActivity.startActivity(new Intent(loginActivity.getApplicationContext(), HomeActivity.class));
                            ((LoginActivity) target).finish();
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else if (status.equals("error")) {
                        // For "error" the toast names an invalid mobile or password, and the
                        // screen stays open so the user can try again.
                        Toast.makeText(((LoginActivity) target).getApplicationContext(), "Invalid mobile or password !!", 0).show();
                    } else {
                        Toast.makeText(((LoginActivity) target).getApplicationContext(), "Try again", 0).show();
                    }
                    Dialog dialog = ((LoginActivity) target).progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        ((LoginActivity) target).progressDialog.dismiss();
                        return;
                    }
                    return;
                }
                // A non-2xx reply shows "Login Fail" and dismisses without a null check.
                Log.d("KSH", "Login Fail");
                Toast.makeText(((LoginActivity) target).getApplicationContext(), "Login Fail", 0).show();
                ((LoginActivity) target).progressDialog.dismiss();
                return;
            }
            case 3: {
                if (response.isSuccessful()) {
                    Log.d("Satta", "Responce");
                    K2.i_2 body = (K2.i_2) K2.f_2.of(response.body());
                    Log.d("Satta", "Responce:success");
                    ((MyBidsActivity) target).bidItems = new ArrayList<>();
                    // bidItems was replaced just above, before this check. A non-success status
                    // therefore leaves an empty list, and the list view keeps its old adapter.
                    if (body.g("status").f().equals("success")) {
                        // contact and whatsapp are written to static fields on AppConfig only when
                        // their elements are not K2.h_2 instances; otherwise the previous values
                        // are kept rather than cleared.
                        K2.f_2 contact = body.g("contact");
                        if (!(contact instanceof K2.h_2)) {
                            AppConfig.contact = body.g("contact").f();
                        }
                        K2.f_2 whatsapp = body.g("whatsapp");
                        if (!(whatsapp instanceof K2.h_2)) {
                            AppConfig.whatsapp = body.g("whatsapp").f();
                        }
                        // Items are added in a fixed order: starline, starline2, jackpot, then
                        // each market in the order the array holds them. For example, a body with
                        // starline, jackpot and two markets gives four items with types
                        // "starline", "jackpot", "main" and "main".
                        K2.f_2 starline = body.g("starline");
                        if (!(starline instanceof K2.h_2)) {
                            K2.i_2 starlineObject = body.g("starline").e();
                            GameItem item = new GameItem();
                            item.id = starlineObject.g("id").f();
                            item.name = starlineObject.g("name").f();
                            item.type = "starline";
                            ((MyBidsActivity) target).bidItems.add(item);
                        }
                        K2.f_2 starline2 = body.g("starline2");
                        if (!(starline2 instanceof K2.h_2)) {
                            // starline2 reuses the type "starline", so the two entries can be told
                            // apart only by id and name.
                            K2.i_2 starline2Object = body.g("starline2").e();
                            GameItem item = new GameItem();
                            item.id = starline2Object.g("id").f();
                            item.name = starline2Object.g("name").f();
                            item.type = "starline";
                            ((MyBidsActivity) target).bidItems.add(item);
                        }
                        K2.f_2 jackpot = body.g("jackpot");
                        if (!(jackpot instanceof K2.h_2)) {
                            K2.i_2 jackpotObject = body.g("jackpot").e();
                            GameItem item = new GameItem();
                            item.id = jackpotObject.g("id").f();
                            item.name = jackpotObject.g("name").f();
                            item.type = "jackpot";
                            ((MyBidsActivity) target).bidItems.add(item);
                        }
                        K2.f_2 markets = body.g("markets");
                        if (!(markets instanceof K2.h_2)) {
                            K2.e_2 marketArray = body.g("markets").d();
                            // Market entries are the only items here that carry open and close
                            // play flags and times.
                            for (int index = 0; index < marketArray.f.size(); index++) {
                                K2.i_2 market = marketArray.g(index).e();
                                GameItem item = new GameItem();
                                item.id = market.g("id").f();
                                item.name = market.g("name").f();
                                item.type = "main";
                                market.g("status").c();
                                item.canPlayOpen = market.g("can_play_open").a();
                                item.openTime = market.g("open_time").f();
                                item.canPlayClose = market.g("can_play_close").a();
                                item.closeTime = market.g("close_time").f();
                                ((MyBidsActivity) target).bidItems.add(item);
                            }
                        }
                        ArrayList items = ((MyBidsActivity) target).bidItems;
                        // The last argument is 1 here and 0 for the results screen, in an
                        // otherwise identical call.
                        GameAdapter adapter = new GameAdapter(items, (MyBidsActivity) target, 1);
                        ((MyBidsActivity) target).bidsList.setAdapter(adapter);
                    } else {
                        Log.d("Satta", "onFailure");
                    }
                }
                Dialog dialog = ((MyBidsActivity) target).progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    ((MyBidsActivity) target).progressDialog.dismiss();
                    return;
                }
                return;
            }
            case 4: {
                if (response.isSuccessful()) {
                    Log.d("Satta", "Responce");
                    // This reply is cast to K2.e_2 and walked by position, and no status value is
                    // checked. Each element becomes one NotificationItem, whose title is the
                    // created_at text and whose value is the content text.
                    K2.e_2 notifications = (K2.e_2) K2.f_2.of(response.body());
                    ((NotificationsActivity) target).notificationItems = new ArrayList<>();
                    Log.d("Satta", "Responce:success");
                    for (int index = 0; index < notifications.f.size(); index++) {
                        K2.i_2 notification = notifications.g(index).e();
                        NotificationItem item = new NotificationItem();
                        notification.g("id").f();
                        item.title = notification.g("created_at").f();
                        item.value = notification.g("content").f();
                        ((NotificationsActivity) target).notificationItems.add(item);
                    }
                    ArrayList items = ((NotificationsActivity) target).notificationItems;
                    // MultiTypeAdapter is built with 1 and receives the list through its items
                    // field; the transactions screen instead passes its list to the constructor
                    // that takes items.
                    MultiTypeAdapter adapter = new MultiTypeAdapter(1);
                    adapter.items = items;
                    ((NotificationsActivity) target).notificationsList.setAdapter(adapter);
                }
                Dialog dialog = ((NotificationsActivity) target).progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    ((NotificationsActivity) target).progressDialog.dismiss();
                    return;
                }
                return;
            }
            case 5: {
                if (response.isSuccessful()) {
                    Log.d("bhhh", "Responce Regisert");
                    K2.i_2 body = (K2.i_2) K2.f_2.of(response.body());
                    String status = body.g("status").f();
                    // Points, bid list and game mode change only after the server confirms the
                    // bid. A failed or rejected bid leaves the pending values in place.
                    if (status.equals("success")) {
                        try {
                            Toast.makeText((PlayActivity) target, "Bid Place Successfully", 0).show();
                            // On success, AppSettings.points is copied into AppConfig.points, a
                            // new empty bid list is set and gameMode becomes an empty string
                            // before the play screen finishes.
                            AppConfig.points = AppSettings.points;
                            AppSettings.bidList = new ArrayList<>();
                            AppSettings.gameMode = "";
                            ((PlayActivity) target).finish();
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else if (status.equals("error")) {
                        // On "error" the server's message text is shown after the "Error : "
                        // prefix, and the play screen stays open with its bids.
                        Toast.makeText(((PlayActivity) target).getApplicationContext(), "Error : " + body.g("message").f(), 0).show();
                    } else {
                        Toast.makeText(((PlayActivity) target).getApplicationContext(), "Try again", 0).show();
                    }
                    Dialog dialog = ((PlayActivity) target).progressDialog;
                    if (dialog != null && dialog.isShowing()) {
                        ((PlayActivity) target).progressDialog.dismiss();
                        return;
                    }
                    return;
                }
                // A non-2xx reply shows "Fail" and dismisses without a null check.
                Log.d("bhhh", "Login Fail");
                Toast.makeText(((PlayActivity) target).getApplicationContext(), "Fail", 0).show();
                ((PlayActivity) target).progressDialog.dismiss();
                return;
            }
            case 6: {
                if (response.isSuccessful()) {
                    K2.i_2 body = (K2.i_2) K2.f_2.of(response.body());
                    // A null body is handled like an unsuccessful response below.
                    if (body != null) {
                        Log.d("Satta", "Responce");
                        if (body.g("status").f().equals("success")) {
                            K2.i_2 data = body.g("data").e();
                            try {
                                // Registration saves an empty email, because only id, name and
                                // mobile are read from data. It then follows the same order as
                                // login: commit the token, clear apiService, start HomeActivity,
                                // finish this screen.
                                AppConfig.saveUser((RegisterActivity) target, data.g("id").f(), data.g("name").f(), "", data.g("mobile").f());
                                String apiToken = data.g("api_token").f();
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(((RegisterActivity) target).getApplicationContext()).edit();
                                editor.putString("api_token", apiToken);
                                editor.commit();
                                Toast.makeText((RegisterActivity) target, "Register Successfully", 0).show();
                                FFBilliniorApp.apiService = null;
                                RegisterActivity registerActivity = (RegisterActivity) target;
                                registerActivity.startActivity(new Intent(registerActivity.getApplicationContext(), HomeActivity.class));
                                ((RegisterActivity) target).finish();
                            } catch (Exception e) {
                                e.toString();
                            }
                        } else {
                            Log.d("Satta", "Responce:eror");
                            // Every status other than "success" lands here, including "error". The
                            // leading empty string makes the concatenation turn a null message
                            // into the text "null" instead of throwing.
                            Toast.makeText(((RegisterActivity) target).getApplicationContext(), "" + body.g("message").f(), 0).show();
                        }
                        Dialog dialog = ((RegisterActivity) target).progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            ((RegisterActivity) target).progressDialog.dismiss();
                            return;
                        }
                        return;
                    }
                }
                // Reached for a non-2xx reply and for a 2xx reply whose parsed body is null. Both
                // show "Try again", and the dialog is checked before it is dismissed.
                Toast.makeText(((RegisterActivity) target).getApplicationContext(), "Try again", 0).show();
                Dialog dialog = ((RegisterActivity) target).progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    ((RegisterActivity) target).progressDialog.dismiss();
                }
                return;
            }
            case 7: {
                if (response.isSuccessful()) {
                    Log.d("Satta", "Responce");
                    K2.i_2 body = (K2.i_2) K2.f_2.of(response.body());
                    Log.d("Satta", "Responce:success");
                    ((ResultsActivity) target).resultItems = new ArrayList<>();
                    if (body.g("status").f().equals("success")) {
                        // The results screen follows the same steps as the bids screen: contact
                        // and whatsapp refresh AppConfig, then starline, starline2, jackpot and
                        // the markets add items in that order. Here every item also gets a
                        // secondName from name2.
                        K2.f_2 contact = body.g("contact");
                        if (!(contact instanceof K2.h_2)) {
                            AppConfig.contact = body.g("contact").f();
                        }
                        K2.f_2 whatsapp = body.g("whatsapp");
                        if (!(whatsapp instanceof K2.h_2)) {
                            AppConfig.whatsapp = body.g("whatsapp").f();
                        }
                        K2.f_2 starline = body.g("starline");
                        if (!(starline instanceof K2.h_2)) {
                            K2.i_2 starlineObject = body.g("starline").e();
                            GameItem item = new GameItem();
                            item.id = starlineObject.g("id").f();
                            item.name = starlineObject.g("name").f();
                            K2.f_2 name2Element = starlineObject.g("name2");
                            String name2;
                            // A K2.h_2 instance under name2 gives an empty secondName; any other
                            // element is read with f. The same rule is repeated for starline2,
                            // jackpot and each market below.
                            if (name2Element instanceof K2.h_2) {
                                name2 = "";
                            } else {
                                name2 = starlineObject.g("name2").f();
                            }
                            item.secondName = name2;
                            item.type = "starline";
                            ((ResultsActivity) target).resultItems.add(item);
                        }
                        K2.f_2 starline2 = body.g("starline2");
                        if (!(starline2 instanceof K2.h_2)) {
                            K2.i_2 starline2Object = body.g("starline2").e();
                            GameItem item = new GameItem();
                            item.id = starline2Object.g("id").f();
                            item.name = starline2Object.g("name").f();
                            K2.f_2 name2Element = starline2Object.g("name2");
                            String name2;
                            if (name2Element instanceof K2.h_2) {
                                name2 = "";
                            } else {
                                name2 = starline2Object.g("name2").f();
                            }
                            item.secondName = name2;
                            item.type = "starline";
                            ((ResultsActivity) target).resultItems.add(item);
                        }
                        K2.f_2 jackpot = body.g("jackpot");
                        if (!(jackpot instanceof K2.h_2)) {
                            K2.i_2 jackpotObject = body.g("jackpot").e();
                            GameItem item = new GameItem();
                            item.id = jackpotObject.g("id").f();
                            item.name = jackpotObject.g("name").f();
                            K2.f_2 name2Element = jackpotObject.g("name2");
                            if (!(name2Element instanceof K2.h_2)) {
                                item.secondName = jackpotObject.g("name2").f();
                            } else {
                                item.secondName = "";
                            }
                            item.type = "jackpot";
                            ((ResultsActivity) target).resultItems.add(item);
                        }
                        K2.f_2 markets = body.g("markets");
                        if (!(markets instanceof K2.h_2)) {
                            K2.e_2 marketArray = body.g("markets").d();
                            for (int index = 0; index < marketArray.f.size(); index++) {
                                K2.i_2 market = marketArray.g(index).e();
                                GameItem item = new GameItem();
                                item.id = market.g("id").f();
                                item.name = market.g("name").f();
                                K2.f_2 name2Element = market.g("name2");
                                if (!(name2Element instanceof K2.h_2)) {
                                    item.secondName = market.g("name2").f();
                                } else {
                                    item.secondName = "";
                                }
                                item.type = "main";
                                market.g("status").c();
                                item.canPlayOpen = market.g("can_play_open").a();
                                item.openTime = market.g("open_time").f();
                                item.canPlayClose = market.g("can_play_close").a();
                                item.closeTime = market.g("close_time").f();
                                ((ResultsActivity) target).resultItems.add(item);
                            }
                        }
                        ArrayList items = ((ResultsActivity) target).resultItems;
                        // Mode 0 here against 1 on the bids screen is the only difference in how
                        // the two screens build their GameAdapter.
                        GameAdapter adapter = new GameAdapter(items, (ResultsActivity) target, 0);
                        ((ResultsActivity) target).resultsList.setAdapter(adapter);
                    } else {
                        Log.d("Satta", "onFailure");
                    }
                }
                Dialog dialog = ((ResultsActivity) target).progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    ((ResultsActivity) target).progressDialog.dismiss();
                    return;
                }
                return;
            }
            case 8: {
                if (response.isSuccessful()) {
                    // The splash configuration arrives as a list of entries, each with a "key" and
                    // a "value". The loop stores the keys it knows and ignores the rest; when a
                    // key appears twice, the later entry wins.
                    Object body = K2.f_2.of(response.body());
                    if (body != null) {
                        Log.d("Satta", "Responce");
                        K2.e_2 entries = (K2.e_2) body;
                        try {
                            for (int index = 0; index < entries.f.size(); index++) {
                                K2.i_2 entry = entries.g(index).e();
                                // user_app_ver goes into the activity's latestVersion field.
                                // main_banner and banner_marque are saved in default
                                // SharedPreferences under their own names, while qr_code is saved
                                // under the different name payment_qr.
                                if (entry.g("key").f().equals("user_app_ver")) {
                                    ((SplashActivity) target).latestVersion = entry.g("value").f();
                                } else if (entry.g("key").f().equals("main_banner")) {
                                    String mainBanner = entry.g("value").f();
                                    // Each value is committed on its own. A banner saved before a
                                    // later entry throws therefore stays saved, even though the
                                    // rest of the loop and the version check are skipped.
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(((SplashActivity) target).getApplicationContext()).edit();
                                    editor.putString("main_banner", mainBanner);
                                    editor.commit();
                                } else if (entry.g("key").f().equals("banner_marque")) {
                                    String bannerMarquee = entry.g("value").f();
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(((SplashActivity) target).getApplicationContext()).edit();
                                    editor.putString("banner_marque", bannerMarquee);
                                    editor.commit();
                                } else if (entry.g("key").f().equals("qr_code")) {
                                    String qrCode = entry.g("value").f();
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(((SplashActivity) target).getApplicationContext()).edit();
                                    editor.putString("payment_qr", qrCode);
                                    editor.commit();
                                }
                            }
                            Log.d("Satta", "Latest Version" + ((SplashActivity) target).latestVersion);
                            // The dialog is closed here, before the version decision, so the
                            // isShowing check at the end of this case usually finds nothing to
                            // dismiss.
                            Dialog dialog = ((SplashActivity) target).progressDialog;
                            if (dialog != null && dialog.isShowing()) {
                                ((SplashActivity) target).progressDialog.dismiss();
                            }
                            String latestVersion = ((SplashActivity) target).latestVersion;
                            // latestVersion is null when no user_app_ver value has been stored in
                            // the field, and the login check then runs as if the app were current.
                            // The comparison below is equality ignoring case, not an ordering:
                            // with appVersion "1.2", a latestVersion of "1.2" goes to checkLogin,
                            // while "1.3" or "1.1" both raise the update prompt.
                            if (latestVersion == null) {
                                Log.d("Satta", "checklo");
                                SplashActivity.checkLogin((SplashActivity) target);
                            } else if (!((SplashActivity) target).appVersion.equalsIgnoreCase(latestVersion)) {
                                // When the activity is already finishing, neither the prompt nor
                                // checkLogin runs.
                                if (!((SplashActivity) target).isFinishing()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder((SplashActivity) target);
                                    builder.setTitle("A New Update is Available");
                                    // SplashDialogClickListener with kind 0 receives the update button press.
                                    SplashDialogClickListener updateListener = new SplashDialogClickListener((SplashActivity) target, 0);
                                    builder.setPositiveButton("Update", updateListener);
                                    // setCancelable(false) stops back presses and outside taps
                                    // from closing the prompt; "Update" is its only button.
                                    builder.setCancelable(false);
                                    builder.create().show();
                                }
                            } else {
                                Log.d("Satta", "checklo");
                                SplashActivity.checkLogin((SplashActivity) target);
                            }
                        } catch (Exception e) {
                            e.toString();
                        }
                    } else {
                        // A null parsed body is only logged: no toast appears, and checkLogin is
                        // not called.
                        Log.d("Satta", "Responce null");
                    }
                } else {
                    // A non-2xx reply shows "Try Again" and, as with a null body, never reaches
                    // checkLogin.
                    Log.d("Satta", "Responce fail");
                    Toast.makeText(((SplashActivity) target).getApplicationContext(), "Try Again", 0).show();
                }
                // This closes the dialog on the failure and null-body paths; on the success path
                // it is normally closed already.
                Dialog dialog = ((SplashActivity) target).progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    ((SplashActivity) target).progressDialog.dismiss();
                    return;
                }
                return;
            }
            case 9:
                // onStarlineResponse checks the status code itself and closes the dialog for both
                // outcomes.
                onStarlineResponse(call, response);
                return;
            case 10: {
                if (response.isSuccessful()) {
                    Log.d("Satta", "Responce");
                    // Transactions arrive as a bare list with no status value. Each entry maps
                    // remark to title, created_at to createdAt, points to points and user_balance
                    // to detail, all read with f. The list goes to the MultiTypeAdapter
                    // constructor that takes items directly.
                    K2.e_2 transactions = (K2.e_2) K2.f_2.of(response.body());
                    ArrayList items = new ArrayList<>();
                    Log.d("Satta", "Responce:success");
                    for (int index = 0; index < transactions.f.size(); index++) {
                        K2.i_2 transaction = transactions.g(index).e();
                        TransactionItem item = new TransactionItem();
                        transaction.g("id").f();
                        item.title = transaction.g("remark").f();
                        item.createdAt = transaction.g("created_at").f();
                        item.points = transaction.g("points").f();
                        item.detail = transaction.g("user_balance").f();
                        items.add(item);
                    }
                    ((TransactionsActivity) target).recyclerView.setAdapter(new MultiTypeAdapter(items));
                }
                Dialog dialog = ((TransactionsActivity) target).progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    ((TransactionsActivity) target).progressDialog.dismiss();
                    return;
                }
                return;
            }
            default: {
                if (response.isSuccessful()) {
                    Log.d("Satta", "Responce");
                    // Withdrawals use the same list shape as transactions, but no title is set,
                    // and detail holds the entry's status text rather than a balance. The list is
                    // shown through a ResultsAdapter tied to this screen.
                    K2.e_2 withdrawals = (K2.e_2) K2.f_2.of(response.body());
                    ArrayList items = new ArrayList<>();
                    Log.d("Satta", "Responce:success");
                    for (int index = 0; index < withdrawals.f.size(); index++) {
                        K2.i_2 withdrawal = withdrawals.g(index).e();
                        TransactionItem item = new TransactionItem();
                        withdrawal.g("id").f();
                        item.createdAt = withdrawal.g("created_at").f();
                        item.points = withdrawal.g("points").f();
                        item.detail = withdrawal.g("status").f();
                        items.add(item);
                    }
                    WithdrawHistoryActivity withdrawHistoryActivity = (WithdrawHistoryActivity) target;
                    ResultsAdapter adapter = new ResultsAdapter(items, withdrawHistoryActivity);
                    ((WithdrawHistoryActivity) target).recyclerView.setAdapter(adapter);
                }
                // As on the other list screens, the dialog closes for both 2xx and non-2xx
                // replies, and only if it exists and is showing.
                Dialog dialog = ((WithdrawHistoryActivity) target).progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    ((WithdrawHistoryActivity) target).progressDialog.dismiss();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Builds the observer-set form, with kind 14 and an empty LinkedHashSet as target, which keeps
     * observers in insertion order and holds each one at most once. Only unregister works with
     * this form; onResponse and onFailure would send kind 14 to their default branches.
     */
    public ResponseHandler() {
        kind = 14;
        target = new LinkedHashSet<>();
    }
}
