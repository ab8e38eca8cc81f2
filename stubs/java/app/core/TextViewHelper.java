// Stand-in for a TextView holder: the view a callback works on.
package app.core;

import android.widget.TextView;

public final class TextViewHelper {
    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
