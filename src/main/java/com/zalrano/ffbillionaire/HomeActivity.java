/*
 * Runs the main screen: a toolbar with a navigation drawer, a pull-to-refresh list, a bottom
 * navigation bar, four shortcut tiles, a floating button, a banner pager and a scrolling marquee.
 * Their events go to HomeCallback and HomeNavClickListener objects, each given this activity and a
 * case number that picks what it does. Network calls go through FFBilliniorApp.createApi():
 * onCreate may post the FCM token, and onCreateOptionsMenu loads today's lottery behind a modal
 * progress dialog that onDestroy dismisses. While the screen is in the foreground a Timer runs
 * HomeRefreshTask; onPause cancels it and onResume replaces it.
 */
package com.zalrano.ffbillionaire;

import K2.i_2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObservable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.zalrano.ffbillionaire.helpers.FFBilliniorApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import app.listeners.HomeCallback;
import app.listeners.HomeNavClickListener;
import app.listeners.HomeRefreshTask;
import app.ui.BannerPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

import config.AppConfig;

import api.ApiClient;

public class HomeActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener
{

    /**
     * The Timer is created here so that the first onResume has one to cancel before it schedules
     * its own. The banner list is final and is filled once, in onCreate.
     */
    public HomeActivity()
    {
        refreshTimer = new Timer();
        bannerUrls = new ArrayList();
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        // The request and result codes are ignored, so any result, including a return from a
        // drawer screen, redraws the points and the drawer header.
        refreshDrawerHeader();
    }

