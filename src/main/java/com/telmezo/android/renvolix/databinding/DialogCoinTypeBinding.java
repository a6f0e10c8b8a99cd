/*
 * Gives typed access to the nine child views of the dialog_coin_type layout, whose root is a
 * FrameLayout. Inflation and binding are split: inflate only creates the tree and optionally adds
 * it to a parent, then hands the root to bind, which finds each required view by id. The lookup
 * order is fixed, and it decides which id is named when more than one view is absent. All fields
 * are public and final, filled once by the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogCoinTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvCoinNum1;

  @NonNull
  public final TextView tvCoinNum2;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvSubTitle1;

  @NonNull
  public final TextView tvSubTitle2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that the only way to obtain an instance is through bind, which checks every
   * argument for null first.
   */
  private DialogCoinTypeBinding(@NonNull FrameLayout rootView, @NonNull ScrollView scrollView,
      @NonNull TextView tvCoinNum1, @NonNull TextView tvCoinNum2, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvSubTitle1,
      @NonNull TextView tvSubTitle2, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.tvCoinNum1 = tvCoinNum1;
    this.tvCoinNum2 = tvCoinNum2;
    this.tvConfirm = tvConfirm;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvSubTitle2 = tvSubTitle2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the inflated FrameLayout itself; callers set it as the dialog content, and the
    // fields below are its descendants.
    return rootView;
  }

  @NonNull
  public static DialogCoinTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent, so root layout_ attributes
    // are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCoinTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachToParent is handled below so the return
    // value stays the inflated root, and setting it to true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_coin_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCoinTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.scrollView;
      // The ScrollView is checked first; if it is missing, none of the eight text views are looked
      // up and the error names scrollView.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_coin_num1;
      TextView tvCoinNum1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum1 == null) {
        break missingId;
      }

      id = R.id.tv_coin_num2;
      TextView tvCoinNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum2 == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title1;
      TextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_sub_title2;
      TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine lookups succeeded here, and the cast requires the layout's root element to be a
      // FrameLayout.
      return new DialogCoinTypeBinding((FrameLayout) rootView, scrollView, tvCoinNum1, tvCoinNum2,
          tvConfirm, tvDesc1, tvDesc2, tvSubTitle1, tvSubTitle2, tvTitle);
    }
    // If, say, both tv_desc1 and tv_title were missing, only tv_desc1 is reported, because the
    // break happens at its earlier lookup before tv_title is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
