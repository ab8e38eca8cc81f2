// Stand-in for appcompat's CascadingMenuPopup: the hover handler and the menus now shown, outermost first.
package app.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class CascadingPopup {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<CascadingEntry> showingMenus = new ArrayList<>();
}
