/*
 * Wraps one selection list item: a FrameLayout root holding an ItemButton. inflate creates the
 * item from its layout resource, optionally adds it to the given parent, and binds the new root.
 * bind can also wrap an existing item view; it checks for item_button and throws with that id's
 * resource name when it is absent.
 */
package com.s.ks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kr.ItemButton;
import com.stripe.cots.R;

/** @noinspection unused*/
public final class SelectionListItem implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemButton itemButton;

  private SelectionListItem(@NonNull FrameLayout rootView, @NonNull ItemButton itemButton) {
    this.rootView = rootView;
    this.itemButton = itemButton;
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
  public static SelectionListItem inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params while leaving the attach
    // decision to attachToParent.
    View root = inflater.inflate(R.layout.stripe_terminal_option_selection_list_item_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the new item root, so each call yields a holder for a distinct view even when parent
    // is shared.
    return bind(root);
  }

  @NonNull
  public static SelectionListItem bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_button;
      ItemButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root, and ItemButton is the only child this holder checks.
      return new SelectionListItem((FrameLayout) rootView, itemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
