package model;

/**
 * One row of a money list. detail holds the status, the balance after the entry or the win.
 */
public class PaymentItem {
    /**
     * points is text, so no arithmetic or parsing happens on it here.
     */
    public String title, createdAt, points, detail;
}
