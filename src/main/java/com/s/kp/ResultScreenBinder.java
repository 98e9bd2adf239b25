/*
 * Fills the QR payment-details screen from its UI state and a QrFilledImage: back button, amount
 * title, scan prompt, brand-tinted QR frame with its label, the icon and the decoded QR bitmap,
 * ending with accessibility focus on the QR label. The icon and image steps are each wrapped so a
 * failure in one skips only that step and the rest of the screen is still bound.
 */
package com.s.kp;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.s.ks.QrPaymentDetails;
import com.s.paymentmethod.ColorUtils;
import com.s.ui.ViewHelpers;
import com.s.widget.IconButton;
import com.stripe.cots.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResultScreenBinder {
    
    public static final void bind(
       QrPaymentDetails qrPaymentDetails, QrPaymentDetailsUi.State qrPaymentDetailsUiState, QrFilledImage qrFilledImage, byte[] qrImageByteArray, boolean hasBackButton, Function0<Unit> onBack
    ) {
        IconButton qrTopBackButton = qrPaymentDetails.cancelButtonInclude.button;
        // Without a back button the control becomes a back arrow described as restarting the
        // transaction; onBack is bound either way.
        if (!hasBackButton) {
            qrTopBackButton.setIcon(R.drawable.ic_button_back);
            qrTopBackButton.setContentDescription(qrTopBackButton.getContext().getString(R.string.message_restart_transaction));
        }
        ViewHelpers.bindClick(qrTopBackButton, true, onBack);
        qrPaymentDetails.amountHeader.setText(qrPaymentDetailsUiState.getTitle(qrPaymentDetails.getRootLayout().getContext()));
        qrPaymentDetails.scanPrompt.setText(QrPaymentDetailsUi.Localizations.scanPrompt.resolve(qrPaymentDetails.getRootLayout().getContext()));
        ColorStateList brandColor = qrFilledImage.getColor(qrPaymentDetails.getRootLayout().getContext());
        qrPaymentDetails.qrCodeLayout.setBackgroundTintList(brandColor);
        // The tint's hex string also serves as the QR frame's content description.
        qrPaymentDetails.qrCodeLayout.setContentDescription(ColorUtils.toHexString(brandColor));
        qrPaymentDetails.qrCodeLabel.setText(qrFilledImage.getLabel(qrPaymentDetails.getRootLayout().getContext()));

        try {
            qrPaymentDetails.qrCodeIcon.setVisibility(View.VISIBLE);
            qrPaymentDetails.qrCodeIcon.setImageIcon(qrFilledImage.getIcon(qrPaymentDetails.getRootLayout().getContext()));
        } catch (Throwable e) {
            // The icon is optional; a failure to show it is ignored.
        }

        try {
            // A malformed byte array makes decodeByteArray return null, which just clears the
            // image; a null array throws on length and is caught below.
            Bitmap decodedImage = BitmapFactory.decodeByteArray(qrImageByteArray, 0, qrImageByteArray.length);
            // Clipping to the outline keeps the bitmap within the view's outline shape.
            qrPaymentDetails.qrCodeImage.setClipToOutline(true);
            qrPaymentDetails.qrCodeImage.setImageBitmap(decodedImage);
        } catch (Throwable e) {
            // A QR image that cannot be decoded is ignored.
        }
    
        ViewHelpers.requestAccessibilityFocus(qrPaymentDetails.qrCodeLabel);
    }
}
