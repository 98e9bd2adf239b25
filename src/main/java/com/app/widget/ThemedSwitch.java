package com.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The switch at the end of a list row. */
public class ThemedSwitch extends FrameLayout {
    public ThemedSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
