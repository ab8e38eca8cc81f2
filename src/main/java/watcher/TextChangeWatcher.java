package watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zalrano.ffbillionaire.ui.AutoCompleteText;

/**
 * Clears the error mark that the field's setError put up as soon as its text changes. Mode 0
 * serves an AutoCompleteText, which gets its down arrow back; any other mode keeps only the start
 * drawable. It is added before any other watcher, so a later watcher can mark the new text again.
 */
public final class TextChangeWatcher implements TextWatcher {
    public final EditText view;
    public final int mode;

    public TextChangeWatcher(EditText view, int mode) {
        this.view = view;
        this.mode = mode;
    }

    /**
     * Nothing is needed before the change.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0:
                ((AutoCompleteText) view).setDefaultEndIcon();
                break;
            default:
                // Index 0 is the start drawable. Passing null for top, end and bottom removes the
                // error icon along with anything else on those sides.
                view.setCompoundDrawables(view.getCompoundDrawables()[0], null, null, null);
                break;
        }
    }

    /**
     * Nothing is needed after the change.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
