/*
 * Serves HomeActivity in three roles: pull-to-refresh, bottom-navigation selection, and reply
 * handling for network calls. As a reply callback, mode 2 parses the home reply into
 * activity.gameItems, copies the contact numbers and the user's points into AppConfig, installs a
 * new ResultsAdapter on gameList, and closes the dialog. Every other mode treats the reply as a
 * token update and records the token in default SharedPreferences. State passes through
 * HomeActivity fields and AppConfig statics, which other screens such as the help line and play
 * screens read.
 */
package app.listeners;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ui.ResultsAdapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.zalrano.ffbillionaire.HomeActivity;
import com.google.android.material.navigation.NavigationBarView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.ActivityCallbacks;

import config.AppConfig;

import java.util.ArrayList;

import model.GameResult;

public final class HomeCallback implements SwipeRefreshLayout.OnRefreshListener, NavigationBarView.OnItemSelectedListener, Callback {
    public final HomeActivity activity;
    public final int mode;

    public HomeCallback(HomeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0: pull to refresh reloads the market list, which shows its own dialog.
    @Override
    public void onRefresh() {
        // The spinner is stopped before the reload starts, so it disappears immediately rather
        // than when the data arrives.
        activity.swipeRefresh.setRefreshing(false);
        activity.loadLotteryForToday();
    }

    // Mode 1: the bottom navigation's item handling is ActivityCallbacks kind 2.
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // A new ActivityCallbacks of kind 2 is built for each selection and given this listener.
        // The null first argument and the returned boolean pass straight through.
        return new ActivityCallbacks(2, this).onMenuItemSelected(null, item);
    }