    @Override
    public final void onBackPressed()
    {
        DrawerLayout drawerlayout = (DrawerLayout)findViewById(0x7f0900bc);
        // Back closes an open drawer first; only when the drawer is already closed does the
        // default back handling run.
        boolean flag = drawerlayout.isDrawerOpen(GravityCompat.START);
        if(flag)
        {
            drawerlayout.closeDrawer(GravityCompat.START);
            return;
        } else
        {
            super.onBackPressed();
            return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(0x7f0c0025);
        Toolbar toolbar = (Toolbar)findViewById(0x7f090245);
        // Install the toolbar as the support action bar
        setSupportActionBar(toolbar);
        swipeRefresh = (SwipeRefreshLayout)findViewById(0x7f09021e);
        gameList = (RecyclerView)findViewById(0x7f0901d0);
        bottomNavigation = (BottomNavigationView)findViewById(0x7f09006a);
        bannerPager = (ViewPager)findViewById(0x7f0901b3);
        marqueeText = (TextView)findViewById(0x7f090144);
        firstShortcut = (LinearLayout)findViewById(0x7f09012e);
        thirdShortcut = (LinearLayout)findViewById(0x7f090132);
        secondShortcut = (LinearLayout)findViewById(0x7f090130);
        fourthShortcut = (LinearLayout)findViewById(0x7f090131);
        floatingButton = (FloatingActionButton)findViewById(0x7f0900e3);
        DrawerLayout drawerlayout = (DrawerLayout)findViewById(0x7f0900bc);
        // The toggle links the toolbar's home icon to the drawer, and syncState makes the icon
        // match whether the drawer is open right now.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerlayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerlayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        NavigationView navigationView = (NavigationView)findViewById(0x7f090189);
        // A null tint list keeps the drawer icons in their own colours instead of one uniform
        // tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        getApplicationContext();
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        gameList.setLayoutManager(linearlayoutmanager);
        // Cases used by the shared HomeCallback class: 0 for swipe-to-refresh, 1 for bottom
        // navigation, 3 for the token upload response and 2 for the lottery response.
        swipeRefresh.setOnRefreshListener(new HomeCallback(this, 0));
        // The four shortcuts get HomeNavClickListener cases 0 to 3, and the floating button gets
        // case 4.
        firstShortcut.setOnClickListener(new HomeNavClickListener(this, 0));
        secondShortcut.setOnClickListener(new HomeNavClickListener(this, 1));
        thirdShortcut.setOnClickListener(new HomeNavClickListener(this, 2));
        fourthShortcut.setOnClickListener(new HomeNavClickListener(this, 3));
        bottomNavigation.setOnItemSelectedListener(new HomeCallback(this, 1));
        floatingButton.setOnClickListener(new HomeNavClickListener(this, 4));
        // Upload the FCM token when it differs from the stored one
        if(!AppConfig.fcmToken(getApplicationContext()).equals("") && !AppConfig.apiToken(getApplicationContext()).equals("") && !AppConfig.fcmToken(getApplicationContext()).equals(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("fcm_token2", "")))
        {
            // The upload runs only when both the FCM token and the API token are non-empty. If
            // nothing is saved under "fcm_token2", the comparison is against "", so any non-empty
            // token is sent.
            Log.d("Satta", "In place Method");
            ApiClient apiclient = FFBilliniorApp.createApi();
            HashMap<String, String> params = new HashMap<>();
            params.put("fcm_id", AppConfig.fcmToken(this));
            apiclient.post("api/user/fcm_update", params).enqueue(new HomeCallback(this, 3));
        }
        // "main_banner" holds the banner entries joined by commas; for example "a,b" gives two
        // pages. An empty or one-character value leaves the list empty.
        String banners = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("main_banner", "");
        if(banners.length() > 1)
            bannerUrls.addAll(Arrays.asList(banners.split(",")));
        Context context = getApplicationContext();
        BannerPagerAdapter bannerAdapter = new BannerPagerAdapter();
        new DataSetObservable();
        // The adapter's fields are set directly, and items refers to the same list object as
        // bannerUrls rather than a copy.
        bannerAdapter.context = context;
        bannerAdapter.items = bannerUrls;
        bannerPager.setAdapter(bannerAdapter);
        // The trailing spaces separate the end of one marquee pass from the start of the next. A
        // TextView marquee scrolls only while it is selected, hence setSelected(true).
        marqueeText.setText((new StringBuilder()).append(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("banner_marque", "")).append("                             ").toString());
        marqueeText.setSelected(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // The menu is kept for onResume. The lottery load starts here rather than in onCreate, so
        // it runs each time the options menu is created.
        getMenuInflater().inflate(0x7f0e0001, menu);
        optionsMenu = menu;
        loadLotteryForToday();
        return true;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The dialog is dismissed before the reference is dropped, so it does not outlive the
        // activity's window.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // This toolbar item is consumed without doing anything; all other items fall through to
        // the default handling.
        if(menuitem.getItemId() == 0x7f090045)
            return true;
        else
            return super.onOptionsItemSelected(menuitem);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        Log.d("Satta", "in pause ");
        refreshTimer.cancel();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        Log.d("Satta", "in resume");
        // optionsMenu stays null until onCreateOptionsMenu has run, which can be after the first
        // onResume; in that case the title is left as it is. Otherwise the first item becomes
        // character 8377, a space, then AppConfig.points.
        if(optionsMenu != null)
        {
            MenuItem menuitem = optionsMenu.getItem(0);
            if(menuitem != null)
                menuitem.setTitle((new StringBuilder()).append((char)8377).append(" ").append(AppConfig.points).toString());
        }
        // Ends the constructor's Timer on the first resume; later ones were cancelled in onPause.
        refreshTimer.cancel();
        refreshTimer = new Timer();
        // A cancelled Timer cannot take new tasks, so a fresh one is made. The refresh first runs
        // 2 s after resume and then every 10 s.
        refreshTimer.scheduleAtFixedRate(new HomeRefreshTask(this), 2000L, 10000L);
    }

    // Drawer items open the screens they name, with REQUEST_CODE so that returning redraws the
    // header; Logout logs out.
    @Override
    public boolean onNavigationItemSelected(MenuItem menuitem)
    {
        int id = menuitem.getItemId();
        Class<?> screen = null;
        if(id == R.id.nav_profile)
            screen = ProfileActivity.class;
        else if(id == R.id.nav_change_password)
            screen = ChangePwdActivity.class;
        else if(id == R.id.nav_deposit_history)
            screen = DepositHistoryActivity.class;
        else if(id == R.id.nav_withdraw_history)
            screen = WithdrawHistoryActivity.class;
        else if(id == R.id.nav_transactions)
            screen = TransactionsActivity.class;
        else if(id == R.id.nav_game_rates)
            screen = GameRateActivity.class;
        else if(id == R.id.nav_how_to_play)
            screen = HowToPlayActivity.class;
        else if(id == R.id.nav_notifications)
            screen = NotificationsActivity.class;
        else if(id == R.id.nav_logout)
            logout();
        // Logout and any unmatched id leave screen null, so no activity is started; the drawer is
        // closed in every case.
        if(screen != null)
            startActivityForResult(new Intent(getApplicationContext(), screen), REQUEST_CODE);
        ((DrawerLayout)findViewById(R.id.home_drawer)).closeDrawer(GravityCompat.START);
        return true;
    }

    public final void loadLotteryForToday()
    {
        // A new non-cancellable dialog is created on each call and stored in the field that
        // onDestroy dismisses.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("Satta", "In place Method");
        ApiClient apiclient = FFBilliniorApp.createApi();
        HashMap hashmap = new HashMap();
        // The body has the same "fcm_id" key as the token upload; the reply goes to HomeCallback
        // case 2.
        hashmap.put("fcm_id", AppConfig.fcmToken(this));
        apiclient.post("api/getlotteryfortoday", hashmap).enqueue(new HomeCallback(this, 2));
    }

    public final void logout()
    {
        // All five session keys are removed; commit writes them synchronously, before the login
        // screen starts.
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        editor.remove("user_id");
        editor.remove("username");
        editor.remove("email");
        editor.remove("mobile");
        editor.remove("api_token");
        editor.commit();
        Toast.makeText(getApplicationContext(), "Logout successfully", 0).show();
        FFBilliniorApp.apiService = null;
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        // finish removes the home screen from the back stack, so Back on the login screen does not
        // return here.
        finish();
    }

    public final void refreshDrawerHeader()
    {
        // The drawer header's views are looked up through the NavigationView. Points are written
        // only when the toolbar text view exists, and the name and mobile fields only when
        // userJson is also set.
        View view = (NavigationView)findViewById(0x7f090189);
        Toolbar toolbar = (Toolbar)findViewById(0x7f090245);
        toolbar.getMenu().findItem(0x7f090045).setVisible(true);
        TextView textview = (TextView)toolbar.findViewById(0x7f09025e);
        userNameView = (TextView)view.findViewById(0x7f090235);
        userMobileView = (TextView)view.findViewById(0x7f090234);
        if(textview != null)
        {
            textview.setText((new StringBuilder()).append("").append(AppConfig.points).toString());
            if(userJson != null)
            {
                userNameView.setText(userJson.g("name").f());
                userMobileView.setText(userJson.g("mobile").f());
            }
        }
    }

    /**
     * Request code passed to startActivityForResult for drawer screens; the static block sets it
     * to 0.
     */
    public static final int REQUEST_CODE;
    public Menu optionsMenu;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressDialog progressDialog;
    public RecyclerView gameList;
    public ArrayList gameItems;
    public BottomNavigationView bottomNavigation;
    public TextView userNameView;
    public TextView userMobileView;
    /**
     * Read by refreshDrawerHeader only when non-null; nothing in this class assigns it.
     */
    public i_2 userJson;
    public Timer refreshTimer;
    /**
     * Banner entries parsed in onCreate; this same list object is given to the banner adapter.
     */
    public final ArrayList bannerUrls;
    public ViewPager bannerPager;
    public TextView marqueeText;
    public LinearLayout firstShortcut;
    public LinearLayout thirdShortcut;
    public LinearLayout secondShortcut;
    public LinearLayout fourthShortcut;
    public FloatingActionButton floatingButton;

    static 
    {
        REQUEST_CODE = 0;
    }
}
