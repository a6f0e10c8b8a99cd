/*
 * Exposes the eight required views of the dialog_ktv_popularity layout as typed, never-null
 * fields: two Buttons, one ImageView, four TextViews and one plain View. Both inflate overloads
 * build the tree from the layout and funnel into bind, which is also the entry point for a tree
 * that already exists. bind looks up the eight ids one after another and stops at the first absent
 * one, throwing a NullPointerException with that id's resource name. The private constructor is
 * reached only after every lookup succeeds, and it stores the FrameLayout root for getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code dialog_ktv_popularity.xml}
 */
public final class DialogKtvPopularityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as Button, so the view at dialog_ktv_popularity_button must be a Button or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button dialogKtvPopularityButton;

  /**
   * Declared as a plain View rather than an ImageView, so only View methods are available without
   * a cast.
   */
  @NonNull
  public final View dialogKtvPopularityIvClose;

  @NonNull
  public final ImageView dialogKtvPopularityIvContent;

  @NonNull
  public final TextView dialogKtvPopularityRewardCountTv;

  @NonNull
  public final TextView dialogKtvPopularityRewardDescTv;

  /**
   * A second Button, looked up separately from dialogKtvPopularityButton by its own id; the two
   * are distinct fields even if they look alike in the layout.
   */
  @NonNull
  public final Button dialogKtvPopularityRewardSureButton;

  @NonNull
  public final TextView dialogKtvPopularitySubTitle;

  @NonNull
  public final TextView dialogKtvPopularityTitle;

  /**
   * Arguments follow the same order as the lookups in bind, and all eight have been checked
   * non-null before they arrive.
   */
  private DialogKtvPopularityBinding(@NonNull FrameLayout rootView, @NonNull Button dialogKtvPopularityButton, @NonNull View dialogKtvPopularityIvClose, @NonNull ImageView dialogKtvPopularityIvContent, @NonNull TextView dialogKtvPopularityRewardCountTv, @NonNull TextView dialogKtvPopularityRewardDescTv, @NonNull Button dialogKtvPopularityRewardSureButton, @NonNull TextView dialogKtvPopularitySubTitle, @NonNull TextView dialogKtvPopularityTitle) {
    this.rootView = rootView;
    this.dialogKtvPopularityButton = dialogKtvPopularityButton;
    this.dialogKtvPopularityIvClose = dialogKtvPopularityIvClose;
    this.dialogKtvPopularityIvContent = dialogKtvPopularityIvContent;
    this.dialogKtvPopularityRewardCountTv = dialogKtvPopularityRewardCountTv;
    this.dialogKtvPopularityRewardDescTv = dialogKtvPopularityRewardDescTv;
    this.dialogKtvPopularityRewardSureButton = dialogKtvPopularityRewardSureButton;
    this.dialogKtvPopularitySubTitle = dialogKtvPopularitySubTitle;
    this.dialogKtvPopularityTitle = dialogKtvPopularityTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtvPopularityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtvPopularityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the returned View is the layout root; passing true would make
    // the inflater return the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.dialog_ktv_popularity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtvPopularityBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so once the block is left early it identifies exactly the view
    // that was not found.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the constructor call and
    // reaching the throw below.
    missingId: {
      // The order of the eight lookups decides which id is reported when more than one view is
      // missing; only the first gap in this sequence is named.
      id = R.id.dialog_ktv_popularity_button;
      Button dialogKtvPopularityButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvPopularityButton == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_popularity_iv_close;
      View dialogKtvPopularityIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvPopularityIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_popularity_iv_content;
      ImageView dialogKtvPopularityIvContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvPopularityIvContent == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_popularity_reward_count_tv;
      TextView dialogKtvPopularityRewardCountTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvPopularityRewardCountTv == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_popularity_reward_desc_tv;
      TextView dialogKtvPopularityRewardDescTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvPopularityRewardDescTv == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_popularity_reward_sure_button;
      Button dialogKtvPopularityRewardSureButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvPopularityRewardSureButton == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_popularity_sub_title;
      TextView dialogKtvPopularitySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvPopularitySubTitle == null) {
        break missingId;
      }

      id = R.id.dialog_ktv_popularity_title;
      TextView dialogKtvPopularityTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogKtvPopularityTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; if not, ClassCastException is
      // thrown even though every child was found.
      return new DialogKtvPopularityBinding((FrameLayout) rootView, dialogKtvPopularityButton, dialogKtvPopularityIvClose, dialogKtvPopularityIvContent, dialogKtvPopularityRewardCountTv, dialogKtvPopularityRewardDescTv, dialogKtvPopularityRewardSureButton, dialogKtvPopularitySubTitle, dialogKtvPopularityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the first seven views are found and dialog_ktv_popularity_title is not, id
    // equals R.id.dialog_ktv_popularity_title and the message ends with its full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
