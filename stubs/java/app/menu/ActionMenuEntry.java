// Stand-in for appcompat's MenuItemImpl: only the item id is read.
package app.menu;

public class ActionMenuEntry {
    public final int itemId;

    public ActionMenuEntry(int itemId) {
        this.itemId = itemId;
    }
}
