/*
 * Reuses LabelPair's title and value fields unchanged and adds no members.
 */
package model;

public class NotificationItem extends LabelPair {
}
