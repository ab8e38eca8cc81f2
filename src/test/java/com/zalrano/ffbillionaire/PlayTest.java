/*
 * Follows a bid from the home list through the game picker to the play screen, where bids are
 * added, removed and submitted. Adding a bid deducts its points from the static AppSettings.points
 * at once, so each test traces the balance from 1000 through every add. A successful submit copies
 * the result into AppConfig.points, which must match the server balance read by serverBalance. Bad
 * input leaves the Add button disabled, while an amount beyond the balance is refused with
 * "Insufficient Points" only after the click.
 */
package com.zalrano.ffbillionaire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;
import settings.AppSettings;

/** Playing a game: home row -> SelectGame -> Play -> bids submitted to the stand-in server. */
public class PlayTest extends AppTest {
    /**
     * API token of the logged-in user, set by home() and sent with every direct post in this file.
     */
    private String token;

    /** The row at position, after laying the list out tall enough to hold it. */
    private static View row(RecyclerView list, int position) {
        // A 5000-pixel-tall layout makes the list bind rows far enough down that
        // findViewHolderForAdapterPosition finds the one asked for instead of returning null.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private HomeActivity home() throws Exception {
        token = logIn("8000000001");
        HomeActivity home = open(HomeActivity.class);
        waitFor(() -> home.gameList.getAdapter() != null);
        return home;
    }

    /** Home row "Rajdhani Night" -> SelectGame -> the open list's tile at position -> Play. */
    private PlayActivity playRajdhani(int tile) throws Exception {
        HomeActivity home = home();
        // Row 4 is Rajdhani Night; the click goes to its result_linear area, not the whole row.
        row(home.gameList, 4).findViewById(R.id.result_linear).performClick();
        SelectGameActivity select = follow(SelectGameActivity.class);
        assertEquals("Rajdhani Night Open", select.titleOpenView.getText().toString());
        assertEquals("Rajdhani Night Close", select.titleCloseView.getText().toString());
        // A main market offers both an open and a close game list.
        assertEquals(View.VISIBLE, select.closeGameList.getVisibility());
        row(select.openGameList, tile).performClick();
        return follow(PlayActivity.class);
    }

    /** Types a number and points and presses Add if the screen enables it; returns whether it did. */
    private static boolean add(PlayActivity play, String number, String points) {
        play.betInput.setText(number);
        play.amountInput.setText(points);
        // Enablement is read before clicking, so the checks made while typing decide the result;
        // an amount over the balance still enables Add and is refused on the click.
        boolean enabled = play.addButton.isEnabled();
        if (enabled) {
            play.addButton.performClick();
        }
        return enabled;
    }

    private static void confirmAndSubmit(PlayActivity play) {
        // Submit stays disabled until the confirm button has been pressed.
        assertFalse(play.submitBidsButton.isEnabled());
        play.findViewById(R.id.play_confirm_button).performClick();
        play.submitBidsButton.performClick();
        waitFor(play::isFinishing);
        assertEquals("Bid Place Successfully", toast());
    }

    private String serverBalance() throws Exception {
        // Pulls the points number out of the JSON reply as a string, "980" after the first test's
        // bids.
        return post("api/getlotteryfortoday", "", token).replaceAll(".*\"points\":(\\d+).*", "$1");
    }

    @Test
    public void mainMarketBidsAreAddedRemovedAndPlaced() throws Exception {
        PlayActivity play = playRajdhani(0); // Single
        assertEquals(1000, AppSettings.points);
        // Each add deducts at once: 1000 - 10 - 20 = 970.
        assertTrue(add(play, "5", "10"));
        assertTrue(add(play, "7", "20"));
        assertEquals(970, AppSettings.points);
        RecyclerView bids = play.findViewById(R.id.play_bids_list);
        assertEquals("5", ((TextView) row(bids, 0).findViewById(R.id.bid_number)).getText().toString());
        // Removing the bid on 5 refunds its 10 points, 970 + 10 = 980, and leaves only the bid on
        // 7.
        row(bids, 0).findViewById(R.id.bid_remove_item).performClick();
        assertEquals(1, play.bidsAdapter.getItemCount());
        assertEquals(980, AppSettings.points);

        confirmAndSubmit(play);
        assertEquals(980, AppConfig.points);
        assertEquals("980", serverBalance());
        // gtype=1 with id=3 lists this market's single-game bids.
        String placed = post("api/mybids/main", "gtype=1&id=3", token);
        assertTrue(placed, placed.contains("\"number\":\"7\",") && placed.contains("\"points\":\"20\""));
        assertFalse(placed, placed.contains("\"number\":\"5\","));
    }

