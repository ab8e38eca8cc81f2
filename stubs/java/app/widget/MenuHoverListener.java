// Stand-in for appcompat's MenuItemHoverListener.
package app.widget;

import app.menu.ActionMenu;
import app.menu.ActionMenuEntry;

public interface MenuHoverListener {
    void onItemHoverEnter(ActionMenu menu, ActionMenuEntry item);

    void onItemHoverExit(ActionMenu menu, ActionMenuEntry item);
}
