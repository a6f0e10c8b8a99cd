/*
 * Gives typed access to the layout_profile_intimacy_avatar_widget layout by inflating it into a
 * parent the caller supplies. The single inflate overload adds the layout's views directly to that
 * parent, then runs bind on the parent itself. As a result, getRoot returns the caller's
 * container, not a view from this layout. bind requires all eight views, looked up in a fixed
 * order below whatever root it is given, and throws, naming the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RealBorderTextView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class LayoutProfileIntimacyAvatarWidgetBinding implements ViewBinding {
  /**
   * The field is typed as plain View and bind never casts the root, so any view can be bound;
   * after inflate, it is the parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AvatarView avatarSecond;

  @NonNull
  public final LottieAnimationView itemProfileAvatarLottie;

  @NonNull
  public final FrameLayout itemProfileHeaderContainer;

  @NonNull
  public final AvatarView itemProfileHeaderFirst;

  @NonNull
  public final ImageView ivIntimacy;

  @NonNull
  public final CftConstraintLayout llIntimacyValue;

  @NonNull
  public final RealBorderTextView tvIntimacyPeriod;

  @NonNull
  public final TextView tvIntimacyValue;

  private LayoutProfileIntimacyAvatarWidgetBinding(@NonNull View rootView,
      @NonNull AvatarView avatarSecond, @NonNull LottieAnimationView itemProfileAvatarLottie,
      @NonNull FrameLayout itemProfileHeaderContainer, @NonNull AvatarView itemProfileHeaderFirst,
      @NonNull ImageView ivIntimacy, @NonNull CftConstraintLayout llIntimacyValue,
      @NonNull RealBorderTextView tvIntimacyPeriod, @NonNull TextView tvIntimacyValue) {
    this.rootView = rootView;
    this.avatarSecond = avatarSecond;
    this.itemProfileAvatarLottie = itemProfileAvatarLottie;
    this.itemProfileHeaderContainer = itemProfileHeaderContainer;
    this.itemProfileHeaderFirst = itemProfileHeaderFirst;
    this.ivIntimacy = ivIntimacy;
    this.llIntimacyValue = llIntimacyValue;
    this.tvIntimacyPeriod = tvIntimacyPeriod;
    this.tvIntimacyValue = tvIntimacyValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileIntimacyAvatarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the container the views go into and the root that bind searches, so null is
    // rejected up front with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // This two-argument inflate attaches the new views to parent; its return value is not kept,
    // because bind works from parent directly.
    inflater.inflate(R.layout.layout_profile_intimacy_avatar_widget, parent);
    // The search covers all of parent's children, including any that were there before this call;
    // the first match found for each id is the one bound.
    return bind(parent);
  }

  @NonNull
  public static LayoutProfileIntimacyAvatarWidgetBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    // A failed lookup breaks out of this labeled block with id still set to it. For example, if
    // iv_intimacy is missing, the four earlier lookups succeed, id remains R.id.iv_intimacy, and
    // the three later lookups are skipped.
    missingId: {
      id = R.id.avatar_second;
      AvatarView avatarSecond = ViewBindings.findChildViewById(rootView, id);
      if (avatarSecond == null) {
        break missingId;
      }

      id = R.id.item_profile_avatar_lottie;
      LottieAnimationView itemProfileAvatarLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileAvatarLottie == null) {
        break missingId;
      }

      id = R.id.item_profile_header_container;
      FrameLayout itemProfileHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileHeaderContainer == null) {
        break missingId;
      }

      id = R.id.item_profile_header_first;
      AvatarView itemProfileHeaderFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileHeaderFirst == null) {
        break missingId;
      }

      id = R.id.iv_intimacy;
      ImageView ivIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (ivIntimacy == null) {
        break missingId;
      }

      id = R.id.ll_intimacy_value;
      // The lookup is typed by this variable, so a view with this id of a type other than
      // CftConstraintLayout throws ClassCastException instead of being reported as missing.
      CftConstraintLayout llIntimacyValue = ViewBindings.findChildViewById(rootView, id);
      if (llIntimacyValue == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_period;
      RealBorderTextView tvIntimacyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyPeriod == null) {
        break missingId;
      }

      id = R.id.tv_intimacy_value;
      TextView tvIntimacyValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyValue == null) {
        break missingId;
      }

      // The root is passed uncast, so unlike bindings with a typed root, only the eight child
      // lookups can fail here.
      return new LayoutProfileIntimacyAvatarWidgetBinding(rootView, avatarSecond,
          itemProfileAvatarLottie, itemProfileHeaderContainer, itemProfileHeaderFirst, ivIntimacy,
          llIntimacyValue, tvIntimacyPeriod, tvIntimacyValue);
    }
    // The message names whichever of the eight ids failed last, which is the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
