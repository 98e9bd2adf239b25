/*
 * Inflates the list_item layout and keeps typed references to its child views, each looked up once
 * by id in the private constructor. Callers get an instance only through inflate, then fill the
 * labels, icons and toggle through the public fields. getRoot returns the LinearLayout, which a
 * caller adds to a parent itself when it did not ask inflate to attach it.
 */
package com.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stripe.cots.R;

/** Views of layout list_item: one list row with its action, labels, end content and toggle. */
public final class ListItemBinding {
    private final LinearLayout root;
    public final View actionContainer;
    public final ImageView actionIcon;
    public final View progressIndicator;
    public final TextView label;
    public final TextView subtitleAbove;
    public final TextView subtitleBelow;
    public final TextView endText;
    public final View endIconContainer;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final ImageView tertiaryIcon;
    public final CompoundButton toggle;

    /**
     * findViewById returns null for an id the inflated layout lacks, and a field is then null.
     */
    private ListItemBinding(LinearLayout root) {
        this.root = root;
        actionContainer = root.findViewById(R.id.action_container);
        actionIcon = root.findViewById(R.id.action_icon);
        progressIndicator = root.findViewById(R.id.progress_indicator);
        label = root.findViewById(R.id.label);
        subtitleAbove = root.findViewById(R.id.subtitle_above);
        subtitleBelow = root.findViewById(R.id.subtitle_below);
        endText = root.findViewById(R.id.end_text);
        endIconContainer = root.findViewById(R.id.end_icon_container);
        primaryIcon = root.findViewById(R.id.primary_icon);
        secondaryIcon = root.findViewById(R.id.secondary_icon);
        tertiaryIcon = root.findViewById(R.id.tertiary_icon);
        toggle = root.findViewById(R.id.toggle);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own root, which the cast relies on; attaching is then
        // done by hand, so parent must not be null when attachToParent is true.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ListItemBinding(root);
    }
}
