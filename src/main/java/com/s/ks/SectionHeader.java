/*
 * Wraps a section header layout whose root is a ConstraintLayout holding one ThemedTextView.
 * inflate builds the layout from its resource, adds it to parent only when asked, and hands the
 * new root to bind. bind finds header_content or throws naming it.
 */
package com.s.ks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kr.ThemedTextView;
import com.stripe.cots.R;

/** @noinspection unused*/
public final class SectionHeader implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ThemedTextView headerContent;

  private SectionHeader(@NonNull ConstraintLayout rootView,
      @NonNull ThemedTextView headerContent) {
    this.rootView = rootView;
    this.headerContent = headerContent;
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
  public static SectionHeader inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, so the addView below is the only
    // attach; parent is still used to build root's layout params.
    View root = inflater.inflate(R.layout.stripe_terminal_non_card_payment_method_section_header,
        parent, false);
    if (attachToParent) {
      // When attachToParent is false, the caller has to add getRoot() to a parent itself.
      parent.addView(root);
    }
    // Binds the freshly inflated root, not parent, so getRoot returns the header view.
    return bind(root);
  }

  @NonNull
  public static SectionHeader bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_content;
      ThemedTextView headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      // The cast assumes the root, inflated or passed in, is a ConstraintLayout.
      return new SectionHeader((ConstraintLayout) rootView, headerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
