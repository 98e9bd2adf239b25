/*
 * Inflates the section header layout, whose root is the TextView exposed as both text and root
 * layout.
 */
package com.s.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stripe.cots.R;

/** Views of layout section_header: the header row's text. */
public final class SectionHeaderBinding {
    public final TextView text;

    private SectionHeaderBinding(TextView text) {
        this.text = text;
    }

    public TextView getRootLayout() {
        return text;
    }

    public static SectionHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the header TextView itself; it is added to
        // parent only when attachToParent is true, which then needs a non-null parent.
        TextView root = (TextView) inflater.inflate(R.layout.section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new SectionHeaderBinding(root);
    }
}
