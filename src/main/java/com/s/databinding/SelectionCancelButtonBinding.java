/*
 * Wraps the ButtonView with id button found under the cancel button include's root; bind is
 * package-private and called by SelectionScreenBinding.
 */
package com.s.databinding;

import android.view.View;

import com.s.widget.ButtonView;
import com.stripe.cots.R;

/** Views of layout selection_cancel_button. */
public final class SelectionCancelButtonBinding {
    public final ButtonView button;

    private SelectionCancelButtonBinding(ButtonView button) {
        this.button = button;
    }

    static SelectionCancelButtonBinding bind(View root) {
        return new SelectionCancelButtonBinding(root.findViewById(R.id.button));
    }
}
