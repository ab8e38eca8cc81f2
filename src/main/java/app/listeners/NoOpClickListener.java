/*
 * Accepts clicks and does nothing, because onClick has an empty body.
 */
package app.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) { }
}
