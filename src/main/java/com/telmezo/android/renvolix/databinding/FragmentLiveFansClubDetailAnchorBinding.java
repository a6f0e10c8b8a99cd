/*
 * Gives typed access to the required views of the fragment_live_fans_club_detail_anchor layout,
 * with one view wrapped in a nested binding. The inflate overloads build the view tree and pass
 * its root to bind. bind looks up fifteen ids in order, hands the view found under
 * fansClubDetailAnchorLabel to LayoutLiveFansLabelBinding.bind, and stores that nested binding in
 * place of the raw view. If any lookup returns null, bind stops and throws a NullPointerException
 * naming that id's resource. Callers therefore receive either a complete binding or an exception.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the root and fifteen children, none null once built. The fansClubDetailAnchorLabel slot
 * holds a binding object rather than a view.
 */
public final class FragmentLiveFansClubDetailAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView fansClubDetailAnchorAvatar;

  @NonNull
  public final View fansClubDetailAnchorAvatarBg;

  @NonNull
  public final ConstraintLayout fansClubDetailAnchorContainer;

  @NonNull
  public final TextView fansClubDetailAnchorDesc;

  @NonNull
  public final View fansClubDetailAnchorDivider;

  @NonNull
  public final TextView fansClubDetailAnchorEdit;

  @NonNull
  public final ImageView fansClubDetailAnchorFaq;

  @NonNull
  public final FrameLayout fansClubDetailAnchorFragmentContainer;

  /**
   * Set from LayoutLiveFansLabelBinding.bind on the view found under this id. Callers reach the
   * included layout's own children through it rather than through a View field.
   */
  @NonNull
  public final LayoutLiveFansLabelBinding fansClubDetailAnchorLabel;

  @NonNull
  public final TextView fansClubDetailAnchorMemberCount;

  @NonNull
  public final TextView fansClubDetailAnchorMemberIntimacy;

  @NonNull
  public final RecyclerView fansClubDetailAnchorMemberList;

  @NonNull
  public final TextView fansClubDetailAnchorName;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final View topBack;

  /**
   * Called only from bind, after every lookup and the nested bind have completed.
   */
  private FragmentLiveFansClubDetailAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView fansClubDetailAnchorAvatar, @NonNull View fansClubDetailAnchorAvatarBg,
      @NonNull ConstraintLayout fansClubDetailAnchorContainer,
      @NonNull TextView fansClubDetailAnchorDesc, @NonNull View fansClubDetailAnchorDivider,
      @NonNull TextView fansClubDetailAnchorEdit, @NonNull ImageView fansClubDetailAnchorFaq,
      @NonNull FrameLayout fansClubDetailAnchorFragmentContainer,
      @NonNull LayoutLiveFansLabelBinding fansClubDetailAnchorLabel,
      @NonNull TextView fansClubDetailAnchorMemberCount,
      @NonNull TextView fansClubDetailAnchorMemberIntimacy,
      @NonNull RecyclerView fansClubDetailAnchorMemberList,
      @NonNull TextView fansClubDetailAnchorName, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull View topBack) {
    this.rootView = rootView;
    this.fansClubDetailAnchorAvatar = fansClubDetailAnchorAvatar;
    this.fansClubDetailAnchorAvatarBg = fansClubDetailAnchorAvatarBg;
    this.fansClubDetailAnchorContainer = fansClubDetailAnchorContainer;
    this.fansClubDetailAnchorDesc = fansClubDetailAnchorDesc;
    this.fansClubDetailAnchorDivider = fansClubDetailAnchorDivider;
    this.fansClubDetailAnchorEdit = fansClubDetailAnchorEdit;
    this.fansClubDetailAnchorFaq = fansClubDetailAnchorFaq;
    this.fansClubDetailAnchorFragmentContainer = fansClubDetailAnchorFragmentContainer;
    this.fansClubDetailAnchorLabel = fansClubDetailAnchorLabel;
    this.fansClubDetailAnchorMemberCount = fansClubDetailAnchorMemberCount;
    this.fansClubDetailAnchorMemberIntimacy = fansClubDetailAnchorMemberIntimacy;
    this.fansClubDetailAnchorMemberList = fansClubDetailAnchorMemberList;
    this.fansClubDetailAnchorName = fansClubDetailAnchorName;
    this.refreshLayout = refreshLayout;
    this.topBack = topBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveFansClubDetailAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveFansClubDetailAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching so that bind runs on the inflated root itself.
    // A true attachToParent then needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_live_fans_club_detail_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveFansClubDetailAnchorBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The order of the lookups below decides which id is reported when several are missing.
    // Reordering them changes the error message but not the result of a successful bind.
    missingId: {
      id = R.id.fansClubDetailAnchorAvatar;
      AvatarView fansClubDetailAnchorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorAvatar == null) {
        break missingId;
      }

      id = R.id.fansClubDetailAnchorAvatarBg;
      View fansClubDetailAnchorAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorAvatarBg == null) {
        break missingId;
      }

      // The resource id here is fansClubDetailAnchor_container while the field is
      // fansClubDetailAnchorContainer. A missing view is reported by the resource name, not the
      // field name.
      id = R.id.fansClubDetailAnchor_container;
      ConstraintLayout fansClubDetailAnchorContainer = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorContainer == null) {
        break missingId;
      }

      id = R.id.fansClubDetailAnchorDesc;
      TextView fansClubDetailAnchorDesc = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorDesc == null) {
        break missingId;
      }

      id = R.id.fansClubDetailAnchorDivider;
      View fansClubDetailAnchorDivider = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorDivider == null) {
        break missingId;
      }

      id = R.id.fansClubDetailAnchorEdit;
      TextView fansClubDetailAnchorEdit = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorEdit == null) {
        break missingId;
      }

      id = R.id.fansClubDetailAnchorFaq;
      ImageView fansClubDetailAnchorFaq = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorFaq == null) {
        break missingId;
      }

      id = R.id.fansClubDetailAnchorFragmentContainer;
      FrameLayout fansClubDetailAnchorFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fansClubDetailAnchorLabel;
      // Looked up as a plain View because only its presence is checked here. Its concrete type
      // matters only to the nested bind that follows.
      View fansClubDetailAnchorLabel = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorLabel == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind never receives null. It executes
      // before the remaining lookups, so anything it throws surfaces ahead of a later missing id.
      LayoutLiveFansLabelBinding binding_fansClubDetailAnchorLabel = LayoutLiveFansLabelBinding.bind(fansClubDetailAnchorLabel);

      id = R.id.fansClubDetailAnchorMemberCount;
      TextView fansClubDetailAnchorMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorMemberCount == null) {
        break missingId;
      }

      id = R.id.fansClubDetailAnchorMemberIntimacy;
      TextView fansClubDetailAnchorMemberIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorMemberIntimacy == null) {
        break missingId;
      }

      id = R.id.fansClubDetailAnchorMemberList;
      RecyclerView fansClubDetailAnchorMemberList = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorMemberList == null) {
        break missingId;
      }

      id = R.id.fansClubDetailAnchorName;
      TextView fansClubDetailAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (fansClubDetailAnchorName == null) {
        break missingId;
      }

      // The layout must contain a view with id refresh_layout whose runtime type is assignable to
      // SmartRefreshLayout. The assignment has no explicit cast, so a view of another type fails
      // here with a ClassCastException rather than being caught by the null check.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.topBack;
      View topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException. That happens
      // only after all fifteen children and the nested binding have been obtained.
      return new FragmentLiveFansClubDetailAnchorBinding((ConstraintLayout) rootView,
          fansClubDetailAnchorAvatar, fansClubDetailAnchorAvatarBg, fansClubDetailAnchorContainer,
          fansClubDetailAnchorDesc, fansClubDetailAnchorDivider, fansClubDetailAnchorEdit,
          fansClubDetailAnchorFaq, fansClubDetailAnchorFragmentContainer,
          binding_fansClubDetailAnchorLabel, fansClubDetailAnchorMemberCount,
          fansClubDetailAnchorMemberIntimacy, fansClubDetailAnchorMemberList,
          fansClubDetailAnchorName, refreshLayout, topBack);
    }
    // id still holds the last id tried, which is the one whose lookup failed. If
    // fansClubDetailAnchorFaq is missing, for example, the message names that resource, and the
    // fragment container, label and later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
