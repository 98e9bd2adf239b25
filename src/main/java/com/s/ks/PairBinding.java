/*
 * A view binding for the top bar. bind finds the icon button among the root's children and keeps
 * both, and callers reach the button through this binding.
 */
package com.s.ks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.widget.IconButton;
import com.stripe.cots.R;

/** The top bar included in the payment screens: one icon button. */
public final class PairBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IconButton button;

  private PairBinding(@NonNull View rootView, @NonNull IconButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PairBinding bind(@NonNull View rootView) {
    // A layout without R.id.button fails here, naming the missing resource, rather than later
    // where the button is used.
    IconButton button = ViewBindings.findChildViewById(rootView, R.id.button);
    if (button == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.button)));
    }
    // Reached only with a found button, so the button field is never null.
    return new PairBinding(rootView, button);
  }
}
