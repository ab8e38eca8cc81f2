package model;

/**
 * A game row built from a server list, or a bet-type tile on the select-game screen.
 */
public class GameItem extends GameResult {
    public int imageRes;
    public String code;

    /**
     * Used when a row is filled field by field from a server list.
     */
    public GameItem() {
    }

    public GameItem(int imageRes, String name, String code) {
        this.imageRes = imageRes;
        this.name = name;
        this.code = code;
    }
}
