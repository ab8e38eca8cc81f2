package settings;

import java.util.ArrayList;

import model.Bid;
import model.GameResult;

/**
 * The bet being made, handed from the chosen market row through SelectGameActivity to
 * PlayActivity.
 */
public class AppSettings {
    // "main", "starline" or "jackpot".
    public static String marketType = "";
    // The starline or jackpot id sent with its draw list.
    public static String selectedId;
    // The chosen market, or starline draw.
    public static GameResult selectedGame;
    // The wallet balance less the bids in bidList.
    public static int points;
    /**
     * Created on first use by getBidList. Setting it to null starts a fresh list.
     */
    public static ArrayList<Bid> bidList;
    // "single", "jodi", "sp" or "cp".
    public static String gameMode = "";
    // 1 plays the open session, 2 the close session.
    public static int playType;
    /**
     * Not read by any code in this file.
     */
    public static String starlineName = "";

    /**
     * Never returns null. Until bidList is reset, it returns the same list each time.
     */
    public static ArrayList<Bid> getBidList() {
        if (bidList == null) {
            bidList = new ArrayList<>();
        }
        return bidList;
    }
}
