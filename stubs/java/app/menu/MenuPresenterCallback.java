// Stand-in for appcompat's MenuPresenter.Callback.
package app.menu;

public interface MenuPresenterCallback {
    void onCloseMenu(ActionMenu menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(ActionMenu subMenu);
}
