package com.s.kp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;

import com.s.kn.TextResource;
import com.stripe.stripeterminal.external.models.PaymentMethodType;

/** One payment method in the list. */
public interface PaymentMethodItem {
    /** Null when the method has no brand colour. */
    ColorStateList getBrandColor(Context context);

    Icon getIcon(Context context);

    TextResource getName();

    /** Null when the method has no description. */
    TextResource getDescription();

    PaymentMethodType getType();
}
