/*
 * Binds the five child views of the account item layout to typed fields, from either a fresh
 * inflation or an existing root, and stops when any of them is missing.
 */
package com.s.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

/** Binding of stripe_terminal_account_item: one payment-method row. */
public final class AccountItem implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final FrameLayout imageContainer;
  @NonNull
  public final ImageView icon;
  @NonNull
  public final TextView label;
  @NonNull
  public final TextView description;
  @NonNull
  public final LinearLayout container;

  private AccountItem(FrameLayout rootView, FrameLayout imageContainer, ImageView icon, TextView label,
      TextView description, LinearLayout container) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.icon = icon;
    this.label = label;
    this.description = description;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AccountItem inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the item's own root, not the
    // parent; it is added by hand only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.stripe_terminal_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountItem bind(@NonNull View rootView) {
    // The order of these ids fixes the indexes used below: views[0] is image_container through
    // views[4] container, matching the constructor's parameters.
    int[] ids = {R.id.image_container, R.id.icon, R.id.label, R.id.description, R.id.container};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // A missing id stops binding with a NullPointerException naming that id's resource, so a
        // layout change cannot give a half-filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The root itself must be a FrameLayout, or this cast throws.
    return new AccountItem((FrameLayout) rootView, (FrameLayout) views[0], (ImageView) views[1], (TextView) views[2],
        (TextView) views[3], (LinearLayout) views[4]);
  }
}
