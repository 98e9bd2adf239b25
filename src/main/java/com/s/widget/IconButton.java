package com.s.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A button that shows one icon. */
public class IconButton extends ButtonView {
    private final ImageView icon;

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        addView(icon);
    }

    public void setIcon(int drawableRes) {
        icon.setImageResource(drawableRes);
    }
}
