/*
 * Dispatches callbacks from menus, cascading popups, profile installation, view model creation and
 * Retrofit calls. The kind value is fixed at construction and chooses the behaviour, and each
 * method acts on the object held in target. Menu presenter methods cast target to
 * ToolbarMenuPresenter and forward to its callback. Hover methods cast target to CascadingPopup
 * and schedule or cancel HoverTask messages on its handler. Network callbacks use kinds 24 to 28
 * plus a default branch, and each casts target to a specific activity. They turn the JSON body
 * into toasts, navigation or list adapters, then dismiss that activity's progress dialog.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.extras.ExtrasCopy;
import app.extras.ViewModelInitializer;
import app.http.TimeUnitConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import app.listeners.HomeCallback;
import app.menu.ActionMenu;
import app.menu.ActionMenuEntry;
import app.menu.ActionSubMenu;
import app.menu.CascadingEntry;
import app.menu.CascadingPopup;
import app.menu.HoverTask;
import app.menu.MenuCallback;
import app.menu.MenuPresenterCallback;
import model.PaymentItem;
import model.ResultItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import androidx.viewpager.widget.ViewPager;
import androidx.profileinstaller.ProfileInstaller;
import app.settings.Settings;
import app.text.StringFormats;
import app.ui.MultiTypeAdapter;
import app.ui.ResultsAdapter;
import app.widget.MenuHoverListener;
import app.widget.ToolbarMenuPresenter;

import com.zalrano.ffbillionaire.BankAccountActivity;
import com.zalrano.ffbillionaire.ChangePwdActivity;
import com.zalrano.ffbillionaire.CreditRequestActivity;
import com.zalrano.ffbillionaire.DebitRequestActivity;
import com.zalrano.ffbillionaire.DepositHistoryActivity;
import com.zalrano.ffbillionaire.DisplayBidsActivity;
import com.zalrano.ffbillionaire.DisplayResultActivity;
import com.zalrano.ffbillionaire.HelpLineActivity;
import com.zalrano.ffbillionaire.HomeActivity;
import com.zalrano.ffbillionaire.MyBidsActivity;
import com.zalrano.ffbillionaire.R;
import com.zalrano.ffbillionaire.ResultsActivity;
import com.zalrano.ffbillionaire.UpiPaymentActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

// One callback object for many listener roles; kind selects the behaviour and target is the object it works on.
public class ActivityCallbacks implements MenuCallback, ViewPager.OnPageChangeListener, ProfileInstaller.DiagnosticsCallback, MenuHoverListener, MenuPresenterCallback, Callback<JsonElement> {
   /**
    * Only onMenuModeChange, onMenuItemSelected, onFailure and onResponse switch on this value;
    * every other method ignores it and relies on the type of target alone.
    */
   public final int kind;
   /**
    * Not final, and each callback casts it to the type its kind expects, so a kind paired with the
    * wrong target fails with ClassCastException when that callback runs.
    */
   public Object target;

   public ActivityCallbacks(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   private final void handleMenu(ActionMenu menu) {
   }

   @Override
   public void onCloseMenu(ActionMenu menu, boolean allMenusAreClosing) {
      // Closing a submenu also closes the root menu reached through its parent, before the
      // presenter's callback is told.
      if (menu instanceof ActionSubMenu) {
         ((ActionSubMenu)menu).parentMenu.getRootMenu().close(false);
      }

      // The presenter callback may be null, in which case the close is not forwarded.
      MenuPresenterCallback callback = ((ToolbarMenuPresenter) this.target).callback;
      if (callback != null) {
         callback.onCloseMenu(menu, allMenusAreClosing);
         return;
      }
   }

   @Override
   public boolean onOpenSubMenu(ActionMenu subMenu) {
      ToolbarMenuPresenter presenter = (ToolbarMenuPresenter) this.target;
      ActionMenu ownMenu = presenter.menu;
      boolean handled = false;
      // The presenter's own top-level menu is not treated as a submenu: no id is recorded and
      // false is returned.
      if (subMenu == ownMenu) {
         return false;
      }
      // Records which submenu item was opened; the cast assumes any menu other than the
      // presenter's own is an ActionSubMenu.
      presenter.openSubMenuId = ((ActionSubMenu)subMenu).item.itemId;
      MenuPresenterCallback callback = presenter.callback;
      // Without a callback the result stays false, so the open is reported as unhandled.
      if (callback != null) {
         handled = callback.onOpenSubMenu(subMenu);
      }

      return handled;
   }

   @Override
   public void onItemHoverEnter(ActionMenu menu, ActionMenuEntry item) {
      CascadingPopup popup = (CascadingPopup)this.target;
      // Entering any item cancels every pending hover task on the popup's handler, because a null
      // token matches all messages.
      popup.handler.removeCallbacksAndMessages(null);
      ArrayList showingMenus = popup.showingMenus;
      int size = showingMenus.size();

      // Looks for the showing entry whose menu is the hovered one; if none matches, nothing is
      // scheduled.
      for(int index = 0; index < size; ++index) {
         if (menu == ((CascadingEntry)showingMenus.get(index)).menu) {
            // The entry after the hovered menu, if any, is handed to the delayed task.
            CascadingEntry nextEntry;
            pickNext: {
               index += 1;
               if (index < showingMenus.size()) {
                  nextEntry = (CascadingEntry)showingMenus.get(index);
                  break pickNext;
               }

               nextEntry = null;
            }

            // The task runs 200 ms after now on the uptime clock; for example, hovering at uptime
            // 5000 schedules it for 5200.
            long uptime = SystemClock.uptimeMillis() + 200L;
            // The menu is used as the message token so that onItemHoverExit for the same menu can
            // cancel this task before it fires.
            popup.handler.postAtTime(new HoverTask(this, nextEntry, item, menu), menu, uptime);
            return;
         }
      }
   }

   @Override
   public void onMenuModeChange(ActionMenu menu) {
      // Kind 2 ignores mode changes. Every other kind forwards them to the MenuCallback held in target.
      switch (this.kind) {
         case 2:
            return;
         default:
            MenuCallback callback = (MenuCallback) this.target;
            if (callback != null) {
               callback.onMenuModeChange(menu);
            }
      }
   }

   @Override
   public boolean onMenuItemSelected(ActionMenu menu, MenuItem item) {
      switch (this.kind) {
         // Kind 2 serves the bottom navigation: target is a HomeCallback, and its activity starts
         // the screen that matches the item id.
         case 2: {
            Object listener = this.target;
            if (listener != null) {
               HomeCallback homeCallback = (HomeCallback) listener;
               int itemId = item.getItemId();
               Context context = homeCallback.activity;
               if (itemId == R.id.bottom_nav_bank) {
                  context.startActivity(new Intent(context.getApplicationContext(), BankAccountActivity.class));
               } else if (itemId == R.id.bottom_nav_bids) {
                  context.startActivity(new Intent(context.getApplicationContext(), MyBidsActivity.class));
               } else if (itemId == R.id.bottom_nav_results) {
                  context.startActivity(new Intent(context.getApplicationContext(), ResultsActivity.class));
               } else if (itemId == R.id.bottom_nav_contact) {
                  context.startActivity(new Intent(context.getApplicationContext(), HelpLineActivity.class));
               }

               // Any item, even one matching none of the four ids, is reported as handled while a
               // listener is present.
               return true;
            } else {
               return false;
            }
         }
         default: {
            // All kinds other than 2 leave item selection unhandled.
            boolean handled = false;
            return handled;
         }
      }
   }

   @Override
   public void onResultReceived(int code, Object data) {
      String message;
      // Maps profile installer result codes to log names, with code 9 and any unknown code getting
      // an empty message; after logging, the code is set as the result code of the
      // ProfileInstallReceiver in target.
      switch (code) {
         case 1:
            message = "RESULT_INSTALL_SUCCESS";
            break;
         case 2:
            message = "RESULT_ALREADY_INSTALLED";
            break;
         case 3:
            message = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
         case 4:
            message = "RESULT_NOT_WRITABLE";
            break;
         case 5:
            message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
         case 6:
            message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
         case 7:
            message = "RESULT_IO_EXCEPTION";
            break;
         case 8:
            message = "RESULT_PARSE_EXCEPTION";
            break;
         case 9:
         default:
            message = "";
            break;
         case 10:
            message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
         case 11:
            message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
      }

      // Codes 6, 7 and 8 are logged as errors with data cast to Throwable as the cause; every
      // other code goes to the debug log.
      if (code != 6 && code != 7 && code != 8) {
         Log.d("ProfileInstaller", message);
      } else {
         Log.e("ProfileInstaller", message, (Throwable)data);
      }

      ((ProfileInstallReceiver)this.target).setResultCode(code);
   }

   @Override
   public void onPageSelected(int position) {
   }

   public void onProfileCompressed() {
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   // Diagnostic 5 is "profile is compressed" in later profileinstaller releases; other codes are not logged.
   @Override
   public void onDiagnosticReceived(int code, Object data) {
      if (code == 5) {
         onProfileCompressed();
      }
   }

   /**
    * Scans every initializer in target and builds the model from extras when its class equals
    * modelClass; the loop does not stop at the first match, so the last matching initializer's
    * result wins.
    */
   public ViewModel create(Class modelClass, ExtrasCopy extras) {
      ViewModel viewModel = null;

      for(ViewModelInitializer initializer : (ViewModelInitializer[])this.target) {
         if (initializer.modelClass.equals(modelClass)) {
            viewModel = initializer.initializer.apply(extras);
         }
      }

      // An IllegalArgumentException naming the class is thrown when no initializer matches or when
      // the matching one returns null.
      if (viewModel != null) {
         return viewModel;
      } else {
         StringBuilder message = new StringBuilder();
         message.append("No initializer set for given class ");
         message.append(modelClass.getName());
         throw new IllegalArgumentException(message.toString());
      }
   }

   @Override
   public void onFailure(Call call, Throwable error) {
      // For kinds 24, 27, 28 and the default, a failure shows a toast, logs the message, and
      // dismisses the dialog only if it exists and is showing; kinds 25 and 26 only log and
      // dismiss.
      switch (this.kind) {
         case 24: {
            ChangePwdActivity activity = (ChangePwdActivity) this.target;
            // The duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity.getApplicationContext(), "Try again", 0).show();
            Log.d("bhh", "onFailure" + error.getMessage());
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
               activity.progressDialog.dismiss();
            }

            return;
         }
         case 25:
            Log.d("Satta", "Responce fail");
            ((CreditRequestActivity) this.target).progressDialog.dismiss();
            return;
         case 26:
            Log.d("Satta", "Responce fail");
            ((DebitRequestActivity) this.target).progressDialog.dismiss();
            return;
         case 27: {
            DepositHistoryActivity activity = (DepositHistoryActivity) this.target;
            Toast.makeText(activity.getApplicationContext(), "Try again", 0).show();
            Log.d("Satta", "onFailure" + error.getMessage());
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
               activity.progressDialog.dismiss();
            }

            return;
         }
         case 28: {
            DisplayBidsActivity activity = (DisplayBidsActivity) this.target;
            Toast.makeText(activity.getApplicationContext(), "Try again", 0).show();
            Log.d("Satta", "onFailure" + error.getMessage());
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
               activity.progressDialog.dismiss();
            }

            return;
         }
         default: {
            // The default branch serves the result screen, so its target must be a
            // DisplayResultActivity.
            DisplayResultActivity activity = (DisplayResultActivity) this.target;
            Toast.makeText(activity.getApplicationContext(), "Try again", 0).show();
            Log.d("bhhh", "onFailure" + error.getMessage());
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
               activity.progressDialog.dismiss();
            }

            return;
         }
      }
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public void onResponse(Call call, Response response) {
      // Each kind expects a different body shape: a JsonObject with status for 24, 25, 26 and the
      // default, a bare JsonArray for 27, and an object holding a data array for 28.
      switch (this.kind) {
         case 24: {
            // Kind 24 does nothing when the call is unsuccessful or the body is null, and it does
            // not dismiss the dialog in that case either.
            if (response.isSuccessful()) {
               Object body = response.body();
               if (body != null) {
                  Log.d("bhh", "Responce");
                  JsonObject json = (JsonObject)body;
                  String status = json.get("status").getAsString();
                  boolean success = status.equals("success");
                  ChangePwdActivity activity = (ChangePwdActivity)this.target;
                  // A success status confirms with a toast and finishes the password screen.
                  if (success) {
                     Log.d("bhh", "Responce:success");
                     if (status.equals("success")) {
                        Toast.makeText(activity, "Password changed Successfully", 0).show();
                        activity.finish();
                     } else if (status.equals("error")) {
                        Context context = activity.getApplicationContext();
                        StringBuilder message = new StringBuilder();
                        message.append("");
                        message.append(json.get("message").getAsString());
                        Toast.makeText(context, message.toString(), 0).show();
                     } else {
                        Toast.makeText(activity.getApplicationContext(), "Try again", 0).show();
                     }

                     Dialog dialog = activity.progressDialog;
                     if (dialog != null && dialog.isShowing()) {
                        activity.progressDialog.dismiss();
                     }
                  } else {
                     // Any status other than success, including error, shows the server's message
                     // field as the toast text; the empty prefix leaves that text unchanged.
                     Log.d("bhh", "Responce:eror");
                     Context context = activity.getApplicationContext();
                     StringBuilder message = new StringBuilder();
                     message.append("");
                     message.append(json.get("message").getAsString());
                     Toast.makeText(context, message.toString(), 0).show();
                  }

                  // The showing check guards this second dismissal, so a dialog already dismissed
                  // on the success path is left alone.
                  Dialog dialog = activity.progressDialog;
                  if (dialog != null && dialog.isShowing()) {
                     activity.progressDialog.dismiss();
                  }

                  return;
               }
            }

            return;
         }
         // Kind 25 starts a credit payment: on success, payment_url and oid from the server are
         // stored in default shared preferences before UpiPaymentActivity is opened.
         case 25: {
            boolean successful = response.isSuccessful();
            CreditRequestActivity activity = (CreditRequestActivity)this.target;
            if (successful) {
               Log.d("Satta", "Responce Regisert");
               JsonObject json = (JsonObject)response.body();
               String status = json.get("status").getAsString();
               if (status.equals("success")) {
                  Context context = activity.getApplicationContext();
                  String paymentUrl = json.get("payment_url").getAsString();
                  String orderId = json.get("oid").getAsString();
                  SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                  SharedPreferences.Editor editor = preferences.edit();
                  editor.putString("paytm_token", paymentUrl);
                  editor.putString("paytm_oid", orderId);
                  // commit writes synchronously, so the stored values are in place before the
                  // payment screen is launched.
                  editor.commit();
                  Intent intent = new Intent(activity.getApplicationContext(), UpiPaymentActivity.class);
                  // The request code 1001 is what the activity's onActivityResult receives when
                  // the payment screen returns.
                  activity.startActivityForResult(intent, 1001);
               } else if (status.equals("error")) {
                  Context context = activity.getApplicationContext();
                  StringBuilder message = new StringBuilder();
                  // An error status shows the server message prefixed with "Error : ".
                  message.append("Error : ");
                  message.append(json.get("message").getAsString());
                  Toast.makeText(context, message.toString(), 0).show();
               } else {
                  Toast.makeText(activity.getApplicationContext(), "Try again", 0).show();
               }

               Dialog dialog = activity.progressDialog;
               if (dialog != null && dialog.isShowing()) {
                  activity.progressDialog.dismiss();
               }
            } else {
               // An unsuccessful HTTP status shows Login Fail and dismisses the dialog without
               // checking whether it is showing.
               Log.d("Satta", "Login Fail");
               Toast.makeText(activity.getApplicationContext(), "Login Fail", 0).show();
               activity.progressDialog.dismiss();
            }

            return;
         }
         // Kind 26 submits a debit request: success returns to HomeActivity and finishes this
         // screen, while error and other statuses behave as in kind 25.
         case 26: {
            boolean successful = response.isSuccessful();
            DebitRequestActivity activity = (DebitRequestActivity)this.target;
            if (successful) {
               Log.d("Satta", "Responce Regisert");
               JsonObject json = (JsonObject)response.body();
               String status = json.get("status").getAsString();
               if (status.equals("success")) {
                  Toast.makeText(activity, "Request Sent Successfully", 0).show();
                  Context context = activity.getApplicationContext();
                  Intent intent = new Intent(context, HomeActivity.class);
                  activity.startActivity(intent);
                  activity.finish();
               } else if (status.equals("error")) {
                  Context context = activity.getApplicationContext();
                  StringBuilder message = new StringBuilder();
                  message.append("Error : ");
                  message.append(json.get("message").getAsString());
                  Toast.makeText(context, message.toString(), 0).show();
               } else {
                  Toast.makeText(activity.getApplicationContext(), "Try again", 0).show();
               }

               Dialog dialog = activity.progressDialog;
               if (dialog != null && dialog.isShowing()) {
                  activity.progressDialog.dismiss();
               }
            } else {
               Log.d("Satta", "Login Fail");
               Toast.makeText(activity.getApplicationContext(), "Login Fail", 0).show();
               activity.progressDialog.dismiss();
            }

            return;
         }
         // Kind 27 lists deposit history: each element of the top-level array becomes a
         // PaymentItem holding created_at, points and status, in server order.
         case 27: {
            boolean successful = response.isSuccessful();
            DepositHistoryActivity activity = (DepositHistoryActivity)this.target;
            if (successful) {
               Log.d("Satta", "Responce");
               JsonArray rows = (JsonArray)response.body();
               ArrayList items = new ArrayList();
               Log.d("Satta", "Responce:success");

               // An empty array still installs a new adapter, which replaces any previous list
               // with an empty one.
               for(int index = 0; index < rows.size(); ++index) {
                  JsonObject row = rows.get(index).getAsJsonObject();
                  PaymentItem item = new PaymentItem();
                  row.get("id").getAsString();
                  item.createdAt = row.get("created_at").getAsString();
                  item.points = row.get("points").getAsString();
                  item.detail = row.get("status").getAsString();
                  items.add(item);
               }

               ResultsAdapter adapter = new ResultsAdapter(items, activity);
               activity.historyList.setAdapter(adapter);
            }

            // The dialog is dismissed whether or not the call succeeded; an unsuccessful call
            // leaves the current adapter in place.
            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
               activity.progressDialog.dismiss();
            }

            return;
         }
         case 28: {
            boolean successful = response.isSuccessful();
            // Rows come from the "data" array. win_points goes into detail, the field that kind
            // 27 fills from status.
            DisplayBidsActivity activity = (DisplayBidsActivity)this.target;
            if (successful) {
               Log.d("Satta", "Responce");
               JsonObject json = (JsonObject)response.body();
               ArrayList items = new ArrayList();
               Log.d("Satta", "Responce:success");
               // The data key must hold an array here; only the default branch tests for JSON null
               // before reading data.
               JsonArray rows = json.get("data").getAsJsonArray();

               for(int index = 0; index < rows.size(); ++index) {
                  JsonObject row = rows.get(index).getAsJsonObject();
                  PaymentItem item = new PaymentItem();
                  row.get("id").getAsString();
                  // The bid's number field becomes the item title.
                  item.title = row.get("number").getAsString();
                  item.createdAt = row.get("created_at").getAsString();
                  item.points = row.get("points").getAsString();
                  item.detail = row.get("win_points").getAsString();
                  items.add(item);
               }

               // Here MultiTypeAdapter receives the list through its constructor, whereas the
               // default branch builds it with 2 and assigns items afterwards.
               MultiTypeAdapter adapter = new MultiTypeAdapter(items);
               activity.bidList.setAdapter(adapter);
            }

            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
               activity.progressDialog.dismiss();
            }

            return;
         }
         default: {
            boolean successful = response.isSuccessful();
            DisplayResultActivity activity = (DisplayResultActivity)this.target;
            if (successful) {
               Log.d("bhhh", "Responce");
               JsonObject json = (JsonObject)response.body();
               Log.d("bhhh", "Responce:success");
               // results is replaced with a new list on every successful response, before the
               // status is checked.
               activity.results = new ArrayList();
               if (json.get("status").getAsString().equals("success")) {
                  JsonElement data = json.get("data");
                  // JSON null data skips parsing but still installs an adapter over the empty
                  // list.
                  if (!(data instanceof JsonNull)) {
                     JsonArray rows = json.get("data").getAsJsonArray();

                     for(int index = 0; index < rows.size(); ++index) {
                        JsonObject row = rows.get(index).getAsJsonObject();
                        // Type main yields a date header and an Open row, plus a Close row when
                        // the result is longer than five characters; any other type reads slots
                        // result1 to result12.
                        if (activity.type.equals("main")) {
                           ResultItem dateRow = new ResultItem();
                           dateRow.isHeader = true;
                           dateRow.date = row.get("date").getAsString();
                           activity.results.add(dateRow);
                           ResultItem openRow = new ResultItem();
                           row.get("id").getAsString();
                           openRow.label = "Open";
                           String result = row.get("result").getAsString();
                           // Open takes the fifth character as digit and the first three as
                           // digits; for example, "123-45-678" gives digits 123 and digit 4, and
                           // its Close row gives digit 5 and digits 678.
                           openRow.digit = result.substring(4, 5);
                           openRow.digits = result.substring(0, 3);
                           activity.results.add(openRow);
                           if (result.length() > 5) {
                              ResultItem closeRow = new ResultItem();
                              row.get("id").getAsString();
                              closeRow.label = "Close";
                              closeRow.digit = result.substring(5, 6);
                              // Close reads up to index 10, so its result needs at least ten
                              // characters.
                              closeRow.digits = result.substring(7, 10);
                              activity.results.add(closeRow);
                           }
                        } else {
                           ResultItem dateRow = new ResultItem();
                           dateRow.isHeader = true;
                           dateRow.date = row.get("date").getAsString();
                           activity.results.add(dateRow);

                           // Slots run from 1 to 12; JSON null slots are skipped, and each kept
                           // slot splits its result the same way as Open.
                           for(int slot = 1; slot < 13; ++slot) {
                              JsonElement value = row.get("result" + slot);
                              if (!(value instanceof JsonNull)) {
                                 ResultItem slotRow = new ResultItem();
                                 slotRow.label = StringFormats.format("", slot);
                                 String result = row.get("result" + slot).getAsString();
                                 slotRow.digits = result.substring(0, 3);
                                 slotRow.digit = result.substring(4, 5);
                                 activity.results.add(slotRow);
                              }
                           }
                        }
                     }
                  }

                  // Logs the number of rows built, headers included; for example, two main days
                  // that each have Open and Close give six.
                  StringBuilder countMessage = new StringBuilder();
                  countMessage.append("");
                  countMessage.append(activity.results.size());
                  Log.d("bhhh", countMessage.toString());
                  ArrayList items = activity.results;
                  // The adapter is kept in resultAdapter as well as being installed on resultList.
                  MultiTypeAdapter adapter = new MultiTypeAdapter(2);
                  adapter.items = items;
                  activity.resultAdapter = adapter;
                  activity.resultList.setAdapter(adapter);
               } else {
                  // A non-success status only logs, and the new empty results list is not attached
                  // to any adapter.
                  Log.d("bhhh", "onFailure");
               }
            }

            Dialog dialog = activity.progressDialog;
            if (dialog != null && dialog.isShowing()) {
               activity.progressDialog.dismiss();
            }

            return;
         }
      }
   }

   /**
    * Cancels only the hover task that was posted with this menu as its token; tasks for other
    * menus stay queued.
    */
   @Override
   public void onItemHoverExit(ActionMenu menu, ActionMenuEntry item) {
      ((CascadingPopup)this.target).handler.removeCallbacksAndMessages(menu);
   }

   @Override
   public void onPageScrolled(int position, float offset, int positionOffsetPixels) {
   }

   /**
    * Runs the fragment transactions queued on the activity in target synchronously, on the calling
    * thread.
    */
   public void flushPendingActions() {
      ((FragmentActivity) this.target).getSupportFragmentManager().executePendingTransactions();
   }

   /**
    * Kind 8 keeps a read-only snapshot: the values are copied into a new HashMap, so later changes
    * to settings.values are not seen.
    */
   public ActivityCallbacks(Settings settings) {
      this.kind = 8;
      this.target = Collections.unmodifiableMap(new HashMap<>(settings.values));
   }

   /**
    * Only kind 23 creates a target, a TimeUnitConfig in minutes; every other kind leaves target
    * null unless it is assigned later.
    */
   public ActivityCallbacks(int kind) {
      this.kind = kind;
      switch (kind) {
         case 23: {
            TimeUnit unit = TimeUnit.MINUTES;
            this.target = new TimeUnitConfig(unit);
            return;
         }
         default:
            return;
      }
   }

   /**
    * Kind 7 is the view model factory that create reads from.
    */
   public ActivityCallbacks(ViewModelInitializer[] initializers) {
      this.kind = 7;
      this.target = initializers;
   }

   /**
    * Kind 0 wraps the TextView in a TextViewHelper and has no case of its own in the kind
    * switches.
    */
   public ActivityCallbacks(TextView view) {
      this.kind = 0;
      this.target = new TextViewHelper(view);
   }
}
