// Stand-in for appcompat's MenuBuilder: the root of a menu, which tells its presenter when it closes.
package app.menu;

public class ActionMenu {
    public MenuPresenterCallback presenterCallback;
    private boolean closing;

    public ActionMenu getRootMenu() {
        return this;
    }

    // Like MenuBuilder.close, a close that arrives while this menu is already closing is ignored.
    public void close(boolean allMenusAreClosing) {
        if (closing) {
            return;
        }
        closing = true;
        if (presenterCallback != null) {
            presenterCallback.onCloseMenu(this, allMenusAreClosing);
        }
        closing = false;
    }
}
