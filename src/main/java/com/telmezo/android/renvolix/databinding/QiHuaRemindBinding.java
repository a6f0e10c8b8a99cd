/*
 * Gathers the ten views that qi_hua_remind.xml must contain and holds them with the FrameLayout
 * root: six typed as TextView, two as ImageView and two as plain View. inflate builds the tree and
 * passes it to bind. bind checks the ids one by one in a fixed order, then either returns the
 * binding or throws with the name of the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code qi_hua_remind.xml}
 */
public final class QiHuaRemindBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView qiHuaRemind11;

  @NonNull
  public final TextView qiHuaRemind21;

  @NonNull
  public final TextView qiHuaRemind31;

  @NonNull
  public final ImageView qiHuaRemind31More;

  @NonNull
  public final TextView qiHuaRemindBtn;

  @NonNull
  public final ImageView qiHuaRemindChoose;

  @NonNull
  public final TextView qiHuaRemindChooseDesc;

  /**
   * Typed as View, so any kind of view with this id is accepted.
   */
  @NonNull
  public final View qiHuaRemindClose;

  @NonNull
  public final View qiHuaRemindShare;

  @NonNull
  public final TextView qiHuaRemindTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private QiHuaRemindBinding(@NonNull FrameLayout rootView, @NonNull TextView qiHuaRemind11, @NonNull TextView qiHuaRemind21, @NonNull TextView qiHuaRemind31, @NonNull ImageView qiHuaRemind31More, @NonNull TextView qiHuaRemindBtn, @NonNull ImageView qiHuaRemindChoose, @NonNull TextView qiHuaRemindChooseDesc, @NonNull View qiHuaRemindClose, @NonNull View qiHuaRemindShare, @NonNull TextView qiHuaRemindTitle) {
    this.rootView = rootView;
    this.qiHuaRemind11 = qiHuaRemind11;
    this.qiHuaRemind21 = qiHuaRemind21;
    this.qiHuaRemind31 = qiHuaRemind31;
    this.qiHuaRemind31More = qiHuaRemind31More;
    this.qiHuaRemindBtn = qiHuaRemindBtn;
    this.qiHuaRemindChoose = qiHuaRemindChoose;
    this.qiHuaRemindChooseDesc = qiHuaRemindChooseDesc;
    this.qiHuaRemindClose = qiHuaRemindClose;
    this.qiHuaRemindShare = qiHuaRemindShare;
    this.qiHuaRemindTitle = qiHuaRemindTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QiHuaRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QiHuaRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only; attaching is done by the addView call below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.qi_hua_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QiHuaRemindBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records id before searching, so after a break id is the one that was not found;
      // the lookups cover the children of rootView, not rootView itself.
      id = R.id.qi_hua_remind_1_1;
      TextView qiHuaRemind11 = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemind11 == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind_2_1;
      TextView qiHuaRemind21 = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemind21 == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind_3_1;
      TextView qiHuaRemind31 = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemind31 == null) {
        break missingId;
      }

      // Must resolve to an ImageView; a TextView with this id would fail the assignment with a
      // ClassCastException.
      id = R.id.qi_hua_remind_3_1_more;
      ImageView qiHuaRemind31More = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemind31More == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind_btn;
      TextView qiHuaRemindBtn = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemindBtn == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind_choose;
      ImageView qiHuaRemindChoose = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemindChoose == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind_choose_desc;
      TextView qiHuaRemindChooseDesc = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemindChooseDesc == null) {
        break missingId;
      }

      // Like qi_hua_remind_share below, this check only needs some view with the id to exist,
      // since the variable is a plain View.
      id = R.id.qi_hua_remind_close;
      View qiHuaRemindClose = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemindClose == null) {
        break missingId;
      }

      id = R.id.qi_hua_remind_share;
      View qiHuaRemindShare = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemindShare == null) {
        break missingId;
      }

      // Checked last, so it is reported only when all nine earlier ids were found.
      id = R.id.qi_hua_remind_title;
      TextView qiHuaRemindTitle = ViewBindings.findChildViewById(rootView, id);
      if (qiHuaRemindTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; swapping two of the same type, such as two
      // TextViews, would still compile but bind the wrong view.
      return new QiHuaRemindBinding((FrameLayout) rootView, qiHuaRemind11, qiHuaRemind21, qiHuaRemind31, qiHuaRemind31More, qiHuaRemindBtn, qiHuaRemindChoose, qiHuaRemindChooseDesc, qiHuaRemindClose, qiHuaRemindShare, qiHuaRemindTitle);
    }
    // For example, with qi_hua_remind_btn missing, the four earlier lookups succeed, id holds that
    // button's id, and the message ends in id/qi_hua_remind_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