    @Override
    public void onFailure(Call request, Throwable t) {
        // Only mode 2 shows a toast and closes the dialog on failure. The token-update mode only
        // logs.
        switch (mode) {
            case 2:
                Toast.makeText(activity.getApplicationContext(), "Try again", Toast.LENGTH_SHORT).show();
                Log.d("Satta", "onFailure" + t.getMessage());
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                break;
            default:
                Log.d("Satta", "FCM Token Responce Failed");
                break;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (mode) {
            default:
                // fcm_token2 is stored only on "success". The saved value is read from
                // AppConfig.fcmToken at this moment, not from the response.
                if(response.isSuccessful()) {
                    K2.i_2 result = (K2.i_2) K2.f_2.of(response.body());
                    if (result != null) {
                        Log.d("Satta", "FCM Token Change");
                        if (result.g("status").f().equals("success")) {
                            Context context = activity.getApplicationContext();
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                            editor.putString("fcm_token2", AppConfig.fcmToken(context));
                            // commit() writes synchronously, and Retrofit on Android calls back on
                            // the main thread, so the write blocks that thread briefly.
                            editor.commit();
                            Log.d("Satta", "fcm updated");
                        } else {
                            Log.d("Satta", "fcm not updated");
                        }
                    } else {
                        Log.d("Satta", "FCM Token Change Failed");
                    }
                }else{
                    Log.d("Satta","Responce fail");
                }
                break;
            case 2:
                if(response.isSuccessful()) {
                    Log.d("Satta", "Responce");
                    K2.i_2 result = (K2.i_2) K2.f_2.of(response.body());
                    Log.d("Satta", "Responce:success");
                    // gameItems is replaced before the status check. A non-"success" reply
                    // therefore empties the list but does not install a new adapter.
                    activity.gameItems = new ArrayList<>();
                    if (result.g("status").f().equals("success")) {
                        // A top-level entry is used only when it is not a K2.h_2. contact and
                        // whatsapp then feed ContactClickListener's dial and chat actions.
                        if (!(result.g("contact") instanceof K2.h_2))
                            AppConfig.contact = result.g("contact").f();
                        if (!(result.g("whatsapp") instanceof K2.h_2))
                            AppConfig.whatsapp = result.g("whatsapp").f();
                        // The list is built in this order: starline, starline2, jackpot, then each
                        // market in server order. For example, a reply with starline, jackpot and
                        // two markets yields four rows, in that order.
                        if (!(result.g("starline") instanceof K2.h_2)) {
                            K2.i_2 resdt = result.g("starline").e();
                            GameResult playOption = new GameResult();
                            playOption.id = resdt.g("id").f();
                            playOption.name = resdt.g("name").f();
                            // A missing name2 becomes an empty string, and the entry is still
                            // added.
                            playOption.secondName = resdt.g("name2") instanceof K2.h_2 ? "" : resdt.g("name2").f();
                            playOption.type = "starline";
                            activity.gameItems.add(playOption);
                        }
                        if (!(result.g("starline2") instanceof K2.h_2)) {
                            K2.i_2 resdt = result.g("starline2").e();
                            GameResult playOption = new GameResult();
                            playOption.id = resdt.g("id").f();
                            playOption.name = resdt.g("name").f();
                            playOption.secondName = resdt.g("name2") instanceof K2.h_2 ? "" : resdt.g("name2").f();
                            // starline2 is also typed "starline", so the two entries differ only
                            // by id and name.
                            playOption.type = "starline";

                            activity.gameItems.add(playOption);
                        }
                        if (!(result.g("jackpot") instanceof K2.h_2)) {
                            K2.i_2 resdt = result.g("jackpot").e();
                            GameResult playOption = new GameResult();
                            playOption.id = resdt.g("id").f();
                            playOption.name = resdt.g("name").f();
                            playOption.secondName = resdt.g("name2") instanceof K2.h_2 ? "" : resdt.g("name2").f();
                            playOption.type = "jackpot";
                            activity.gameItems.add(playOption);
                        }
                        if (!(result.g("markets") instanceof K2.h_2)) {
                            K2.e_2 resarray = result.g("markets").d();
                            // resarray.f.size() bounds the loop, so an empty markets array adds no
                            // rows.
                            for(int i=0;i<resarray.f.size();i++) {
                                K2.i_2 resdt = resarray.g(i).e();
                                GameResult playOption = new GameResult();
                                playOption.id = resdt.g("id").f();
                                playOption.name = resdt.g("name").f();
                                playOption.secondName = resdt.g("name2") instanceof K2.h_2 ? "" : resdt.g("name2").f();
                                playOption.type = "main";
                                // market status is read but not stored
                                resdt.g("status").c();
                                // Only "main" entries get the open and close flags and times. The
                                // three special entries leave those fields at GameResult's
                                // defaults.
                                playOption.canPlayOpen = resdt.g("can_play_open").a();
                                playOption.openTime = resdt.g("open_time").f();
                                playOption.canPlayClose = resdt.g("can_play_close").a();
                                playOption.closeTime = resdt.g("close_time").f();
                                activity.gameItems.add(playOption);
                            }
                        }
                        if (!(result.g("user") instanceof K2.h_2)) {
                            K2.i_2 resdt = result.g("user").e();
                            activity.userJson = resdt;
                            // A user status of 0 triggers logout, but parsing continues and points
                            // are still copied.
                            if (resdt.g("status").c() == 0) {
                                activity.logout();
                            }
                            // AppConfig.points changes only when a user entry is present.
                            // Otherwise the previous value stays.
                            AppConfig.points = resdt.g("points").c();
                        }
                        // Each successful reply builds a new adapter on the current gameItems and
                        // replaces the one on gameList.
                        ResultsAdapter resultsAdapter = new ResultsAdapter();
                        resultsAdapter.items = activity.gameItems;
                        resultsAdapter.activity = activity;
                        activity.gameList.setAdapter(resultsAdapter);
                    } else {
                        Log.d("Satta", "onFailure");
                    }
                }

                // For any mode 2 response, the dialog closes and the drawer refreshes, even when
                // response.isSuccessful() is false.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // refreshDrawerHeader runs after userJson and AppConfig.points are updated, so on
                // success the header shows the new values.
                activity.refreshDrawerHeader();
                break;
        }

    }
}
