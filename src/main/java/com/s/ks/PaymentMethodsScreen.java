/*
 * Holds typed references to the views of a payment-method screen whose root is a ConstraintLayout.
 * bind looks up four ids under the given root in a fixed order: the cancel-button include, the
 * header text, the content layout and the RecyclerView. It builds the holder only when all four
 * exist. Otherwise it throws, naming the first id it could not find.
 */
package com.s.ks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kr.ThemedTextView;
import com.stripe.cots.R;

/** @noinspection unused*/
public final class PaymentMethodsScreen implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the PairBinding wrapper for the include, not the raw included view.
   */
  @NonNull
  public final PairBinding cancelButtonInclude;

  @NonNull
  public final ThemedTextView headerPayWith;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView paymentMethodsList;

  private PaymentMethodsScreen(@NonNull ConstraintLayout rootView,
      @NonNull PairBinding cancelButtonInclude, @NonNull ThemedTextView headerPayWith,
      @NonNull ConstraintLayout content, @NonNull RecyclerView paymentMethodsList) {
    this.rootView = rootView;
    this.cancelButtonInclude = cancelButtonInclude;
    this.headerPayWith = headerPayWith;
    this.content = content;
    this.paymentMethodsList = paymentMethodsList;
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
  public static PaymentMethodsScreen bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel_button_include;
      View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonInclude == null) {
        break missingId;
      }
      // Wrapped right after it is found, so any exception from PairBinding.bind ends bind before
      // the header, content and list are looked up.
      PairBinding binding_cancelButtonInclude = PairBinding.bind(cancelButtonInclude);

      id = R.id.header_pay_with;
      ThemedTextView headerPayWith = ViewBindings.findChildViewById(rootView, id);
      if (headerPayWith == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.list_payment_methods;
      RecyclerView paymentMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsList == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type fails here with a
      // ClassCastException even after all four views were found.
      return new PaymentMethodsScreen((ConstraintLayout) rootView, binding_cancelButtonInclude,
          headerPayWith, content, paymentMethodsList);
    }
    // Reached only through a break, so id holds the first missing view. For example, if only
    // list_payment_methods is absent, the three earlier checks pass and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
