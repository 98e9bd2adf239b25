/*
 * Inflates the selection screen and looks up its heading, texts, selection list and two included
 * layouts by id, wrapping each include in its own binding so that the include's children are
 * searched only within it.
 */
package com.s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.s.selection.SelectionListView;
import com.stripe.cots.R;

/** Views of layout selection_screen. */
public final class SelectionScreenBinding {
    private final View rootLayout;
    public final View heading;
    public final TextView header;
    public final TextView subtitle;
    public final SelectionListView selections;
    public final SelectionCancelButtonBinding cancelButtonInclude;
    public final SelectionFooterBinding footer;

    private SelectionScreenBinding(View root) {
        this.rootLayout = root;
        // findViewById gives null for an id the layout lacks; these plain fields keep that null,
        // while a missing include root makes the nested bind calls below throw.
        this.heading = root.findViewById(R.id.heading);
        this.header = root.findViewById(R.id.header);
        this.subtitle = root.findViewById(R.id.subtitle);
        this.selections = root.findViewById(R.id.selections);
        this.cancelButtonInclude = SelectionCancelButtonBinding.bind(root.findViewById(R.id.cancel_button_include));
        this.footer = SelectionFooterBinding.bind(root.findViewById(R.id.footer));
    }

    public View getRootLayout() {
        return rootLayout;
    }

    public static SelectionScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that root is the screen itself; it is added to parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.selection_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SelectionScreenBinding(root);
    }
}
