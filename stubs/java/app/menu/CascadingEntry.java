// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo: one shown menu.
package app.menu;

public class CascadingEntry {
    public final ActionMenu menu;

    public CascadingEntry(ActionMenu menu) {
        this.menu = menu;
    }
}
