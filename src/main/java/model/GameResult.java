package model;

/**
 * One game row: a market, a starline or jackpot entry, or a starline draw.
 */
public class GameResult {
    /**
     * All values are kept as the server's strings; no times are parsed here.
     */
    public String id, name, secondName, type, openTime, closeTime, recordNo;
    public boolean canPlayOpen, canPlayClose;
}
