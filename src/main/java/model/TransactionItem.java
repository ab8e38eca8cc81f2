/*
 * Reuses PaymentItem's four string fields unchanged and adds no members.
 */
package model;

public class TransactionItem extends PaymentItem {
}
