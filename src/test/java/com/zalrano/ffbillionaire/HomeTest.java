/*
 * Drives the home screen and the list screens against the server: each test logs a user in, opens
 * a screen, waits for its asynchronous load, then reads rows back as pipe-joined visible text with
 * dates masked as D. Several tests change server state first, by bidding or requesting money
 * through post, so each figure on screen can be traced from the 1000-point starting balance.
 * Others stop the server or set the user's status to 0. They then check that lists keep their
 * rows, that "Try again" is shown, or that the session is cleared and Login started.
 */
package com.zalrano.ffbillionaire;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import config.AppConfig;

/** The home screen and the list screens. */
public class HomeTest extends AppTest {
    /**
     * Mobile of the account every test here logs in with; Home shows it in the drawer header
     * beside the name Tester.
     */
    private static final String MOBILE = "8000000001";

    /**
     * Default preferences, where the login leaves user_id and api_token and where Home reads its
     * banner keys.
     */
    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Opens Home with the banner prefs the splash screen stores; waits for the market list. */
    private HomeActivity home() throws Exception {
        logIn(MOBILE);
        // The banner entries must be committed before Home opens, because the pager count and
        // marquee checked later come from them; commit writes synchronously, unlike apply.
        prefs().edit().putString("main_banner", server.baseUrl() + "banner1.png," + server.baseUrl() + "banner2.png")
                .putString("banner_marque", "Play today").commit();
        HomeActivity home = open(HomeActivity.class);
        // Waiting for the progress dialog to close as well as for the adapter keeps later balance
        // and row checks from racing the rest of the load.
        waitFor(() -> home.gameList.getAdapter() != null && !home.progressDialog.isShowing());
        return home;
    }

