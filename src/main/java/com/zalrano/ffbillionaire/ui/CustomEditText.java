/*
 * Provides an edit text with the app's background and a TextChangeWatcher (mode 1) attached.
 * setError, which skips super, puts an error icon at the end and keeps the start drawable; the
 * message itself is not displayed.
 */
package com.zalrano.ffbillionaire.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zalrano.ffbillionaire.R;

import androidx.appcompat.widget.AppCompatEditText;

import watcher.TextChangeWatcher;

import androidx.core.content.ContextCompat;

public class CustomEditText extends AppCompatEditText {
    public final Context context;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        this.context = context;     // intialise context
        this.setBackgroundResource(R.drawable.edittext_bg);
        addTextChangedListener(new TextChangeWatcher(this,1));
    }

    @Override
    public void setError(CharSequence message) {
        Drawable drawableStart = getCompoundDrawables()[0];
        // The bounds must be set before setCompoundDrawables, because that method does not size
        // the drawable itself.
        Drawable drawableEnd = ContextCompat.getDrawable(context, R.drawable.error_red);
        drawableEnd.setBounds(0,0,drawableEnd.getIntrinsicWidth(),drawableEnd.getIntrinsicHeight());
        setCompoundDrawables(drawableStart,null,drawableEnd,null);
    }
}
