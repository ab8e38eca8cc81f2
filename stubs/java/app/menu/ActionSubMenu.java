// Stand-in for appcompat's SubMenuBuilder: a menu opened from an item of its parent menu.
package app.menu;

public class ActionSubMenu extends ActionMenu {
    public final ActionMenu parentMenu;
    public final ActionMenuEntry item;

    public ActionSubMenu(ActionMenu parentMenu, ActionMenuEntry item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public ActionMenu getRootMenu() {
        return parentMenu.getRootMenu();
    }
}
