/*
 * Holds typed references to the root and seven views of the lounge_detail_title_layout layout, so
 * callers reach them without repeated lookups. inflate builds the tree and passes it to bind,
 * which resolves each view by id in a fixed order and throws on the first one absent. The root
 * fills both rootView and clTitle, so those two fields refer to the same ConstraintLayout.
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

import com.telmezo.android.renvolix.R;

public final class LoungeDetailTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLoungeInvite;

  /**
   * Typed as TextView, so the view carrying ivLounge_rule must be a TextView or subclass;
   * otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivLoungeRule;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewBackground1;

  private LoungeDetailTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack,
      @NonNull ImageView ivLoungeInvite, @NonNull TextView ivLoungeRule,
      @NonNull View statusBarView, @NonNull TextView tvTitle, @NonNull View viewBackground,
      @NonNull View viewBackground1) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivLoungeInvite = ivLoungeInvite;
    this.ivLoungeRule = ivLoungeRule;
    this.statusBarView = statusBarView;
    this.tvTitle = tvTitle;
    this.viewBackground = viewBackground;
    this.viewBackground1 = viewBackground1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoungeDetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoungeDetailTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent while the
    // returned view stays the layout root. Attaching is a separate step and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.lounge_detail_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoungeDetailTitleLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // clTitle is the root cast, not a child lookup, so it can never be missing. The cast fails
      // with ClassCastException if the root is of another type.
      ConstraintLayout clTitle = (ConstraintLayout) rootView;

      // Each later id is searched only once the earlier ones are found. The first absent id is
      // left in id for the error message.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLounge_invite;
      ImageView ivLoungeInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivLoungeInvite == null) {
        break missingId;
      }

      id = R.id.ivLounge_rule;
      TextView ivLoungeRule = ViewBindings.findChildViewById(rootView, id);
      if (ivLoungeRule == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.viewBackground1;
      View viewBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground1 == null) {
        break missingId;
      }

      return new LoungeDetailTitleLayoutBinding((ConstraintLayout) rootView, clTitle, ivBack,
          ivLoungeInvite, ivLoungeRule, statusBarView, tvTitle, viewBackground, viewBackground1);
    }
    // getResourceName turns the numeric id into its full resource name for the message, for
    // example one ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
