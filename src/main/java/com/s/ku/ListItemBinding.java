/*
 * Binds a list-row layout, rooted at a ConstraintLayout, to typed fields for the root and fourteen
 * child views. inflate builds the row and hands it to bind. bind looks up each required child by
 * ID in a fixed order, and either builds the binding or throws on the first child that is absent.
 * Every field is final, so a binding describes one inflated view tree for its whole lifetime.
 */
package com.s.ku;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kr.ThemedProgressView;
import com.app.widget.ThemedSwitch;
import com.stripe.cots.R;

public final class ListItemBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot or getRootLayout, which return it as a View and
   * as a ConstraintLayout respectively.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final ThemedSwitch endSwitch;

  @NonNull
  public final FrameLayout endViewContainer;

  @NonNull
  public final LinearLayout itemIcons;

  @NonNull
  public final TextView label;

  @NonNull
  public final FrameLayout labelEndViewContainer;

  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final LinearLayout labelItem;

  @NonNull
  public final ImageView primaryIcon;

  @NonNull
  public final ThemedProgressView progressIndicator;

  @NonNull
  public final ImageView secondaryIcon;

  @NonNull
  public final TextView subtitleAbove;

  @NonNull
  public final TextView subtitleBelow;

  @NonNull
  public final ImageView tertiaryIcon;

  private ListItemBinding(@NonNull ConstraintLayout root, @NonNull TextView endLabel,
      @NonNull ThemedSwitch endSwitch, @NonNull FrameLayout endViewContainer,
      @NonNull LinearLayout itemIcons, @NonNull TextView label,
      @NonNull FrameLayout labelEndViewContainer, @NonNull ImageView labelIcon,
      @NonNull LinearLayout labelItem, @NonNull ImageView primaryIcon,
      @NonNull ThemedProgressView progressIndicator, @NonNull ImageView secondaryIcon,
      @NonNull TextView subtitleAbove, @NonNull TextView subtitleBelow,
      @NonNull ImageView tertiaryIcon) {
    this.root = root;
    this.endLabel = endLabel;
    this.endSwitch = endSwitch;
    this.endViewContainer = endViewContainer;
    this.itemIcons = itemIcons;
    this.label = label;
    this.labelEndViewContainer = labelEndViewContainer;
    this.labelIcon = labelIcon;
    this.labelItem = labelItem;
    this.primaryIcon = primaryIcon;
    this.progressIndicator = progressIndicator;
    this.secondaryIcon = secondaryIcon;
    this.subtitleAbove = subtitleAbove;
    this.subtitleBelow = subtitleBelow;
    this.tertiaryIcon = tertiaryIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, widened to View as ViewBinding requires.
    return getRootLayout();
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters, and attaching
    // is done by hand below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.stripe_terminal_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated row root, not parent, so the binding's root is the new row whether or not
    // it was attached.
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was not
    // found.
    int id;
    // Any missing view breaks out of this block straight to the error below; the block can only be
    // left normally through its return.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported. For example,
      // if end_label is found but end_switch is not, id holds R.id.end_switch when the break
      // happens and the later IDs are never checked.
      id = R.id.end_label;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = R.id.end_switch;
      ThemedSwitch endSwitch = ViewBindings.findChildViewById(rootView, id);
      if (endSwitch == null) {
        break missingId;
      }

      id = R.id.end_view_container;
      FrameLayout endViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (endViewContainer == null) {
        break missingId;
      }

      id = R.id.item_icons;
      LinearLayout itemIcons = ViewBindings.findChildViewById(rootView, id);
      if (itemIcons == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_end_view_container;
      FrameLayout labelEndViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (labelEndViewContainer == null) {
        break missingId;
      }

      id = R.id.label_icon;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.label_item;
      LinearLayout labelItem = ViewBindings.findChildViewById(rootView, id);
      if (labelItem == null) {
        break missingId;
      }

      id = R.id.primary_icon;
      ImageView primaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryIcon == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ThemedProgressView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.secondary_icon;
      ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondaryIcon == null) {
        break missingId;
      }

      id = R.id.subtitle_above;
      TextView subtitleAbove = ViewBindings.findChildViewById(rootView, id);
      if (subtitleAbove == null) {
        break missingId;
      }

      id = R.id.subtitle_below;
      TextView subtitleBelow = ViewBindings.findChildViewById(rootView, id);
      if (subtitleBelow == null) {
        break missingId;
      }

      id = R.id.tertiary_icon;
      ImageView tertiaryIcon = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryIcon == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so binding a tree whose root is another view type
      // throws ClassCastException even when every child is found.
      return new ListItemBinding((ConstraintLayout) rootView, endLabel, endSwitch, endViewContainer,
          itemIcons, label, labelEndViewContainer, labelIcon, labelItem, primaryIcon,
          progressIndicator, secondaryIcon, subtitleAbove, subtitleBelow, tertiaryIcon);
    }
    // getResourceName yields the full package:type/entry name of the missing ID, and that name
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
