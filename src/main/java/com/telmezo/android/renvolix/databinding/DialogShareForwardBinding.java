/*
 * Binds the dialog_share_forward layout, exposing two ImageViews, three TextViews, an EditText, a
 * nested ConstraintLayout and two plain Views as final fields. Both inflate overloads end in bind,
 * which resolves the nine children one at a time and throws on the first absent ID. Only a
 * complete set reaches the private constructor, and the binding stores references only.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogShareForwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView shareForwardAvatar;

  @NonNull
  public final TextView shareForwardCharCount;

  @NonNull
  public final ImageView shareForwardClose;

  /**
   * A ConstraintLayout nested under the root. The lookup searches the root's descendants, so its
   * depth in the tree does not affect whether bind finds it.
   */
  @NonNull
  public final ConstraintLayout shareForwardContainer;

  /**
   * Typed as plain View, so any view class carrying share_forward_divider satisfies the lookup;
   * the same holds for shareForwardOuter.
   */
  @NonNull
  public final View shareForwardDivider;

  /**
   * The field hands out the live EditText, so current input is read from the view itself; the
   * binding stores only the reference.
   */
  @NonNull
  public final EditText shareForwardEdit;

  @NonNull
  public final TextView shareForwardName;

  @NonNull
  public final View shareForwardOuter;

  @NonNull
  public final TextView shareForwardSend;

  private DialogShareForwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView shareForwardAvatar, @NonNull TextView shareForwardCharCount,
      @NonNull ImageView shareForwardClose, @NonNull ConstraintLayout shareForwardContainer,
      @NonNull View shareForwardDivider, @NonNull EditText shareForwardEdit,
      @NonNull TextView shareForwardName, @NonNull View shareForwardOuter,
      @NonNull TextView shareForwardSend) {
    this.rootView = rootView;
    this.shareForwardAvatar = shareForwardAvatar;
    this.shareForwardCharCount = shareForwardCharCount;
    this.shareForwardClose = shareForwardClose;
    this.shareForwardContainer = shareForwardContainer;
    this.shareForwardDivider = shareForwardDivider;
    this.shareForwardEdit = shareForwardEdit;
    this.shareForwardName = shareForwardName;
    this.shareForwardOuter = shareForwardOuter;
    this.shareForwardSend = shareForwardSend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareForwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent while inflating with false lets the root take layout params from parent without
   * being attached. attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static DialogShareForwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_forward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareForwardBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed sequence, with id updated first each time. If share_forward_edit
    // were missing, five lookups succeed, the sixth breaks out, the last three are skipped, and
    // the message names share_forward_edit.
    missingId: {
      id = R.id.share_forward_avatar;
      ImageView shareForwardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardAvatar == null) {
        break missingId;
      }

      id = R.id.share_forward_char_count;
      TextView shareForwardCharCount = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardCharCount == null) {
        break missingId;
      }

      id = R.id.share_forward_close;
      ImageView shareForwardClose = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardClose == null) {
        break missingId;
      }

      id = R.id.share_forward_container;
      ConstraintLayout shareForwardContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardContainer == null) {
        break missingId;
      }

      id = R.id.share_forward_divider;
      View shareForwardDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardDivider == null) {
        break missingId;
      }

      id = R.id.share_forward_edit;
      EditText shareForwardEdit = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardEdit == null) {
        break missingId;
      }

      id = R.id.share_forward_name;
      TextView shareForwardName = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardName == null) {
        break missingId;
      }

      id = R.id.share_forward_outer;
      View shareForwardOuter = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardOuter == null) {
        break missingId;
      }

      id = R.id.share_forward_send;
      TextView shareForwardSend = ViewBindings.findChildViewById(rootView, id);
      if (shareForwardSend == null) {
        break missingId;
      }

      // Only reached with all nine views found; the root must be a ConstraintLayout or this cast
      // throws ClassCastException.
      return new DialogShareForwardBinding((ConstraintLayout) rootView, shareForwardAvatar,
          shareForwardCharCount, shareForwardClose, shareForwardContainer, shareForwardDivider,
          shareForwardEdit, shareForwardName, shareForwardOuter, shareForwardSend);
    }
    // Reached only by a break. The exception is a NullPointerException whose message carries the
    // resolved resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
