/*
 * A view binding that only wraps the label's root view. bind looks up no child views, so it cannot
 * fail on a missing one.
 */
package com.s.ks;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The application label included in the options screen. */
public final class LabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LabelBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelBinding bind(@NonNull View rootView) {
    return new LabelBinding(rootView);
  }
}
