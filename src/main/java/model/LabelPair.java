/*
 * A plain pair of strings, a title and its value, both public and mutable.
 */
package model;

public class LabelPair {
    public String title, value;
}