    @Test
    public void playRefusesBadNumbersTooFewPointsAndOverdrafts() throws Exception {
        PlayActivity play = playRajdhani(0); // Single
        // Add stays disabled for two digits in Single and for fewer than 5 points; 5 points is the
        // smallest amount accepted.
        assertFalse("two digits for single", add(play, "55", "10"));
        assertFalse("fewer than 5 points", add(play, "5", "4"));
        assertTrue(add(play, "5", "5"));
        // An amount too big for an int still enables Add and is refused with the toast; 996
        // against the remaining 995 is refused the same way, so there are two toasts.
        assertTrue("more points than an int holds", add(play, "6", "99999999999"));
        assertEquals("Insufficient Points", toast());
        assertTrue(add(play, "6", "996"));
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, AppSettings.getBidList().size());
        assertEquals(995, AppSettings.points);
    }

    @Test
    public void cpPattiPlaysEveryPattiOfTheDigits() throws Exception {
        PlayActivity play = playRajdhani(3); // CP Patti
        // Four digits give the four three-digit combinations in ascending order, each a 10-point
        // bid: 40 points in all, leaving 960.
        assertTrue(add(play, "1234", "10"));
        StringBuilder numbers = new StringBuilder();
        for (model.Bid bid : AppSettings.getBidList()) {
            numbers.append(bid.number).append(' ');
        }
        assertEquals("123 124 134 234 ", numbers.toString());
        assertEquals(960, AppSettings.points);

        confirmAndSubmit(play);
        assertEquals("960", serverBalance());
        String placed = post("api/mybids/main", "gtype=3&id=3", token);
        // Counting "number" keys in the reply counts the placed bids.
        assertEquals(placed, 4, placed.split("\"number\"").length - 1);
    }

    @Test
    public void cpPattiStopsWhereTheBalanceEnds() throws Exception {
        PlayActivity play = playRajdhani(3); // CP Patti
        // At 300 a bid, three combinations fit into 1000 points and leave 100; the fourth fails
        // and adding stops there.
        assertTrue(add(play, "1234", "300"));
        assertEquals("Insufficient Points", toast());
        assertEquals(3, AppSettings.getBidList().size());
        assertEquals(100, AppSettings.points);
    }

    @Test
    public void starlineBidGoesToTheChosenDraw() throws Exception {
        HomeActivity home = home();
        row(home.gameList, 0).findViewById(R.id.result_linear).performClick();
        StarlineActivity starline = follow(StarlineActivity.class);
        waitFor(() -> starline.recyclerView.getAdapter() != null);
        assertEquals("FF Starline", starline.headerText.getText().toString());
        // Four draws; the fourth is labelled Bazi 4, and the first has its result_linear hidden.
        assertEquals(4, starline.recyclerView.getAdapter().getItemCount());
        assertEquals("Bazi 4", ((TextView) row(starline.recyclerView, 3).findViewById(R.id.game_number)).getText().toString());
        assertEquals(View.GONE, row(starline.recyclerView, 0).findViewById(R.id.result_linear).getVisibility());

        // The day's last draw is played on its close side only.
        row(starline.recyclerView, 3).findViewById(R.id.result_linear).performClick();
        SelectGameActivity last = follow(SelectGameActivity.class);
        assertEquals(View.GONE, last.openGameList.getVisibility());
        assertEquals(View.VISIBLE, last.closeGameList.getVisibility());

        row(starline.recyclerView, 1).findViewById(R.id.result_linear).performClick();
        SelectGameActivity select = follow(SelectGameActivity.class);
        // A Starline draw titles its open list with the draw name and time window and hides the
        // close list.
        assertEquals("FF Starline Bazi 2 \n(11:00 AM-12:00 PM)", select.titleOpenView.getText().toString());
        assertEquals(View.GONE, select.closeGameList.getVisibility());
        row(select.openGameList, 0).performClick();
        PlayActivity play = follow(PlayActivity.class);
        assertTrue(add(play, "3", "50"));
        confirmAndSubmit(play);

        assertEquals(950, AppConfig.points);
        assertEquals("950", serverBalance());
        String history = post("api/gettransactions", "", token);
        // The submission shows up as one transaction naming the draw and how many numbers were
        // bid.
        assertTrue(history, history.contains("Bid on FF Starline Bazi 2 (1 numbers)"));
        assertTrue(post("api/mybids/starline", "id=101", token).contains("\"number\":\"3\","));
    }

    @Test
    public void serverRejectionShowsItsMessage() throws Exception {
        PlayActivity play = playRajdhani(0);
        // The balance drops on the server (a withdrawal elsewhere) after the app read it.
        post("api/debitrequest", "points=995&type=1", token);
        assertTrue(add(play, "5", "10"));
        play.findViewById(R.id.play_confirm_button).performClick();
        play.submitBidsButton.performClick();
        // The toast shows the server's message after an "Error : " prefix.
        waitFor(() -> "Error : Insufficient balance".equals(toast()));
        assertFalse(play.isFinishing());
        // A refused submit keeps the play screen open and leaves AppConfig.points at its old
        // value.
        assertEquals(1000, AppConfig.points);
        assertEquals("5", serverBalance());
    }
}
