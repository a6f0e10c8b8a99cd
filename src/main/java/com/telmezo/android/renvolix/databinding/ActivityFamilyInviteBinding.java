/*
 * Wraps the views of the activity_family_invite layout in one object holding ten required child
 * views, among them a MagicIndicator and a ViewPager2. inflate creates the layout, optionally adds
 * it to a parent, and passes the root to bind. bind resolves each child by id in a fixed order,
 * and it either returns the complete binding or throws a NullPointerException naming the first id
 * that was absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityFamilyInviteBinding implements ViewBinding {
  /**
   * This is the layout's top view, returned by getRoot. bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final TextView inviteBtnTxt;

  @NonNull
  public final TextView inviteTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInvite;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final RelativeLayout rlInvite;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final MagicIndicator tabIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so bind is the only way to obtain an instance, and every field is
   * therefore non-null.
   */
  private ActivityFamilyInviteBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flTitle, @NonNull TextView inviteBtnTxt,
      @NonNull TextView inviteTitle, @NonNull ImageView ivBack, @NonNull ImageView ivInvite,
      @NonNull ImageView ivSearch, @NonNull RelativeLayout rlInvite, @NonNull View statusBarView,
      @NonNull MagicIndicator tabIndicator, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flTitle = flTitle;
    this.inviteBtnTxt = inviteBtnTxt;
    this.inviteTitle = inviteTitle;
    this.ivBack = ivBack;
    this.ivInvite = ivInvite;
    this.ivSearch = ivSearch;
    this.rlInvite = rlInvite;
    this.statusBarView = statusBarView;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root. The parent, if
    // any, only supplies LayoutParams before the manual addView below.
    View root = inflater.inflate(R.layout.activity_family_invite, parent, false);
    if (attachToParent) {
      // This is only valid with a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyInviteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_title;
      // Each lookup searches only the descendants of rootView, skipping rootView itself.
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.invite_btn_txt;
      TextView inviteBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtnTxt == null) {
        break missingId;
      }

      id = R.id.invite_title;
      TextView inviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitle == null) {
        break missingId;
      }

      // R.id.iv_back is the same id constant the history-message layout uses. The lookup stays
      // unambiguous because it only searches inside this layout's root.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_invite;
      ImageView ivInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivInvite == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.rl_invite;
      RelativeLayout rlInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlInvite == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      // The status bar spacer is typed as plain View, so any view type under this id is accepted.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tab_indicator;
      // If the view under this id is not a MagicIndicator, the implicit cast on assignment throws
      // ClassCastException instead of the missing-id exception.
      MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All ten lookups succeeded. The cast throws if the root is not a LinearLayout.
      return new ActivityFamilyInviteBinding((LinearLayout) rootView, flTitle, inviteBtnTxt,
          inviteTitle, ivBack, ivInvite, ivSearch, rlInvite, statusBarView, tabIndicator, viewPager);
    }
    // For example, if iv_invite is absent, id still holds R.id.iv_invite after the break, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
