/*
 * Binds a switch layout that is inflated into a caller's parent, making the parent the binding
 * root. bind finds the MaterialSwitch with id internal_switch under that root. It throws a
 * NullPointerException naming that id when the switch is absent.
 */
package com.s.ku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.stripe.cots.R;

/** @noinspection unused*/
public final class SwitchWidget implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialSwitch materialSwitch;

  private SwitchWidget(@NonNull View rootView, @NonNull MaterialSwitch materialSwitch) {
    this.rootView = rootView;
    this.materialSwitch = materialSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchWidget inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before the inflater is used.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent; the binding wraps parent rather than a new root.
    inflater.inflate(R.layout.stripe_terminal_switch, parent);
    return bind(parent);
  }

  @NonNull
  public static SwitchWidget bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.internal_switch;
      // The result is assigned as MaterialSwitch, so any other view type under internal_switch
      // fails here with a ClassCastException.
      MaterialSwitch materialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (materialSwitch == null) {
        break missingId;
      }

      // rootView is kept uncast, so the holder works with any parent type.
      return new SwitchWidget(rootView, materialSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
