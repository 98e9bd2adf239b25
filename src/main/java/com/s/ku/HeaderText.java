/*
 * Binds a header layout whose views are inflated into a caller-supplied parent, which becomes the
 * root. bind finds the TextView with id header_view under the root. It throws naming header_view
 * when no such view exists.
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
public final class HeaderText implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView headerView;

  private HeaderText(@NonNull View rootView, @NonNull TextView headerView) {
    this.rootView = rootView;
    this.headerView = headerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderText inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent and discards the returned view; bind below works on
    // parent itself.
    inflater.inflate(R.layout.stripe_terminal_header, parent);
    // Because parent is the root and its children are searched in order, bind could match a
    // header_view that parent already held before this call.
    return bind(parent);
  }

  @NonNull
  public static HeaderText bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.header_view;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type can be the root here.
      return new HeaderText(rootView, headerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
