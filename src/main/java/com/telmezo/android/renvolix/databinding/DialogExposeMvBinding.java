/*
 * Binds a FrameLayout-rooted layout to typed references for its eleven required child views: a
 * panel, a scroll container, a close image and eight text views. Each inflate overload builds the
 * tree from R.layout.dialog_expose_mv and passes it to bind. bind looks up every child by id in a
 * fixed order. It either returns a binding with all fields filled or throws, naming the first id
 * it could not find. Callers keep the returned object, reach the views through its public final
 * fields, and use getRoot for the view to show or attach.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null on a returned binding.
 */
public final class DialogExposeMvBinding implements ViewBinding {
  /**
   * Top view of the inflated tree, kept private and handed out by getRoot as its concrete
   * FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout exposeDialogPanel;

  @NonNull
  public final NestedScrollView nsvCenterContainer;

  @NonNull
  public final ImageView tipsExposeClose;

  @NonNull
  public final TextView tipsExposeConfirm;

  @NonNull
  public final TextView tipsExposeDesc;

  @NonNull
  public final TextView tipsExposeDesc1;

  @NonNull
  public final TextView tipsExposeDesc2;

  @NonNull
  public final TextView tipsExposeDesc3;

  @NonNull
  public final TextView tipsExposeMore;

  @NonNull
  public final TextView tipsExposeOrder;

  @NonNull
  public final TextView tipsExposeTitle;

  private DialogExposeMvBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout exposeDialogPanel, @NonNull NestedScrollView nsvCenterContainer,
      @NonNull ImageView tipsExposeClose, @NonNull TextView tipsExposeConfirm,
      @NonNull TextView tipsExposeDesc, @NonNull TextView tipsExposeDesc1,
      @NonNull TextView tipsExposeDesc2, @NonNull TextView tipsExposeDesc3,
      @NonNull TextView tipsExposeMore, @NonNull TextView tipsExposeOrder,
      @NonNull TextView tipsExposeTitle) {
    this.rootView = rootView;
    this.exposeDialogPanel = exposeDialogPanel;
    this.nsvCenterContainer = nsvCenterContainer;
    this.tipsExposeClose = tipsExposeClose;
    this.tipsExposeConfirm = tipsExposeConfirm;
    this.tipsExposeDesc = tipsExposeDesc;
    this.tipsExposeDesc1 = tipsExposeDesc1;
    this.tipsExposeDesc2 = tipsExposeDesc2;
    this.tipsExposeDesc3 = tipsExposeDesc3;
    this.tipsExposeMore = tipsExposeMore;
    this.tipsExposeOrder = tipsExposeOrder;
    this.tipsExposeTitle = tipsExposeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root is left detached and gets no layout params from a container;
   * the caller adds getRoot() wherever it belongs.
   */
  @NonNull
  public static DialogExposeMvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static DialogExposeMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root rather than parent. bind needs that root, and the
    // attach step is done by the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_expose_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException instead of returning a partial binding, and with
   * ClassCastException if rootView is not a FrameLayout.
   */
  @NonNull
  public static DialogExposeMvBinding bind(@NonNull View rootView) {
    // The id is stored before each lookup so a missing view can be named in the exception.
    int id;
    // ViewBindings.findChildViewById searches below rootView. Each failed lookup breaks out of
    // this labeled block past the return, so only the first absent id in this order is reported.
    // For example, if tips_expose_desc2 and tips_expose_title were both absent, id stops at
    // R.id.tips_expose_desc2 and the message names that one.
    missingId: {
      id = R.id.expose_dialog_panel;
      LinearLayout exposeDialogPanel = ViewBindings.findChildViewById(rootView, id);
      if (exposeDialogPanel == null) {
        break missingId;
      }

      id = R.id.nsv_center_container;
      NestedScrollView nsvCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvCenterContainer == null) {
        break missingId;
      }

      id = R.id.tips_expose_close;
      ImageView tipsExposeClose = ViewBindings.findChildViewById(rootView, id);
      if (tipsExposeClose == null) {
        break missingId;
      }

      id = R.id.tips_expose_confirm;
      TextView tipsExposeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tipsExposeConfirm == null) {
        break missingId;
      }

      id = R.id.tips_expose_desc;
      TextView tipsExposeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tipsExposeDesc == null) {
        break missingId;
      }

      id = R.id.tips_expose_desc1;
      TextView tipsExposeDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tipsExposeDesc1 == null) {
        break missingId;
      }

      id = R.id.tips_expose_desc2;
      TextView tipsExposeDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tipsExposeDesc2 == null) {
        break missingId;
      }

      id = R.id.tips_expose_desc3;
      TextView tipsExposeDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tipsExposeDesc3 == null) {
        break missingId;
      }

      id = R.id.tips_expose_more;
      TextView tipsExposeMore = ViewBindings.findChildViewById(rootView, id);
      if (tipsExposeMore == null) {
        break missingId;
      }

      id = R.id.tips_expose_order;
      TextView tipsExposeOrder = ViewBindings.findChildViewById(rootView, id);
      if (tipsExposeOrder == null) {
        break missingId;
      }

      id = R.id.tips_expose_title;
      TextView tipsExposeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipsExposeTitle == null) {
        break missingId;
      }

      return new DialogExposeMvBinding((FrameLayout) rootView, exposeDialogPanel, nsvCenterContainer, tipsExposeClose, tipsExposeConfirm, tipsExposeDesc, tipsExposeDesc1, tipsExposeDesc2, tipsExposeDesc3, tipsExposeMore, tipsExposeOrder, tipsExposeTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
