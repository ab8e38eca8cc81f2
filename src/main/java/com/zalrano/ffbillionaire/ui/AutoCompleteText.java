/*
 * Provides an auto-complete field with the app's edit-text background and a TextChangeWatcher
 * (mode 0) attached. Its end icon switches between a down arrow, set by setDefaultEndIcon, and an
 * error mark, set by setError. The start drawable is kept each time. setError does not call super,
 * so the message is never displayed; only the icon changes.
 */
package com.zalrano.ffbillionaire.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.zalrano.ffbillionaire.R;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import watcher.TextChangeWatcher;

import androidx.core.content.ContextCompat;

public class AutoCompleteText extends AppCompatAutoCompleteTextView {
    public final Context context;

    public AutoCompleteText(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        this.context = context;     // intialise context
        this.setBackgroundResource(R.drawable.edittext_bg);
        addTextChangedListener(new TextChangeWatcher(this,0));
    }

    public void setDefaultEndIcon(){
        // Index 0 of getCompoundDrawables is the left drawable; passing it back keeps any start
        // icon in place.
        Drawable drawableStart = getCompoundDrawables()[0];
        Drawable drawableEnd = ContextCompat.getDrawable(context, R.drawable.down_icon);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set to its
        // intrinsic size.
        drawableEnd.setBounds(0,0,drawableEnd.getIntrinsicWidth(),drawableEnd.getIntrinsicHeight());
        setCompoundDrawables(drawableStart,null,drawableEnd,null);
    }

    @Override
    public void setError(CharSequence message) {
        Drawable drawableStart = getCompoundDrawables()[0];
        Drawable drawableEnd = ContextCompat.getDrawable(context, R.drawable.error_red);
        drawableEnd.setBounds(0,0,drawableEnd.getIntrinsicWidth(),drawableEnd.getIntrinsicHeight());
        setCompoundDrawables(drawableStart,null,drawableEnd,null);
    }
}
