/*
 * Pairs a bet number, kept as text, with the points staked on it.
 */
package model;

public class Bid {
    public String number;
    public int points;

    public Bid(String number, int points) {
        this.number = number;
        this.points = points;
    }
}
