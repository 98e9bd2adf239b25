/*
 * Binds an image layout that is inflated into a caller's parent, which becomes the binding root.
 * bind finds the ImageView with id internal_image_view below that root. If it is absent, bind
 * throws a NullPointerException naming that id.
 */
package com.s.ku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

/** @noinspection unused*/
public final class ImageWidget implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  private ImageWidget(@NonNull View rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageWidget inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent explicitly, with the message "parent", before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views become children of parent; the view returned by inflate is not kept.
    inflater.inflate(R.layout.stripe_terminal_image_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageWidget bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The field is named image, but the id searched for is internal_image_view.
      id = R.id.internal_image_view;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Stores rootView uncast, so the holder accepts any parent type passed through inflate.
      return new ImageWidget(rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
