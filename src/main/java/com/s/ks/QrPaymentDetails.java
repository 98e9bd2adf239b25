/*
 * Holds typed references to the views of a QR-code payment screen rooted in a ConstraintLayout.
 * These are an amount header, an edit-tip button, a cancel-button include, a details layout, a
 * label, an icon, the code image, the card and content layouts around the code, and a scan prompt.
 * bind resolves ten ids one after another in a fixed order and wraps the include with
 * PairBinding.bind. It builds the holder only when all ten are present. At most one missing view
 * is reported per call: the first id that yields no view, as its resource name inside a
 * NullPointerException.
 */
package com.s.ks;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kr.StripePrimaryButton;
import com.s.kr.ThemedTextView;
import com.stripe.cots.R;

/** @noinspection unused*/
public final class QrPaymentDetails implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThemedTextView amountHeader;

  /**
   * Bound from R.id.button_edit_tip; field names here do not always match the id text, so check
   * the id in bind before renaming either.
   */
  @NonNull
  public final StripePrimaryButton editTipButton;

  @NonNull
  public final PairBinding cancelButtonInclude;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final ThemedTextView qrCodeLabel;

  /**
   * qrCodeIcon comes from image_qr_code_icon and qrCodeImage from image_view_qr_code; they are
   * separate ImageViews and must not be swapped when either id changes.
   */
  @NonNull
  public final ImageView qrCodeIcon;

  @NonNull
  public final ImageView qrCodeImage;

  /**
   * The card comes from layout_qr_code, while qrCodeContent below comes from
   * layout_qr_code_content.
   */
  @NonNull
  public final CardView qrCodeLayout;

  @NonNull
  public final ConstraintLayout qrCodeContent;

  @NonNull
  public final ThemedTextView scanPrompt;

  private QrPaymentDetails(@NonNull ConstraintLayout rootView,
      @NonNull ThemedTextView amountHeader, @NonNull StripePrimaryButton editTipButton,
      @NonNull PairBinding cancelButtonInclude, @NonNull LinearLayout details,
      @NonNull ThemedTextView qrCodeLabel, @NonNull ImageView qrCodeIcon,
      @NonNull ImageView qrCodeImage, @NonNull CardView qrCodeLayout,
      @NonNull ConstraintLayout qrCodeContent, @NonNull ThemedTextView scanPrompt) {
    this.rootView = rootView;
    this.amountHeader = amountHeader;
    this.editTipButton = editTipButton;
    this.cancelButtonInclude = cancelButtonInclude;
    this.details = details;
    this.qrCodeLabel = qrCodeLabel;
    this.qrCodeIcon = qrCodeIcon;
    this.qrCodeImage = qrCodeImage;
    this.qrCodeLayout = qrCodeLayout;
    this.qrCodeContent = qrCodeContent;
    this.scanPrompt = scanPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static QrPaymentDetails bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the constructor argument order, not the view hierarchy, and the first
      // failing check decides which id is reported.
      id = R.id.amount_header;
      ThemedTextView amountHeader = ViewBindings.findChildViewById(rootView, id);
      if (amountHeader == null) {
        break missingId;
      }

      id = R.id.button_edit_tip;
      StripePrimaryButton editTipButton = ViewBindings.findChildViewById(rootView, id);
      if (editTipButton == null) {
        break missingId;
      }

      id = R.id.cancel_button_include;
      View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonInclude == null) {
        break missingId;
      }
      // Wrapped immediately, so an exception from PairBinding.bind ends bind before details and
      // the QR views are searched.
      PairBinding binding_cancelButtonInclude = PairBinding.bind(cancelButtonInclude);

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.header_qr_code_label;
      ThemedTextView qrCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLabel == null) {
        break missingId;
      }

      id = R.id.image_qr_code_icon;
      ImageView qrCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeIcon == null) {
        break missingId;
      }

      id = R.id.image_view_qr_code;
      ImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.layout_qr_code;
      CardView qrCodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeLayout == null) {
        break missingId;
      }

      id = R.id.layout_qr_code_content;
      ConstraintLayout qrCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeContent == null) {
        break missingId;
      }

      id = R.id.scan_prompt;
      ThemedTextView scanPrompt = ViewBindings.findChildViewById(rootView, id);
      if (scanPrompt == null) {
        break missingId;
      }

      // All ten lookups have passed by this point; the cast still requires the root to be a
      // ConstraintLayout.
      return new QrPaymentDetails((ConstraintLayout) rootView, amountHeader, editTipButton,
          binding_cancelButtonInclude, details, qrCodeLabel, qrCodeIcon, qrCodeImage, qrCodeLayout,
          qrCodeContent, scanPrompt);
    }
    // Example: with both image_qr_code_icon and scan_prompt absent, the checks stop at the icon,
    // so only image_qr_code_icon is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
