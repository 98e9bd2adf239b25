/*
 * Wraps a circular progress indicator layout whose root is a LinearLayout. inflate builds the
 * layout from its resource, adds it to parent only when attachToParent is true, and binds the new
 * root. bind finds internal_progress_indicator or throws a NullPointerException naming it. getRoot
 * and getRootLayout return the same root.
 */
package com.s.ku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.stripe.cots.R;

/** @noinspection unused*/
public final class ProgressIndicator implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressIndicator indicator;

  private ProgressIndicator(@NonNull LinearLayout rootView,
      @NonNull CircularProgressIndicator indicator) {
    this.rootView = rootView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static ProgressIndicator inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still supplies the root's
    // layout params; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.stripe_terminal_circular_progress_indicator, parent, false);
    if (attachToParent) {
      // When attachToParent is false, the caller must add getRoot() to a view group itself.
      parent.addView(root);
    }
    // Binds the newly inflated root, so the lookup never sees parent's other children.
    return bind(root);
  }

  @NonNull
  public static ProgressIndicator bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.internal_progress_indicator;
      CircularProgressIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, whether it was inflated here or passed to bind
      // directly.
      return new ProgressIndicator((LinearLayout) rootView, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
