/*
 * A ButtonView that shows one icon beside its text.
 */
package com.s.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A button that shows one icon. */
public class IconButton extends ButtonView {
    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Puts drawableRes on the left side; each 0 leaves that side without a drawable.
     */
    public void setIcon(int drawableRes) {
        setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
}
