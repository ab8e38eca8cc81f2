/*
 * Routes a tapped list row to the next screen, choosing the branch by kind, which records which
 * adapter built the listener and what payload it carries. Kind 1 comes from ResultsAdapter, kinds
 * 0 and 2 come from GameAdapter, and kind 3 comes from BidAdapter. The casts of source and payload
 * depend on that pairing, so a kind given with the wrong adapter throws ClassCastException. Before
 * starting an activity, most branches write the choice into static AppSettings fields for the
 * opened screen to read, so those writes must come before the start call.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.zalrano.ffbillionaire.DisplayBidsActivity;
import com.zalrano.ffbillionaire.DisplayResultActivity;
import com.zalrano.ffbillionaire.LoginActivity;
import com.zalrano.ffbillionaire.PlayActivity;
import com.zalrano.ffbillionaire.SelectGameActivity;
import com.zalrano.ffbillionaire.StarlineActivity;

import recycler.RowAdapter;

import java.util.ArrayList;

import config.AppConfig;

import model.GameResult;

import settings.AppSettings;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0, 1 or 2, with any other value (BidAdapter passes 3) taking
     * the default path.
     */
    public final int kind;
    public final RowAdapter source;
    /**
     * A String game code for kind 0, and a GameResult for every other kind.
     */
    public final Object payload;

    public ActionClickListener(RowAdapter source, Object payload, int kind) {
        this.kind = kind;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                ResultsAdapter adapter = (ResultsAdapter) this.source;
                Activity activity = adapter.activity;
                // An empty stored login id sends the user to LoginActivity, and AppSettings is
                // left as it was.
                if (AppConfig.getLoginId(activity.getApplicationContext()).length() == 0) {
                    Log.d("Satta", "In if condition");
                    activity.startActivity(new Intent(activity.getApplicationContext(), LoginActivity.class));
                    return;
                }
                GameResult gameResult = (GameResult) this.payload;
                // Starline and jackpot share one screen, and AppSettings.marketType tells it
                // which. Unknown types do nothing.
                if (gameResult.type.equals("starline")) {
                    AppSettings.marketType = "starline";
                    AppSettings.selectedId = gameResult.id;
                    Intent intent = new Intent(adapter.activity.getApplicationContext(), StarlineActivity.class);
                    // Every branch that starts an activity for a result uses request code 1000, so
                    // the code alone does not tell the caller which path ran.
                    adapter.activity.startActivityForResult(intent, 1000);
                    return;
                } else if (gameResult.type.equals("jackpot")) {
                    AppSettings.marketType = "jackpot";
                    AppSettings.selectedId = gameResult.id;
                    Intent intent2 = new Intent(adapter.activity.getApplicationContext(), StarlineActivity.class);
                    adapter.activity.startActivityForResult(intent2, 1000);
                    return;
                } else if (gameResult.type.equals("main")) {
                    // Main markets carry the points balance and the whole GameResult forward, not
                    // just its id.
                    AppSettings.points = AppConfig.points;
                    AppSettings.selectedGame = gameResult;
                    AppSettings.marketType = "main";
                    Intent intent3 = new Intent(adapter.activity.getApplicationContext(), SelectGameActivity.class);
                    adapter.activity.startActivityForResult(intent3, 1000);
                    return;
                } else {
                    return;
                }
            case 0:
                // A new bid list is started for each chosen mode, so bids placed under an earlier
                // mode do not carry over.
                AppSettings.bidList = new ArrayList();
                AppSettings.gameMode = "";
                GameAdapter adapter2 = (GameAdapter) this.source;
                // playType is taken from the adapter's own kind, and gameMode from the code string
                // that the row was bound with.
                AppSettings.playType = adapter2.kind;
                AppSettings.gameMode = (String) this.payload;
                // The cast holds because kind-0 listeners are created only by GameAdapter rows of
                // viewType 0, whose constructor takes a SelectGameActivity.
                Intent intent4 = new Intent(((SelectGameActivity) adapter2.activity).getApplicationContext(), PlayActivity.class);
                ((SelectGameActivity) adapter2.activity).startActivity(intent4);
                return;
            case 2:
                GameAdapter adapter3 = (GameAdapter) this.source;
                Intent intent;
                // Adapter kind 0 opens the result screen and any other kind opens the bid screen;
                // both get the row's type and id as intent extras.
                if (adapter3.kind == 0) {
                    intent = new Intent(adapter3.activity.getApplicationContext(), DisplayResultActivity.class);
                } else {
                    intent = new Intent(adapter3.activity.getApplicationContext(), DisplayBidsActivity.class);
                }
                GameResult gameResult2 = (GameResult) this.payload;
                intent.putExtra("type", gameResult2.type);
                // Appending the id to a StringBuilder puts it as a String whatever the field's
                // type, so an id of 7 is sent as "7".
                StringBuilder sb = new StringBuilder("");
                sb.append(gameResult2.id);
                intent.putExtra("id", sb.toString());
                adapter3.activity.startActivity(intent);
                return;
            default:
                AppSettings.points = AppConfig.points;
                GameResult gameResult3 = (GameResult) this.payload;
                AppSettings.selectedGame = gameResult3;
                BidAdapter bidAdapter = (BidAdapter) this.source;
                // On the day's last draw, the primary action is turned off and the secondary
                // turned on before the selection screen opens.
                if (bidAdapter.lastRecordNo.equals(gameResult3.recordNo)) {
                    gameResult3.canPlayOpen = false;
                    gameResult3.canPlayClose = true;
                }
                Intent intent5 = new Intent(bidAdapter.activity.getApplicationContext(), SelectGameActivity.class);
                bidAdapter.activity.startActivityForResult(intent5, 1000);
                return;
        }
    }
}
