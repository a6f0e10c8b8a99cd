/*
 * Binds the pendant settings layout to typed fields. Either inflate variant builds the view tree
 * from activity_pendant_setting and passes its root to bind. bind looks up eleven required child
 * views by id and stores them, with the root, in one immutable holder. The lookups run in a fixed
 * order and stop at the first absent id, so a caller gets either a fully populated binding or an
 * exception, never a partial one. Callers read the public final fields and use getRoot as the view
 * to display.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class ActivityPendantSettingBinding implements ViewBinding {
  /**
   * The inflated root, private and reached through getRoot. bind casts whatever view it receives
   * to ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout pendantPreviewHasData;

  @NonNull
  public final EmptyView pendantPreviewNoData;

  @NonNull
  public final RecyclerView pendantPreviewRv;

  @NonNull
  public final AvatarView pendantUserAvatar;

  @NonNull
  public final ImageView pendantUserMembership;

  @NonNull
  public final TextView pendantUserScreenName;

  @NonNull
  public final TextView pendantVipFunc;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every parameter.
   */
  private ActivityPendantSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout pendantPreviewHasData, @NonNull EmptyView pendantPreviewNoData,
      @NonNull RecyclerView pendantPreviewRv, @NonNull AvatarView pendantUserAvatar,
      @NonNull ImageView pendantUserMembership, @NonNull TextView pendantUserScreenName,
      @NonNull TextView pendantVipFunc, @NonNull View statusBarView, @NonNull FrameLayout toolbar,
      @NonNull ImageView toolbarBack, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.pendantPreviewHasData = pendantPreviewHasData;
    this.pendantPreviewNoData = pendantPreviewNoData;
    this.pendantPreviewRv = pendantPreviewRv;
    this.pendantUserAvatar = pendantUserAvatar;
    this.pendantUserMembership = pendantUserMembership;
    this.pendantUserScreenName = pendantUserScreenName;
    this.pendantVipFunc = pendantVipFunc;
    this.statusBarView = statusBarView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPendantSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPendantSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches afterwards with addView, and only when asked. Passing
    // parent still lets the inflater build layout params for the root from that parent. When
    // attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_pendant_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPendantSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pendant_preview_has_data;
      FrameLayout pendantPreviewHasData = ViewBindings.findChildViewById(rootView, id);
      if (pendantPreviewHasData == null) {
        break missingId;
      }

      id = R.id.pendant_preview_no_data;
      EmptyView pendantPreviewNoData = ViewBindings.findChildViewById(rootView, id);
      if (pendantPreviewNoData == null) {
        break missingId;
      }

      id = R.id.pendant_preview_rv;
      RecyclerView pendantPreviewRv = ViewBindings.findChildViewById(rootView, id);
      if (pendantPreviewRv == null) {
        break missingId;
      }

      id = R.id.pendant_user_avatar;
      AvatarView pendantUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (pendantUserAvatar == null) {
        break missingId;
      }

      id = R.id.pendant_user_membership;
      ImageView pendantUserMembership = ViewBindings.findChildViewById(rootView, id);
      if (pendantUserMembership == null) {
        break missingId;
      }

      id = R.id.pendant_user_screen_name;
      TextView pendantUserScreenName = ViewBindings.findChildViewById(rootView, id);
      if (pendantUserScreenName == null) {
        break missingId;
      }

      id = R.id.pendant_vip_func;
      TextView pendantVipFunc = ViewBindings.findChildViewById(rootView, id);
      if (pendantVipFunc == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      // This id and toolbar_title come from tech.renlefen.mgp.wrapper.R.id, not the app's R. The
      // layout must carry those ids or the lookup fails.
      id = tech.renlefen.mgp.wrapper.R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = tech.renlefen.mgp.wrapper.R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the ConstraintLayout cast of the root is
      // the last check to run.
      return new ActivityPendantSettingBinding((ConstraintLayout) rootView, pendantPreviewHasData,
          pendantPreviewNoData, pendantPreviewRv, pendantUserAvatar, pendantUserMembership,
          pendantUserScreenName, pendantVipFunc, statusBarView, toolbar, toolbarBack, toolbarTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. If
    // pendant_vip_func were the first absent view, the text would end in id/pendant_vip_func.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
