// Stand-in for appcompat's ActionMenuPresenter: the state the submenu callbacks read and write.
package app.widget;

import app.menu.ActionMenu;
import app.menu.MenuPresenterCallback;

public class ToolbarMenuPresenter {
    public MenuPresenterCallback callback;
    public ActionMenu menu;
    public int openSubMenuId;
}
