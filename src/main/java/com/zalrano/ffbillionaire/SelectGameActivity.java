/*
 * Builds two one-column lists from fixed GameItem sets and hands each to a GameAdapter tagged 1
 * for the open list or 2 for the close list. It reads AppSettings.selectedGame, marketType and
 * starlineName, so these must be set before the screen starts; selectedGame is dereferenced at
 * once. A section whose canPlayOpen or canPlayClose flag is false is removed from the layout. The
 * titles follow marketType.
 */
package com.zalrano.ffbillionaire;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.ui.GameAdapter;

import model.GameItem;

import settings.AppSettings;

/**
 * Lets the player choose a bet type for the open or close session of the game in
 * AppSettings.selectedGame.
 */
public class SelectGameActivity extends AppCompatActivity
{

    public SelectGameActivity()
    {
        // Every view, list and adapter field starts null and is assigned in onCreate.
        mainGameAdapter = null;
        titleCloseView = null;
        gameName = null;
        closeGameItems = null;
        openGameItems = null;
        closeLayoutManager = null;
        openLayoutManager = null;
        openGameAdapter = null;
        titleOpenView = null;
        closeGameList = null;
        openGameList = null;
    }

    @Override
    public final void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(0x7f0c002e);
        getSupportActionBar().setTitle("Select Open/Close");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleOpenView = (TextView)findViewById(0x7f0901a0);
        titleCloseView = (TextView)findViewById(0x7f09008a);
        gameName = AppSettings.selectedGame.name;
        openGameItems = new ArrayList();
        openGameList = (RecyclerView)findViewById(0x7f0901cf);
        openLayoutManager = new GridLayoutManager(this, 1);
        openGameList.setHasFixedSize(true);
        openGameList.setNestedScrollingEnabled(false);
        openGameList.setLayoutManager(openLayoutManager);
        // The same game name goes to both adapters; only the last argument, 1 here and 2 for the
        // close list, distinguishes the sessions.
        openGameAdapter = new GameAdapter(this, openGameItems, gameName, 1);
        openGameList.setAdapter(openGameAdapter);
        closeGameItems = new ArrayList();
        closeGameList = (RecyclerView)findViewById(0x7f0901ce);
        closeLayoutManager = new GridLayoutManager(this, 1);
        closeGameList.setHasFixedSize(true);
        closeGameList.setNestedScrollingEnabled(false);
        closeGameList.setLayoutManager(closeLayoutManager);
        GameAdapter closeAdapter = new GameAdapter(this, closeGameItems, gameName, 2);
        // mainGameAdapter holds the close-list adapter, so notifying it refreshes the close list.
        mainGameAdapter = closeAdapter;
        closeGameList.setAdapter(closeAdapter);
        openGameItems.clear();
        closeGameItems.clear();
        // The open session offers four items (Single, Jodi, Patti, CP Patti), while the close
        // session offers three, with no Jodi. Patti and CP Patti share an icon but carry codes
        // "sp" and "cp".
        openGameItems.add(new GameItem(0x7f070092, "Single", "single"));
        openGameItems.add(new GameItem(0x7f0700d4, "Jodi", "jodi"));
        openGameItems.add(new GameItem(0x7f070137, "Patti", "sp"));
        openGameItems.add(new GameItem(0x7f070137, "CP Patti", "cp"));
        closeGameItems.add(new GameItem(0x7f070092, "Single", "single"));
        closeGameItems.add(new GameItem(0x7f070137, "Patti", "sp"));
        closeGameItems.add(new GameItem(0x7f070137, "CP Patti", "cp"));
        // Both adapters were attached while their lists were empty, so they are notified after the
        // items are added.
        openGameAdapter.notifyDataSetChanged();
        mainGameAdapter.notifyDataSetChanged();
        if(!AppSettings.selectedGame.canPlayOpen)
        {
            // Visibility 8 is View.GONE, which removes the title and list from the layout instead
            // of leaving blank space.
            titleOpenView.setVisibility(8);
            openGameList.setVisibility(8);
        }
        if(!AppSettings.selectedGame.canPlayClose)
        {
            titleCloseView.setVisibility(8);
            closeGameList.setVisibility(8);
        }
        mainGameAdapter = closeAdapter;
        closeGameList.setAdapter(closeAdapter);
        // marketType must be non-null here. In "main" mode a game X gets "X Open" and "X Close".
        // In any other mode both titles are the same: starline name, draw name, then the draw's
        // time in parentheses on a new line.
        if(AppSettings.marketType.equals("main"))
        {
            titleOpenView.setText((new StringBuilder()).append(gameName).append(" Open").toString());
            titleCloseView.setText((new StringBuilder()).append(gameName).append(" Close").toString());
            return;
        } else
        {
            // For example, starline "S", game "G" and time "10:00" give "S G \n(10:00)"; the close
            // title also uses openTime.
            titleCloseView.setText((new StringBuilder()).append(AppSettings.starlineName).append(" ").append(gameName).append(" \n(").append(AppSettings.selectedGame.openTime).append(")").toString());
            titleOpenView.setText((new StringBuilder()).append(AppSettings.starlineName).append(" ").append(gameName).append(" \n(").append(AppSettings.selectedGame.openTime).append(")").toString());
            return;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuitem)
    {
        finish();
        return true;
    }

    /**
     * Refers to the same adapter as the close list.
     */
    public GameAdapter mainGameAdapter;
    public TextView titleCloseView;
    public String gameName;
    /**
     * Close-session choices; the same list object is held by the close adapter.
     */
    public ArrayList closeGameItems;
    /**
     * Open-session choices; the same list object is held by openGameAdapter.
     */
    public ArrayList openGameItems;
    public GridLayoutManager closeLayoutManager;
    public GridLayoutManager openLayoutManager;
    public GameAdapter openGameAdapter;
    public TextView titleOpenView;
    public RecyclerView closeGameList;
    public RecyclerView openGameList;
}