    /**
     * Returns the toolbar balance as plain text, "1000" for a fresh account, so tests compare
     * strings.
     */
    private static String balance(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.toolbar_balance_text)).getText().toString();
    }

    /** Pulls to refresh: runs the listener the screen gave its SwipeRefreshLayout. */
    private static void pull(HomeActivity home) throws Exception {
        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // reads it back; calling onRefresh then runs the same reload a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
    }

    private void assertLoggedOut(HomeActivity home) {
        // A logout must finish Home, remove both the user id and the API token, and start Login.
        assertTrue(home.isFinishing());
        assertFalse(prefs().contains("user_id") || prefs().contains("api_token"));
        follow(LoginActivity.class);
    }

    /** Clicks the view and names what it started: the screen, or the action and data. */
    private String click(View view) {
        view.performClick();
        // getNextStartedActivity takes the intent off the queue, so each click is read before the
        // next one is made.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Explicit intents give a short class name such as ".BankAccountActivity"; implicit ones
        // give action and URI, such as the dial action with a tel: URI.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction() + " " + intent.getData();
    }

    /** Bids on the open session of Rajdhani Night, as another device of the user would. */
    private void bid(String token, int gameType, String number, int points) throws Exception {
        // The bids travel as one JSON array of number/points pairs, URL-encoded because it sits
        // inside a form body; number "5" at 100 points becomes a single element.
        String bids = URLEncoder.encode("[{\"number\":\"" + number + "\",\"points\":\"" + points + "\"}]", StandardCharsets.UTF_8);
        post("api/makebid", "play_type=1&market_id=3&game_type=" + gameType + "&bids=" + bids, token);
    }

    /** The visible texts of a view, joined with "|"; null when it shows none. */
    private static String text(View view) {
        // Hidden or gone views give null and their parent drops them, so only what a user would
        // see is joined.
        if (view.getVisibility() != View.VISIBLE) return null;
        // A visible but empty TextView still gives "", which is why "FF Jackpot||Play" has an
        // empty middle field.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> texts = new ArrayList<>();
        // For a view that is neither a TextView nor a ViewGroup the loop never runs, the list
        // stays empty and the result is null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String t = text(((ViewGroup) view).getChildAt(i));
            if (t != null) texts.add(t);
        }
        return texts.isEmpty() ? null : String.join("|", texts);
    }

    /** Lays the list out on a tall screen and returns the text of each row, dates written as D. */
    private static List<String> rows(RecyclerView list) {
        // RecyclerView only binds rows that fit its bounds, so an 8000-pixel square is measured
        // and laid out to make every row a child.
        int size = View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 8000, 8000);
        List<String> rows = new ArrayList<>();
        // The pattern masks a four-digit year with two-digit month and day, plus an optional space
        // and a time of digits and colons, so rows compare equal whatever day the server reports.
        for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)).replaceAll("\\d{4}-\\d\\d-\\d\\d( [\\d:]+)?", "D"));
        return rows;
    }

    @Test
    public void homeShowsMarketsBannersAndBalance() throws Exception {
        HomeActivity home = home();
        Toolbar toolbar = home.findViewById(R.id.home_toolbar);
        // optionsMenu must be the toolbar's own menu, so the items the screen updates are the ones
        // shown.
        assertSame(toolbar.getMenu(), home.optionsMenu);
        // Rows read name|result|Play in server order; FF Jackpot and Rajdhani Night show an empty
        // result, and Milan Day shows no Play text.
        assertEquals(List.of("FF Starline|156-2|Play", "FF Jackpot||Play", "Milan Day|128-14-149", "Kalyan|379-9|Play",
                "Rajdhani Night||Play"), rows(home.gameList));
        // Two pages, one for each comma-separated URL stored by home().
        assertEquals(2, home.bannerPager.getAdapter().getCount());
        // The marquee starts with the stored banner_marque plus a space, and it must be selected
        // for the TextView to scroll.
        assertTrue(home.marqueeText.getText().toString().startsWith("Play today ") && home.marqueeText.isSelected());
        // Balance, name and mobile are joined with spaces: the fresh account holds 1000 points and
        // is named Tester.
        assertEquals("1000 Tester " + MOBILE, balance(home) + " " + home.userNameView.getText() + " " + home.userMobileView.getText());
        // The toolbar's toggle opens the drawer (it slides while drawn); back closes it.
        DrawerLayout drawer = home.findViewById(R.id.home_drawer);
        View nav = home.findViewById(R.id.home_nav_view);
        // The drawer toggle is reached as an ImageButton child of the toolbar, since it has no id
        // of its own here.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        waitFor(() -> { home.getWindow().getDecorView().draw(canvas); return drawer.isDrawerOpen(nav); });
        // Back with the drawer open only closes it; the isFinishing check confirms Home stays.
        home.onBackPressed();
        waitFor(() -> { home.getWindow().getDecorView().draw(canvas); return !drawer.isDrawerVisible(nav); });
        assertFalse(home.isFinishing());
        // The periodic refresh redraws the balance from AppConfig.points.
        AppConfig.points = 1234;
        // Only the static field changes, and the screen's own timer has to pick it up, so the test
        // waits rather than asserting at once.
        waitFor(() -> balance(home).equals("1234"));
        // The first menu item repeats the balance after the rupee sign.
        assertEquals("\u20b9 1234", home.optionsMenu.getItem(0).getTitle().toString());
    }

    @Test
    public void drawerOpensAccountInfoAndLogsOut() throws Exception {
        HomeActivity home = home();
        NavigationView nav = home.findViewById(R.id.home_nav_view);
        // performIdentifierAction runs the item as a tap would, through the NavigationView's
        // selection handling.
        nav.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        ProfileActivity profile = follow(ProfileActivity.class);
        // The profile's name field fills asynchronously, so the test waits for Tester.
        waitFor(() -> profile.nameInput.getText().toString().equals("Tester"));
        nav.getMenu().performIdentifierAction(R.id.nav_logout, 0);
        assertEquals("Logout successfully", toast());
        assertLoggedOut(home);
    }

    @Test
    public void navigationBarShortcutsAndFloatingButtonOpenTheirScreens() throws Exception {
        HomeActivity home = home();
        // Each bottom bar item starts one screen, named by the short class name that click
        // reports.
        assertEquals(List.of(".BankAccountActivity", ".MyBidsActivity", ".ResultsActivity", ".HelpLineActivity"),
                List.of(click(home.findViewById(R.id.bottom_nav_bank)), click(home.findViewById(R.id.bottom_nav_bids)),
                        click(home.findViewById(R.id.bottom_nav_results)), click(home.findViewById(R.id.bottom_nav_contact))));
        assertEquals(List.of(".MyBidsActivity", ".DebitRequestActivity", ".ResultsActivity"),
                List.of(click(home.secondShortcut), click(home.thirdShortcut), click(home.floatingButton)));
        // The first shortcut is followed into the credit request screen instead of being read
        // through click.
        home.firstShortcut.performClick();
        follow(CreditRequestActivity.class);
        // Contact shows the numbers Home loaded; its buttons open the dialer and WhatsApp.
        home.fourthShortcut.performClick();
        HelpLineActivity contact = follow(HelpLineActivity.class);
        assertEquals("9876543210 9876543211", contact.phoneText.getText() + " " + contact.emailText.getText());
        // Both contact links put +91 before the number: the phone number in the dial URI, the
        // second number in the WhatsApp link.
        assertEquals(Intent.ACTION_DIAL + " tel:+91 9876543210", click(contact.callButton));
        assertEquals(Intent.ACTION_VIEW + " https://api.whatsapp.com/send?phone=+91 9876543211", click(contact.mailButton));
    }

    @Test
    public void pullToRefreshReloadsAndKeepsTheListWhenTheServerIsDown() throws Exception {
        HomeActivity home = home();
        // A 100-point bid placed directly on the server leaves 900 there, so only a reload can
        // show it.
        bid(prefs().getString("api_token", ""), 1, "5", 100);
        pull(home);
        // A pull refreshes both the toolbar text and the static AppConfig.points from the server.
        waitFor(() -> balance(home).equals("900") && !home.progressDialog.isShowing());
        assertEquals(900, AppConfig.points);
        // With the server stopped, the second pull fails; the list keeps its 5 rows and the
        // balance stays 900 rather than being cleared.
        server.stop();
        pull(home);
        waitFor(() -> "Try again".equals(toast()) && !home.progressDialog.isShowing());
        assertEquals(5, home.gameList.getAdapter().getItemCount());
        assertEquals("900", balance(home));
    }

    @Test
    public void userWithStatusZeroIsLoggedOutOnTheNextLoad() throws Exception {
        HomeActivity home = home();
        // Status 0 makes the next load log the user out, with the same cleanup the drawer's logout
        // does.
        server.setUserStatus(MOBILE, 0);
        pull(home);
        waitFor(home::isFinishing);
        assertLoggedOut(home);
    }

    // ---- the list screens ----

    @Test
    public void resultsChartsAMainAndAStarlineMarket() throws Exception {
        logIn(MOBILE);
        ResultsActivity results = open(ResultsActivity.class);
        waitFor(() -> results.resultsList.getAdapter() != null);
        // Results rows keep name and result, and have no Play text.
        assertEquals(List.of("FF Starline|156-2", "FF Jackpot|", "Milan Day|128-14-149", "Kalyan|379-9", "Rajdhani Night|"),
                rows(results.resultsList));
        // Row 3 is Kalyan, a main market.
        results.resultsList.getChildAt(3).performClick();
        DisplayResultActivity kalyan = follow(DisplayResultActivity.class);
        waitFor(() -> kalyan.resultAdapter != null);
        // Each day gives a date row followed by Open and Close rows of panna and digit; the first
        // day listed has only its Open result.
        assertEquals(List.of("D", "Open|379|9", "D", "Open|145|0", "Close|267|5", "D", "Open|558|8", "Close|336|2"),
                rows(kalyan.resultList));
        GridLayoutManager grid = (GridLayoutManager) kalyan.resultList.getLayoutManager();
        // Eight spans per line: the date row at position 0 takes all 8, and a result row at
        // position 1 takes 1.
        assertEquals("8 8 1", grid.getSpanCount() + " " + grid.getSpanSizeLookup().getSpanSize(0) + " " + grid.getSpanSizeLookup().getSpanSize(1));
        // Row 0 is FF Starline, whose chart numbers its draws 1 to 4 in place of Open and Close.
        results.resultsList.getChildAt(0).performClick();
        DisplayResultActivity starline = follow(DisplayResultActivity.class);
        waitFor(() -> starline.resultAdapter != null);
        assertEquals(List.of("D", "1|156|2", "D", "1|137|1", "2|228|2", "3|490|3", "4|660|2"), rows(starline.resultList));
    }

    @Test
    public void bidDetailsFilterByGameType() throws Exception {
        String token = logIn(MOBILE);
        // A game type 1 bid on 5 and a game type 2 bid on 42, so each filter has exactly one row
        // to show.
        bid(token, 1, "5", 10);
        bid(token, 2, "42", 20);
        MyBidsActivity myBids = open(MyBidsActivity.class);
        waitFor(() -> myBids.bidsList.getAdapter() != null);
        // Row 4 is Rajdhani Night, the market both bids went to.
        assertEquals("Rajdhani Night|", rows(myBids.bidsList).get(4));
        myBids.bidsList.getChildAt(4).performClick();
        DisplayBidsActivity details = follow(DisplayBidsActivity.class);
        waitFor(() -> details.bidList.getAdapter() != null);
        // Keeps the first adapter so the wait below can tell when the jodi filter has replaced it.
        RecyclerView.Adapter<?> single = details.bidList.getAdapter();
        // Columns are number|date|points|last field, and the last field reads 0 for both bids.
        assertEquals(List.of("5|D|10|0"), rows(details.bidList));
        ((RadioButton) details.findViewById(R.id.jodi_select)).performClick();
        waitFor(() -> details.bidList.getAdapter() != single && !details.progressDialog.isShowing());
        assertEquals(List.of("42|D|20|0"), rows(details.bidList));
    }

    @Test
    public void moneyHistoriesShowTransactionsDepositsAndWithdrawals() throws Exception {
        String token = logIn(MOBILE);
        // A 100-point withdrawal request with type 1, listed below as UPI.
        post("api/debitrequest", "points=100&type=1", token);
        // The credit request replies with an order id, which the regex pulls out of the JSON;
        // posting to pay/ with that id completes the deposit.
        String oid = post("api/creditrequest", "points=500", token).replaceAll(".*\"oid\":\"([^\"]*)\".*", "$1");
        post("pay/" + oid, "", "");
        TransactionsActivity transactions = open(TransactionsActivity.class);
        waitFor(() -> transactions.recyclerView.getAdapter() != null);
        // Newest first, each row with its running balance: the 1000 welcome bonus, minus 100
        // withdrawn gives 900, plus 500 deposited gives 1400.
        assertEquals(List.of("Deposit " + oid + "|D|500|1400", "Withdraw request (UPI)|D|100|900", "Welcome bonus|D|1000|1000"),
                rows(transactions.recyclerView));
        DepositHistoryActivity deposits = open(DepositHistoryActivity.class);
        waitFor(() -> deposits.historyList.getAdapter() != null);
        assertEquals(List.of("D||500|Paid"), rows(deposits.historyList));
        // A paid deposit colours its status green, while the pending withdrawal below is red.
        assertEquals(app.getColor(R.color.status_green), ((TextView) deposits.findViewById(R.id.transaction_status)).getCurrentTextColor());
        WithdrawHistoryActivity withdrawals = open(WithdrawHistoryActivity.class);
        waitFor(() -> withdrawals.recyclerView.getAdapter() != null);
        assertEquals(List.of("D||100|Pending"), rows(withdrawals.recyclerView));
        assertEquals(app.getColor(R.color.status_red), ((TextView) withdrawals.findViewById(R.id.transaction_status)).getCurrentTextColor());
    }

    @Test
    public void notificationsGameRatesAndHowToPlayShowTheServerContent() throws Exception {
        logIn(MOBILE);
        NotificationsActivity notifications = open(NotificationsActivity.class);
        waitFor(() -> notifications.notificationsList.getAdapter() != null);
        assertEquals(List.of("D|Rajdhani Night is open for betting today.", "D|Welcome to FF Billionaire! New players get 1000 points."),
                rows(notifications.notificationsList));
        GameRateActivity rates = open(GameRateActivity.class);
        waitFor(() -> !rates.progressDialog.isShowing());
        // text() joins the rate views, so a section title, a game name and a "points -> payout"
        // line appear as consecutive fields.
        String shown = text(rates.ratesContainer);
        assertTrue(shown, shown.startsWith("Starline|Single Digit| 10 ->  100.0|") && shown.contains("|Main Market|Single Digit| 10 ->  95.0|"));
        HowToPlayActivity howTo = open(HowToPlayActivity.class);
        waitFor(() -> !howTo.progressDialog.isShowing());
        shown = howTo.contentText.getText().toString();
        // No "<" may remain, so any markup in the content must have been rendered rather than
        // shown raw.
        assertTrue(shown, shown.startsWith("How to play") && shown.contains("Pick a market") && !shown.contains("<"));
    }

    @Test
    public void listsSayTryAgainWhenTheServerIsDown() throws Exception {
        logIn(MOBILE);
        server.stop();
        for (Class<? extends Activity> screen : List.of(ResultsActivity.class, MyBidsActivity.class, DisplayResultActivity.class,
                TransactionsActivity.class, DepositHistoryActivity.class, WithdrawHistoryActivity.class, NotificationsActivity.class)) {
            // Toasts are reset for each screen so the wait matches this screen's own "Try again"
            // rather than an earlier one.
            ShadowToast.reset();
            open(screen);
            waitFor(() -> "Try again".equals(toast()));
            // The latest dialog must have been closed after the failure; the class name labels
            // which screen left it open.
            assertFalse(screen.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
