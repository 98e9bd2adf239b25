/*
 * Binds a layout holding one MaterialButton, either attached into a supplied parent or looked up
 * under an existing view.
 */
package com.s.ku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.stripe.cots.R;

public final class TextButtonBinding implements ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final MaterialButton button;

  private TextButtonBinding(@NonNull View root, @NonNull MaterialButton button) {
    this.root = root;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static TextButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views directly into parent, so the binding that follows uses parent as
    // its root and searches it for the button.
    inflater.inflate(R.layout.stripe_terminal_text_button, parent);
    return bind(parent);
  }

  @NonNull
  public static TextButtonBinding bind(@NonNull View rootView) {
    int id = R.id.button;
    MaterialButton button = ViewBindings.findChildViewById(rootView, id);
    // Without a view carrying R.id.button this throws NullPointerException naming the resource ID,
    // so any binding that is returned always has a button.
    if (button == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new TextButtonBinding(rootView, button);
  }
}
