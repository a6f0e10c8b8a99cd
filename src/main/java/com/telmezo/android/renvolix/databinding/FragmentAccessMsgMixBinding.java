/*
 * Binds the fragment_access_msg_mix layout, whose FrameLayout root holds an app bar, a refresh
 * layout, two RecyclerViews, a privacy setting row with a switch, and several text and empty-state
 * views. Callers either inflate through one of the two inflate overloads or pass an existing root
 * to bind, and both routes go through bind. bind resolves thirteen children by id in a fixed order
 * and stops at the first one missing. Every public field is final and is set once in the private
 * constructor, so a binding keeps the same views for its whole life.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.telmezo.android.renvolix.widget.KaraSwitch;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentAccessMsgMixBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers get the root typed as a FrameLayout
   * and cannot reassign it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final EmptyView mvEmptyView;

  @NonNull
  public final TextView privacySettingDesc;

  @NonNull
  public final ConstraintLayout privacySettingLayout;

  @NonNull
  public final TextView privacySettingTitle;

  /**
   * Typed as the app's KaraSwitch widget, so if the view found under privacy_switch_btn is another
   * class, the assignment of the lookup result fails with ClassCastException.
   */
  @NonNull
  public final KaraSwitch privacySwitchBtn;

  @NonNull
  public final LinearLayout recentAccessLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAccessMyMv;

  @NonNull
  public final RecyclerView rvAccessProfile;

  @NonNull
  public final TextView textRecentAccessMvContent;

  @NonNull
  public final TextView textRecentAccessMvTitle;

  @NonNull
  public final TextView textRecentAccessProfile;

  /**
   * Private, so instances come only from bind, which has already rejected a null for every
   * argument.
   */
  private FragmentAccessMsgMixBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull EmptyView mvEmptyView,
      @NonNull TextView privacySettingDesc, @NonNull ConstraintLayout privacySettingLayout,
      @NonNull TextView privacySettingTitle, @NonNull KaraSwitch privacySwitchBtn,
      @NonNull LinearLayout recentAccessLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvAccessMyMv, @NonNull RecyclerView rvAccessProfile,
      @NonNull TextView textRecentAccessMvContent, @NonNull TextView textRecentAccessMvTitle,
      @NonNull TextView textRecentAccessProfile) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mvEmptyView = mvEmptyView;
    this.privacySettingDesc = privacySettingDesc;
    this.privacySettingLayout = privacySettingLayout;
    this.privacySettingTitle = privacySettingTitle;
    this.privacySwitchBtn = privacySwitchBtn;
    this.recentAccessLayout = recentAccessLayout;
    this.refreshLayout = refreshLayout;
    this.rvAccessMyMv = rvAccessMyMv;
    this.rvAccessProfile = rvAccessProfile;
    this.textRecentAccessMvContent = textRecentAccessMvContent;
    this.textRecentAccessMvTitle = textRecentAccessMvTitle;
    this.textRecentAccessProfile = textRecentAccessProfile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccessMsgMixBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccessMsgMixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here. Adding to it is left
    // to addView, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_access_msg_mix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccessMsgMixBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order written, so when several views are missing only the first in this
      // sequence is named in the error.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.mv_empty_view;
      EmptyView mvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (mvEmptyView == null) {
        break missingId;
      }

      id = R.id.privacy_setting_desc;
      TextView privacySettingDesc = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingDesc == null) {
        break missingId;
      }

      id = R.id.privacy_setting_layout;
      ConstraintLayout privacySettingLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingLayout == null) {
        break missingId;
      }

      id = R.id.privacy_setting_title;
      TextView privacySettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingTitle == null) {
        break missingId;
      }

      id = R.id.privacy_switch_btn;
      KaraSwitch privacySwitchBtn = ViewBindings.findChildViewById(rootView, id);
      if (privacySwitchBtn == null) {
        break missingId;
      }

      id = R.id.recent_access_layout;
      LinearLayout recentAccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (recentAccessLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_access_my_mv;
      RecyclerView rvAccessMyMv = ViewBindings.findChildViewById(rootView, id);
      if (rvAccessMyMv == null) {
        break missingId;
      }

      id = R.id.rv_access_profile;
      RecyclerView rvAccessProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvAccessProfile == null) {
        break missingId;
      }

      id = R.id.text_recent_access_mv_content;
      TextView textRecentAccessMvContent = ViewBindings.findChildViewById(rootView, id);
      if (textRecentAccessMvContent == null) {
        break missingId;
      }

      id = R.id.text_recent_access_mv_title;
      TextView textRecentAccessMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRecentAccessMvTitle == null) {
        break missingId;
      }

      id = R.id.text_recent_access_profile;
      TextView textRecentAccessProfile = ViewBindings.findChildViewById(rootView, id);
      if (textRecentAccessProfile == null) {
        break missingId;
      }

      // Every local is non-null at this point, because each null result broke out of the block
      // before reaching it. The root cast throws ClassCastException if the layout's root is not a
      // FrameLayout.
      return new FragmentAccessMsgMixBinding((FrameLayout) rootView, appbar, mvEmptyView,
          privacySettingDesc, privacySettingLayout, privacySettingTitle, privacySwitchBtn,
          recentAccessLayout, refreshLayout, rvAccessMyMv, rvAccessProfile,
          textRecentAccessMvContent, textRecentAccessMvTitle, textRecentAccessProfile);
    }
    // For example, if every lookup up to refresh_layout succeeds and that one returns null, id
    // equals R.id.refresh_layout here. The message then reads Missing required view with ID:
    // followed by its full resource name, of the form package:id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
