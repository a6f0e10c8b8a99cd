/*
 * Binds the family home title bar under a ConstraintLayout root: a back icon, a rule button, three
 * right-hand icons and a title text, with every child an IconFontView except the TextView. inflate
 * builds the tree from family_home_title_layout and calls bind. bind exposes the root both as the
 * private rootView and as clTitle, then looks up the six children and throws for the first one
 * missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.IconFontView;

public final class FamilyHomeTitleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, not a child, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final IconFontView familyRuleBtn;

  @NonNull
  public final IconFontView ivBack;

  @NonNull
  public final IconFontView ivRight0;

  @NonNull
  public final IconFontView ivRight1;

  @NonNull
  public final IconFontView ivRight2;

  @NonNull
  public final TextView tvTitle;

  private FamilyHomeTitleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull IconFontView familyRuleBtn,
      @NonNull IconFontView ivBack, @NonNull IconFontView ivRight0, @NonNull IconFontView ivRight1,
      @NonNull IconFontView ivRight2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.familyRuleBtn = familyRuleBtn;
    this.ivBack = ivBack;
    this.ivRight0 = ivRight0;
    this.ivRight1 = ivRight1;
    this.ivRight2 = ivRight2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyHomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated detached and then added with addView when attachToParent is true,
   * which requires a non-null parent.
   */
  @NonNull
  public static FamilyHomeTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_home_title_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyHomeTitleLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id to the error below.
    int id;
    missingId: {
      // The root is cast without a lookup, so a root of another class throws ClassCastException
      // here before any child is checked.
      final ConstraintLayout clTitle = (ConstraintLayout) rootView;

      final IconFontView familyRuleBtn = ViewBindings.findChildViewById(rootView, R.id.family_rule_btn);
      if (familyRuleBtn == null) {
        id = R.id.family_rule_btn;
        break missingId;
      }

      final IconFontView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        id = R.id.iv_back;
        break missingId;
      }

      // The right icons are found by three separate ids; each must exist in the layout, whatever
      // its visibility, or bind throws.
      final IconFontView ivRight0 = ViewBindings.findChildViewById(rootView, R.id.iv_right0);
      if (ivRight0 == null) {
        id = R.id.iv_right0;
        break missingId;
      }

      final IconFontView ivRight1 = ViewBindings.findChildViewById(rootView, R.id.iv_right1);
      if (ivRight1 == null) {
        id = R.id.iv_right1;
        break missingId;
      }

      final IconFontView ivRight2 = ViewBindings.findChildViewById(rootView, R.id.iv_right2);
      if (ivRight2 == null) {
        id = R.id.iv_right2;
        break missingId;
      }

      final TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // clTitle and the root argument are the same object, passed twice.
      return new FamilyHomeTitleLayoutBinding((ConstraintLayout) rootView, clTitle, familyRuleBtn,
          ivBack, ivRight0, ivRight1, ivRight2, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
