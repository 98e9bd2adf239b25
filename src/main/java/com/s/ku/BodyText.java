/*
 * Binds a body-text layout that is inflated directly into a caller's parent, which then serves as
 * the binding root. bind locates the TextView with id body below that root. If none is found, it
 * throws a NullPointerException naming the id.
 */
package com.s.ku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

/** @noinspection unused*/
public final class BodyText implements ViewBinding {
  /**
   * Holds whatever view bind was given; after inflate this is the parent, not a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView body;

  private BodyText(@NonNull View rootView, @NonNull TextView body) {
    this.rootView = rootView;
    this.body = body;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BodyText inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails early with the message "parent" rather than handing null to the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches to parent, so each extra call adds another copy of the views under the same parent.
    inflater.inflate(R.layout.stripe_terminal_body, parent);
    return bind(parent);
  }

  @NonNull
  public static BodyText bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      return new BodyText(rootView, body);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
