/*
 * Binds a ConstraintLayout that holds two groups, each made of a ConstraintLayout, an ImageView, a
 * TextView and a second ImageView, plus two plain Views. inflate builds the tree from a layout
 * resource and hands the root to bind. bind resolves each child by ID in a fixed order and throws
 * on the first one that is absent. The root itself is stored as singClipSelectContainer, so that
 * field and getRoot return the same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutSongClipSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final ConstraintLayout clipSelectContainer;

  @NonNull
  public final ImageView clipSelectIcon;

  @NonNull
  public final TextView clipSelectText;

  @NonNull
  public final ImageView clipSelectedIcon;

  @NonNull
  public final ConstraintLayout practiseSelectContainer;

  @NonNull
  public final ImageView practiseSelectIcon;

  @NonNull
  public final TextView practiseSelectText;

  @NonNull
  public final ImageView practiseSelectedIcon;

  @NonNull
  public final ConstraintLayout singClipSelectContainer;

  @NonNull
  public final View splitLine;

  /**
   * Private, so only bind creates instances, after every lookup has returned a non-null view.
   */
  private LayoutSongClipSelectBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
      @NonNull ConstraintLayout clipSelectContainer, @NonNull ImageView clipSelectIcon,
      @NonNull TextView clipSelectText, @NonNull ImageView clipSelectedIcon,
      @NonNull ConstraintLayout practiseSelectContainer, @NonNull ImageView practiseSelectIcon,
      @NonNull TextView practiseSelectText, @NonNull ImageView practiseSelectedIcon,
      @NonNull ConstraintLayout singClipSelectContainer, @NonNull View splitLine) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.clipSelectContainer = clipSelectContainer;
    this.clipSelectIcon = clipSelectIcon;
    this.clipSelectText = clipSelectText;
    this.clipSelectedIcon = clipSelectedIcon;
    this.practiseSelectContainer = practiseSelectContainer;
    this.practiseSelectIcon = practiseSelectIcon;
    this.practiseSelectText = practiseSelectText;
    this.practiseSelectedIcon = practiseSelectedIcon;
    this.singClipSelectContainer = singClipSelectContainer;
    this.splitLine = splitLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongClipSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongClipSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below rather than by the inflater, so parent alone
    // only lends layout params; attaching with a null parent throws.
    View root = inflater.inflate(2131560286, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongClipSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so after a break it still names the view that was not found.
    // The labelled block lets all ten failure points share the single error path after it.
    missingId: {
      id = 2131362823;
      // findChildViewById searches beneath rootView, not rootView itself. The result type is
      // inferred from the variable, so a view of another class under this ID throws
      // ClassCastException at this assignment.
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = 2131363714;
      ConstraintLayout clipSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (clipSelectContainer == null) {
        break missingId;
      }

      id = 2131363715;
      ImageView clipSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (clipSelectIcon == null) {
        break missingId;
      }

      id = 2131363716;
      TextView clipSelectText = ViewBindings.findChildViewById(rootView, id);
      if (clipSelectText == null) {
        break missingId;
      }

      id = 2131363717;
      ImageView clipSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (clipSelectedIcon == null) {
        break missingId;
      }

      id = 2131369756;
      ConstraintLayout practiseSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (practiseSelectContainer == null) {
        break missingId;
      }

      id = 2131369757;
      ImageView practiseSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (practiseSelectIcon == null) {
        break missingId;
      }

      id = 2131369758;
      TextView practiseSelectText = ViewBindings.findChildViewById(rootView, id);
      if (practiseSelectText == null) {
        break missingId;
      }

      id = 2131369759;
      ImageView practiseSelectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (practiseSelectedIcon == null) {
        break missingId;
      }

      // This is not a lookup, since the child search would not match the root. The root serves as
      // this container, and a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout singClipSelectContainer = (ConstraintLayout) rootView;

      id = 2131371914;
      View splitLine = ViewBindings.findChildViewById(rootView, id);
      if (splitLine == null) {
        break missingId;
      }

      // Reached only when all ten child lookups succeed, so every field of the new binding is
      // non-null.
      return new LayoutSongClipSelectBinding((ConstraintLayout) rootView, bgView,
          clipSelectContainer, clipSelectIcon, clipSelectText, clipSelectedIcon,
          practiseSelectContainer, practiseSelectIcon, practiseSelectText, practiseSelectedIcon,
          singClipSelectContainer, splitLine);
    }
    // Runs only after a break; getResourceName turns the failed ID into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
