/*
 * Inflates the payment method item layout, whose root is itself the TextView label, so label and
 * root layout are the same view.
 */
package com.s.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stripe.cots.R;

/** Views of layout payment_method_item: one selectable row with its label. */
public final class PaymentMethodItemBinding {
    public final TextView label;

    private PaymentMethodItemBinding(TextView label) {
        this.label = label;
    }

    public TextView getRootLayout() {
        return label;
    }

    public static PaymentMethodItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast needs the layout's root to be a TextView; attachToRoot false makes inflate
        // return that root rather than the parent.
        TextView root = (TextView) inflater.inflate(R.layout.payment_method_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new PaymentMethodItemBinding(root);
    }
}
