/*
 * Holds typed references to the views of a payment-options screen rooted in a FrameLayout. bind
 * checks six ids below the root in a fixed order: amount, application label, cancel-button
 * include, container, header and selections. It wraps the two include views in LabelBinding and
 * PairBinding holders and passes the other views through as found. The first id with no view stops
 * the lookups and is reported in a NullPointerException, so the holder exists only when all six
 * resolve.
 */
package com.s.ks;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.ko.SelectionList;
import com.s.kr.ThemedTextView;
import com.stripe.cots.R;

/** @noinspection unused*/
public final class PaymentOptionsScreen implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ThemedTextView amount;

  /**
   * Stores the LabelBinding built from the application_label include, not the included view
   * itself.
   */
  @NonNull
  public final LabelBinding applicationLabel;

  @NonNull
  public final PairBinding cancelButtonInclude;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ThemedTextView header;

  @NonNull
  public final SelectionList selections;

  private PaymentOptionsScreen(@NonNull FrameLayout rootView, @NonNull ThemedTextView amount,
      @NonNull LabelBinding applicationLabel, @NonNull PairBinding cancelButtonInclude,
      @NonNull ConstraintLayout container, @NonNull ThemedTextView header,
      @NonNull SelectionList selections) {
    this.rootView = rootView;
    this.amount = amount;
    this.applicationLabel = applicationLabel;
    this.cancelButtonInclude = cancelButtonInclude;
    this.container = container;
    this.header = header;
    this.selections = selections;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static PaymentOptionsScreen bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amount;
      // The generic result is assigned as ThemedTextView, so a view of another class under this id
      // fails here with a ClassCastException.
      ThemedTextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.application_label;
      View applicationLabel = ViewBindings.findChildViewById(rootView, id);
      if (applicationLabel == null) {
        break missingId;
      }
      // Include views are found as plain Views and then wrapped, so the field receives a binding
      // object.
      LabelBinding binding_applicationLabel = LabelBinding.bind(applicationLabel);

      id = R.id.cancel_button_include;
      View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonInclude == null) {
        break missingId;
      }
      PairBinding binding_cancelButtonInclude = PairBinding.bind(cancelButtonInclude);

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      ThemedTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.selections;
      SelectionList selections = ViewBindings.findChildViewById(rootView, id);
      if (selections == null) {
        break missingId;
      }

      // The cast is the only type check on the root itself; rootView must be a FrameLayout.
      return new PaymentOptionsScreen((FrameLayout) rootView, amount, binding_applicationLabel,
          binding_cancelButtonInclude, container, header, selections);
    }
    // Example: if only container is missing, amount, application_label and cancel_button_include
    // pass. id is left at R.id.container, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
