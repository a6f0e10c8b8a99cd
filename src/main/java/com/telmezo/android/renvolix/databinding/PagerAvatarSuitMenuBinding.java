/*
 * Binds pager_avatar_suit_menu, a RelativeLayout root holding an ImageView, a
 * RoundedRelativeLayout, an AvatarSuitListView and a CftTextButton. inflate creates the tree and
 * calls bind. bind looks up the four children by id in order, stops at the first that is missing,
 * and throws a NullPointerException with its name. Otherwise it casts the root and returns a
 * holder of the five views. bind can also be given a tree that was inflated elsewhere.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarSuitListView;
import com.telmezo.android.renvolix.widget.RoundedRelativeLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class PagerAvatarSuitMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivGender;

  /**
   * A child found by R.id.round_container, distinct from the root; the root stays a plain
   * RelativeLayout.
   */
  @NonNull
  public final RoundedRelativeLayout roundContainer;

  @NonNull
  public final AvatarSuitListView suitListView;

  /**
   * Typed as CftTextButton; the generic lookup casts at assignment, so a view of another type with
   * this id throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final CftTextButton tvTag;

  private PagerAvatarSuitMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivGender, @NonNull RoundedRelativeLayout roundContainer,
      @NonNull AvatarSuitListView suitListView, @NonNull CftTextButton tvTag) {
    this.rootView = rootView;
    this.ivGender = ivGender;
    this.roundContainer = roundContainer;
    this.suitListView = suitListView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerAvatarSuitMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerAvatarSuitMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only shapes LayoutParams and the layout root is returned;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pager_avatar_suit_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerAvatarSuitMenuBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    // Lookups go iv_gender, round_container, suit_list_view, tv_tag. For example, if
    // round_container is missing, id holds that value at the break and the two later lookups never
    // run.
    missingId: {
      id = R.id.iv_gender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.round_container;
      RoundedRelativeLayout roundContainer = ViewBindings.findChildViewById(rootView, id);
      if (roundContainer == null) {
        break missingId;
      }

      id = R.id.suit_list_view;
      AvatarSuitListView suitListView = ViewBindings.findChildViewById(rootView, id);
      if (suitListView == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      CftTextButton tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all four children are found; a root of another
      // type throws ClassCastException here.
      return new PagerAvatarSuitMenuBinding((RelativeLayout) rootView, ivGender, roundContainer,
          suitListView, tvTag);
    }
    // getResourceName turns the failing id into its resource name, which is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
