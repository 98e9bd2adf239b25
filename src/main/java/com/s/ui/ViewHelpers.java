package com.s.ui;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.s.widget.ButtonView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** Clicking the button runs the action when bound, and nothing otherwise. */
    public static void bindClick(ButtonView button, boolean bound, Function0<Unit> action) {
        button.setOnClickListener(bound ? view -> action.invoke() : null);
    }

    /** Moves the screen reader's focus to the view. */
    public static void requestAccessibilityFocus(View view) {
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }
}
