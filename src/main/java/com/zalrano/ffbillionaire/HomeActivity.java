package com.zalrano.ffbillionaire;

import K2.i_2;

import Z1.p_2;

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

import androidx.appcompat.widget.Toolbar;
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
import app.ui.SessionData;

import f.B_2;
import f.I_2;
import f.N_2;
import f.k_2;
import f.x_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

import config.AppConfig;

import api.ApiClient;

/**
 * Home screen: drawer, toolbar, game list, banner pager, four shortcuts and a floating button. A
 * refresh task runs only between onResume and onPause.
 */
public class HomeActivity extends k_2
    implements p_2
{

    public HomeActivity()
    {
        refreshTimer = new Timer();
        bannerUrls = new ArrayList();
    }

    /**
     * Every returning child activity redraws the drawer header, whatever the request or result
     * code.
     */
    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        super.onActivityResult(i, j, intent);
        refreshDrawerHeader();
    }

    @Override
    public final void onBackPressed()
    {
        DrawerLayout drawerlayout = (DrawerLayout)findViewById(0x7f0900bc);
        // flag stays false when no view comes back, and then the default back handling runs.
        boolean flag = false;
        View view = drawerlayout.f(8388611);
        if(view != null)
            flag = DrawerLayout.o(view);
        // When flag is set, back is consumed by the drawer call and the activity stays open.
        if(flag)
        {
            drawerlayout.d();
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
        // setContentView must come before any findViewById. The toolbar must be installed before
        // the drawer toggle is built, because the toggle takes it.
        super.onCreate(bundle);
        setContentView(0x7f0c0025);
        Toolbar toolbar = (Toolbar)findViewById(0x7f090245);
        // Install the toolbar as the support action bar
        B_2 delegate = (B_2)j();
        // The action bar is replaced only when the delegate's host is an Activity. Otherwise the
        // toolbar is never installed.
        if(delegate.o instanceof Activity)
        {
            delegate.B();
            AppConfig actionBar = delegate.t;
            if(actionBar instanceof N_2)
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            delegate.u = null;
            if(actionBar != null)
                actionBar.B();
            delegate.t = null;
            if(toolbar != null)
            {
                Object host = delegate.o;
                // The title comes from the Activity when the host is one, otherwise from
                // delegate.v.
                CharSequence title = host instanceof Activity ? ((Activity)host).getTitle() : delegate.v;
                x_2 windowCallback = delegate.r;
                I_2 toolbarActionBar = new I_2(toolbar, title, windowCallback);
                delegate.t = toolbarActionBar;
                delegate.r.g = toolbarActionBar.k;
                toolbar.setBackInvokedCallbackEnabled(true);
            } else
            {
                // With no toolbar the field is set to null, so it does not keep the previous
                // toolbar action bar's value.
                delegate.r.g = null;
            }
            delegate.b();
        }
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
        f.b_2 drawerToggle = new f.b_2(this, drawerlayout, toolbar);
        drawerlayout.a(drawerToggle);
        DrawerLayout toggleDrawer = drawerToggle.b;
        View view = toggleDrawer.f(8388611);
        boolean flag;
        if(view != null)
            flag = DrawerLayout.o(view);
        else
            flag = false;
        // The toggle is set to 1.0 or 0.0 from the drawer's state at creation, so it matches a
        // drawer that is already open.
        if(flag)
            drawerToggle.d(1.0F);
        else
            drawerToggle.d(0.0F);
        view = toggleDrawer.f(8388611);
        int i;
        if(view != null)
            flag = DrawerLayout.o(view);
        else
            flag = false;
        if(flag)
            i = drawerToggle.e;
        else
            i = drawerToggle.d;
        // The warning is logged at most once per toggle, because f is set right after it.
        if(!drawerToggle.f && !drawerToggle.a.i())
        {
            Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            drawerToggle.f = true;
        }
        drawerToggle.a.d(drawerToggle.c, i);
        NavigationView navigationView = (NavigationView)findViewById(0x7f090189);
        // A null tint list shows menu icons in their own colours instead of tinted.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        getApplicationContext();
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(1);
        gameList.setLayoutManager(linearlayoutmanager);
        swipeRefresh.setOnRefreshListener(new HomeCallback(this, 0));
        // The second argument picks the action inside the shared listener class: 0 to 3 are the
        // four shortcuts, 4 the floating button.
        firstShortcut.setOnClickListener(new HomeNavClickListener(this, 0));
        secondShortcut.setOnClickListener(new HomeNavClickListener(this, 1));
        thirdShortcut.setOnClickListener(new HomeNavClickListener(this, 2));
        fourthShortcut.setOnClickListener(new HomeNavClickListener(this, 3));
        bottomNavigation.setOnItemSelectedListener(new HomeCallback(this, 1));
        floatingButton.setOnClickListener(new HomeNavClickListener(this, 4));
        // Upload the FCM token when it differs from the stored one
        if(!AppConfig.fcmToken(getApplicationContext()).equals("") && !AppConfig.apiToken(getApplicationContext()).equals("") && !AppConfig.fcmToken(getApplicationContext()).equals(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("fcm_token2", "")))
        {
            Log.d("Satta", "In place Method");
            // Nothing in this method writes fcm_token2, so this upload repeats on each create
            // until a stored value matches the token.
            ApiClient apiclient = FFBilliniorApp.createApi();
            HashMap<String, String> params = new HashMap<>();
            params.put("fcm_id", AppConfig.fcmToken(this));
            apiclient.post("api/user/fcm_update", params).d(new HomeCallback(this, 3));
        }
        String banners = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("main_banner", "");
        // The length check skips an empty preference. Splitting "" would add one empty URL. For
        // example, "a.jpg,b.jpg" gives two entries.
        if(banners.length() > 1)
            bannerUrls.addAll(Arrays.asList(banners.split(",")));
        Context context = getApplicationContext();
        SessionData bannerAdapter = new SessionData();
        new DataSetObservable();
        // The adapter holds bannerUrls itself, not a copy. The field is final, so this reference
        // stays valid for the activity's life.
        bannerAdapter.context = context;
        bannerAdapter.items = bannerUrls;
        bannerPager.setAdapter(bannerAdapter);
        // The trailing spaces leave a gap before the marquee repeats. The TextView marquee scrolls
        // only while the view is selected.
        marqueeText.setText((new StringBuilder()).append(PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("banner_marque", "")).append("                             ").toString());
        marqueeText.setSelected(true);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        // This is called each time the menu is created, and each call starts another lottery load
        // with a new dialog.
        getMenuInflater().inflate(0x7f0e0001, menu);
        optionsMenu = menu;
        loadLotteryForToday();
        return true;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window.
        if(progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
        // The toolbar balance item consumes the click and does nothing.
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
        // A cancelled Timer cannot be scheduled again, so onResume builds a new one.
        refreshTimer.cancel();
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        Log.d("Satta", "in resume");
        // optionsMenu is null until onCreateOptionsMenu has run. For a balance of 250, item 0
        // reads as character 8377, a space, then "250".
        if(optionsMenu != null)
        {
            MenuItem menuitem = optionsMenu.getItem(0);
            if(menuitem != null)
                menuitem.setTitle((new StringBuilder()).append((char)8377).append(" ").append(AppConfig.walletBalance).toString());
        }
        refreshTimer = new Timer();
        // The first refresh runs after 2 s, then every 10 s. The task runs on the Timer's own
        // thread, not the main thread.
        refreshTimer.scheduleAtFixedRate(new HomeRefreshTask(this), 2000L, 10000L);
    }

    public final void loadLotteryForToday()
    {
        // The non-cancelable dialog stays up until something dismisses it or onDestroy runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        Log.d("Satta", "In place Method");
        ApiClient apiclient = FFBilliniorApp.createApi();
        HashMap hashmap = new HashMap();
        hashmap.put("fcm_id", AppConfig.fcmToken(this));
        apiclient.post("api/getlotteryfortoday", hashmap).d(new HomeCallback(this, 2));
    }

    public final void logout()
    {
        // Only these five keys are removed. commit writes synchronously before LoginActivity
        // starts.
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
        // finish takes this screen off the back stack, so back from login does not return here.
        finish();
    }

    public final void refreshDrawerHeader()
    {
        View view = (NavigationView)findViewById(0x7f090189);
        Toolbar toolbar = (Toolbar)findViewById(0x7f090245);
        toolbar.getMenu().findItem(0x7f090045).setVisible(true);
        TextView textview = (TextView)toolbar.findViewById(0x7f09025e);
        userNameView = (TextView)view.findViewById(0x7f090235);
        userMobileView = (TextView)view.findViewById(0x7f090234);
        // Name and mobile are filled only when the toolbar text view exists and userJson is set.
        // Otherwise only the balance changes.
        if(textview != null)
        {
            textview.setText((new StringBuilder()).append("").append(AppConfig.walletBalance).toString());
            if(userJson != null)
            {
                userNameView.setText(userJson.g("name").f());
                userMobileView.setText(userJson.g("mobile").f());
            }
        }
    }

    public static final int REQUEST_CODE;
    public Menu optionsMenu;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressDialog progressDialog;
    public RecyclerView gameList;
    public ArrayList gameItems;
    public BottomNavigationView bottomNavigation;
    public TextView userNameView;
    public TextView userMobileView;
    public i_2 userJson;
    public Timer refreshTimer;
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
