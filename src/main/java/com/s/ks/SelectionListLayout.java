/*
 * Binds a selection list layout that is inflated straight into a caller's parent, so the parent
 * becomes the binding's root. inflate adds the layout's views to parent, and bind then finds
 * selection_list under it. If that RecyclerView is absent, bind throws with the id's resource
 * name.
 */
package com.s.ks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

/** @noinspection unused*/
public final class SelectionListLayout implements ViewBinding {
  /**
   * Typed as View because the root is whatever view bind receives; after inflate, that view is the
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView selectionList;

  private SelectionListLayout(@NonNull View rootView, @NonNull RecyclerView selectionList) {
    this.rootView = rootView;
    this.selectionList = selectionList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionListLayout inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and its returned view is ignored; calling this
    // twice on one parent adds the views twice.
    inflater.inflate(R.layout.stripe_terminal_option_selection_list_layout, parent);
    // Binds parent rather than a new view, so the lookup runs over all of parent's children,
    // including any that were there before.
    return bind(parent);
  }

  @NonNull
  public static SelectionListLayout bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.selection_list;
      RecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) {
        break missingId;
      }

      return new SelectionListLayout(rootView, selectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
