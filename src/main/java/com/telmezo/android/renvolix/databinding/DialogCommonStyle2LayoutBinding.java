/*
 * Binds the views of a dialog layout whose RelativeLayout root is itself one of the bound views.
 * bind takes the root directly for commonDialogStyle2, then looks up seven more ids below it in
 * order: two ImageViews, one ConstraintLayout and four TextViews. rootView and commonDialogStyle2
 * therefore end up as the same object, so getRoot and that field reach the same view. Both inflate
 * overloads end in bind, and any missing id makes bind throw before a binding is created.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogCommonStyle2LayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView; bind passes the one root view for both.
   */
  @NonNull
  public final RelativeLayout commonDialogStyle2;

  @NonNull
  public final ImageView commonDialogStyle2Close;

  @NonNull
  public final ConstraintLayout commonDialogStyle2Content;

  @NonNull
  public final TextView commonDialogStyle2Desc;

  @NonNull
  public final ImageView commonDialogStyle2Iv;

  @NonNull
  public final TextView commonDialogStyle2Left;

  @NonNull
  public final TextView commonDialogStyle2Right;

  @NonNull
  public final TextView commonDialogStyle2Title;

  /**
   * Stores rootView and commonDialogStyle2 separately, although bind hands in the same view for
   * both.
   */
  private DialogCommonStyle2LayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout commonDialogStyle2, @NonNull ImageView commonDialogStyle2Close,
      @NonNull ConstraintLayout commonDialogStyle2Content, @NonNull TextView commonDialogStyle2Desc,
      @NonNull ImageView commonDialogStyle2Iv, @NonNull TextView commonDialogStyle2Left,
      @NonNull TextView commonDialogStyle2Right, @NonNull TextView commonDialogStyle2Title) {
    this.rootView = rootView;
    this.commonDialogStyle2 = commonDialogStyle2;
    this.commonDialogStyle2Close = commonDialogStyle2Close;
    this.commonDialogStyle2Content = commonDialogStyle2Content;
    this.commonDialogStyle2Desc = commonDialogStyle2Desc;
    this.commonDialogStyle2Iv = commonDialogStyle2Iv;
    this.commonDialogStyle2Left = commonDialogStyle2Left;
    this.commonDialogStyle2Right = commonDialogStyle2Right;
    this.commonDialogStyle2Title = commonDialogStyle2Title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonStyle2LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonStyle2LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, which bind needs, rather than
    // parent.
    View root = inflater.inflate(2131558788, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonStyle2LayoutBinding bind(@NonNull View rootView) {
    // id is not set before the root cast, since that step never takes the error path; when a
    // lookup fails it holds the last id tried.
    int id;
    // The block starts by casting the root, which throws ClassCastException before any lookup if
    // the root is not a RelativeLayout; findChildViewById searches only descendants, so it could
    // not have returned the root.
    missingId: {
      // The root view itself is the commonDialogStyle2 view.
      RelativeLayout commonDialogStyle2 = (RelativeLayout) rootView;

      id = R.id.common_dialog_style2_close;
      ImageView commonDialogStyle2Close = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogStyle2Close == null) {
        break missingId;
      }

      id = R.id.common_dialog_style2_content;
      // Declared as ConstraintLayout, so a view of another type with this id throws
      // ClassCastException instead of the missing-id error.
      ConstraintLayout commonDialogStyle2Content = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogStyle2Content == null) {
        break missingId;
      }

      id = R.id.common_dialog_style2_desc;
      TextView commonDialogStyle2Desc = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogStyle2Desc == null) {
        break missingId;
      }

      id = R.id.common_dialog_style2_iv;
      ImageView commonDialogStyle2Iv = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogStyle2Iv == null) {
        break missingId;
      }

      // For example, if only common_dialog_style2_left is absent, the four earlier lookups
      // succeed, id holds its id, and the error message names it.
      id = R.id.common_dialog_style2_left;
      TextView commonDialogStyle2Left = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogStyle2Left == null) {
        break missingId;
      }

      id = R.id.common_dialog_style2_right;
      TextView commonDialogStyle2Right = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogStyle2Right == null) {
        break missingId;
      }

      id = R.id.common_dialog_style2_title;
      TextView commonDialogStyle2Title = ViewBindings.findChildViewById(rootView, id);
      if (commonDialogStyle2Title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as commonDialogStyle2.
      return new DialogCommonStyle2LayoutBinding((RelativeLayout) rootView, commonDialogStyle2,
          commonDialogStyle2Close, commonDialogStyle2Content, commonDialogStyle2Desc,
          commonDialogStyle2Iv, commonDialogStyle2Left, commonDialogStyle2Right,
          commonDialogStyle2Title);
    }
    // Reached only through a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
