/*
 * Holds typed references to the views of the family send-message layout, whose root is a
 * LinearLayout. An instance comes either from inflate, which builds
 * R.layout.activity_family_send_msg and passes the new root to bind, or from bind called directly
 * on a view tree that already exists. bind resolves all nine child ids before the private
 * constructor runs, so no public view field is ever null on a returned instance.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ActivityFamilySendMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText msgEt;

  @NonNull
  public final TextView msgHistoryTv;

  @NonNull
  public final TextView sendAllMsgExplain;

  @NonNull
  public final TextView sendMsgTv;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView tvDescCount;

  private ActivityFamilySendMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView countTv,
      @NonNull FrameLayout flTitle, @NonNull ImageView ivBack, @NonNull EditText msgEt,
      @NonNull TextView msgHistoryTv, @NonNull TextView sendAllMsgExplain,
      @NonNull TextView sendMsgTv, @NonNull View statusBarView, @NonNull TextView tvDescCount) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.flTitle = flTitle;
    this.ivBack = ivBack;
    this.msgEt = msgEt;
    this.msgHistoryTv = msgHistoryTv;
    this.sendAllMsgExplain = sendAllMsgExplain;
    this.sendMsgTv = sendMsgTv;
    this.statusBarView = statusBarView;
    this.tvDescCount = tvDescCount;
  }

  /**
   * Returns the same view bind was given, typed as LinearLayout because bind casts it to that
   * type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ActivityFamilySendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilySendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by the explicit addView below. If attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_family_send_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order: countTv, fl_title, iv_back, msgEt and so on. Once one is missing,
   * the later ones are never looked up, so the exception reports only that first gap.
   */
  @NonNull
  public static ActivityFamilySendMsgBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.countTv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.msgEt;
      EditText msgEt = ViewBindings.findChildViewById(rootView, id);
      if (msgEt == null) {
        break missingId;
      }

      id = R.id.msgHistoryTv;
      TextView msgHistoryTv = ViewBindings.findChildViewById(rootView, id);
      if (msgHistoryTv == null) {
        break missingId;
      }

      id = R.id.send_all_msg_explain;
      TextView sendAllMsgExplain = ViewBindings.findChildViewById(rootView, id);
      if (sendAllMsgExplain == null) {
        break missingId;
      }

      id = R.id.sendMsgTv;
      TextView sendMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (sendMsgTv == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tvDescCount;
      TextView tvDescCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDescCount == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even when every
      // child was found.
      return new ActivityFamilySendMsgBinding((LinearLayout) rootView, countTv, flTitle, ivBack,
          msgEt, msgHistoryTv, sendAllMsgExplain, sendMsgTv, statusBarView, tvDescCount);
    }
    // getResourceName turns the numeric id back into its package:type/entry name. For example, a
    // missing msgEt view gives a message that names msgEt rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
