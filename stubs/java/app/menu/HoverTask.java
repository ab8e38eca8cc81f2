// Stand-in for the delayed hover task of appcompat's CascadingMenuPopup: closes the menu shown after the hovered one.
package app.menu;

import app.core.ActivityCallbacks;

public class HoverTask implements Runnable {
    private final CascadingEntry nextEntry;

    // The callbacks, hovered item and menu are what the real task uses to open a submenu; these
    // stand-in entries have no submenus, so only the next shown menu is kept.
    public HoverTask(ActivityCallbacks callbacks, CascadingEntry nextEntry, ActionMenuEntry item, ActionMenu menu) {
        this.nextEntry = nextEntry;
    }

    @Override
    public void run() {
        if (nextEntry != null) {
            nextEntry.menu.close(false);
        }
    }
}
