package model;

/**
 * One cell of the result chart: a date header, or a slot label with its digits.
 */
public class ResultItem {
    /**
     * When true, date is the content of the cell; otherwise label and digits are.
     */
    public boolean isHeader;
    public String date, label, digits, digit;
}
