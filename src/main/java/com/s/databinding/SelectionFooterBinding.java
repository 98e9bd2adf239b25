/*
 * Holds the footer's root view and its TextView with id text; SelectionScreenBinding builds it
 * through the package-private bind from the footer view it finds.
 */
package com.s.databinding;

import android.view.View;
import android.widget.TextView;

import com.stripe.cots.R;

/** Views of layout selection_footer. */
public final class SelectionFooterBinding {
    private final View rootLayout;
    public final TextView text;

    private SelectionFooterBinding(View rootLayout, TextView text) {
        this.rootLayout = rootLayout;
        this.text = text;
    }

    public View getRootLayout() {
        return rootLayout;
    }

    static SelectionFooterBinding bind(View root) {
        return new SelectionFooterBinding(root, root.findViewById(R.id.text));
    }
}
