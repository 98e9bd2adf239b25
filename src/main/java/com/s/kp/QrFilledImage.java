package com.s.kp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Icon;

/** Brand colour, name and icon of the payment method a QR code pays with. */
public interface QrFilledImage {
    ColorStateList getColor(Context context);

    String getLabel(Context context);

    Icon getIcon(Context context);
}
