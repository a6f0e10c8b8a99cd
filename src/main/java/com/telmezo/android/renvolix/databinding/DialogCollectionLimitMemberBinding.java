/*
 * Binds the dialog_collection_limit_member layout, whose root is a LinearLayout that also serves
 * as the dialog panel. bind takes the panel straight from the root by cast and finds the other six
 * views by id among its descendants, in a fixed order. The root and
 * collectionLimitMemberDialogPanel are the same object, so a change made through one field shows
 * through the other. An instance exists only when all six lookups succeed, and its fields never
 * change.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogCollectionLimitMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final LinearLayout collectionLimitMemberDialogPanel;

  /**
   * A NestedScrollView from androidx.core, the center part of the dialog; it must exist or bind
   * fails before the tips views are looked up.
   */
  @NonNull
  public final NestedScrollView nsvCenterContainer;

  @NonNull
  public final ImageView tipsCollectionLimitMemberClose;

  @NonNull
  public final TextView tipsCollectionLimitMemberConfirm;

  @NonNull
  public final TextView tipsCollectionLimitMemberDesc;

  @NonNull
  public final TextView tipsCollectionLimitMemberMore;

  @NonNull
  public final TextView tipsCollectionLimitMemberTitle;

  private DialogCollectionLimitMemberBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout collectionLimitMemberDialogPanel,
      @NonNull NestedScrollView nsvCenterContainer, @NonNull ImageView tipsCollectionLimitMemberClose,
      @NonNull TextView tipsCollectionLimitMemberConfirm,
      @NonNull TextView tipsCollectionLimitMemberDesc,
      @NonNull TextView tipsCollectionLimitMemberMore,
      @NonNull TextView tipsCollectionLimitMemberTitle) {
    this.rootView = rootView;
    this.collectionLimitMemberDialogPanel = collectionLimitMemberDialogPanel;
    this.nsvCenterContainer = nsvCenterContainer;
    this.tipsCollectionLimitMemberClose = tipsCollectionLimitMemberClose;
    this.tipsCollectionLimitMemberConfirm = tipsCollectionLimitMemberConfirm;
    this.tipsCollectionLimitMemberDesc = tipsCollectionLimitMemberDesc;
    this.tipsCollectionLimitMemberMore = tipsCollectionLimitMemberMore;
    this.tipsCollectionLimitMemberTitle = tipsCollectionLimitMemberTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that is also exposed as collectionLimitMemberDialogPanel.
    return rootView;
  }

  @NonNull
  public static DialogCollectionLimitMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout_ attributes on the LinearLayout root are not applied until the
    // caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectionLimitMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the result stays the inflated LinearLayout
    // that bind casts; with true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_collection_limit_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectionLimitMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The panel is the root itself, and findChildViewById searches only descendants, so the root
      // cannot be found by id and is taken by cast instead; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout collectionLimitMemberDialogPanel = (LinearLayout) rootView;

      id = R.id.nsv_center_container;
      // Each lookup below stops the chain on null, with id left holding the view that was not
      // found.
      NestedScrollView nsvCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvCenterContainer == null) {
        break missingId;
      }

      id = R.id.tipsCollectionLimitMemberClose;
      ImageView tipsCollectionLimitMemberClose = ViewBindings.findChildViewById(rootView, id);
      if (tipsCollectionLimitMemberClose == null) {
        break missingId;
      }

      id = R.id.tipsCollectionLimitMemberConfirm;
      TextView tipsCollectionLimitMemberConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tipsCollectionLimitMemberConfirm == null) {
        break missingId;
      }

      id = R.id.tipsCollectionLimitMemberDesc;
      TextView tipsCollectionLimitMemberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tipsCollectionLimitMemberDesc == null) {
        break missingId;
      }

      id = R.id.tipsCollectionLimitMemberMore;
      TextView tipsCollectionLimitMemberMore = ViewBindings.findChildViewById(rootView, id);
      if (tipsCollectionLimitMemberMore == null) {
        break missingId;
      }

      id = R.id.tipsCollectionLimitMemberTitle;
      TextView tipsCollectionLimitMemberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsCollectionLimitMemberTitle == null) {
        break missingId;
      }

      // rootView is cast a second time and passed twice, once as the root and once as the panel,
      // so both fields hold the same view.
      return new DialogCollectionLimitMemberBinding((LinearLayout) rootView,
          collectionLimitMemberDialogPanel, nsvCenterContainer, tipsCollectionLimitMemberClose,
          tipsCollectionLimitMemberConfirm, tipsCollectionLimitMemberDesc,
          tipsCollectionLimitMemberMore, tipsCollectionLimitMemberTitle);
    }
    // The panel never reaches this point because it is not looked up by id; for example, a missing
    // tipsCollectionLimitMemberMore gives a message ending in a name of the form
    // package:id/tipsCollectionLimitMemberMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
