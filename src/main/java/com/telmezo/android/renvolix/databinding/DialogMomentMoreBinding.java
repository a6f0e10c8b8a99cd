/*
 * Wraps the dialog_moment_more layout in an object whose final fields hold its TextViews and
 * divider Views, so callers reach them without their own findViewById calls. Both inflate
 * overloads end in bind. bind looks up each required id under the root and only then calls the
 * private constructor. An already inflated tree can go straight to bind. Each instance keeps only
 * the references set once in its constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogMomentMoreBinding implements ViewBinding {
  /**
   * The same view that bind received. getRoot returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView danmakuManage;

  @NonNull
  public final TextView danmakuSwitch;

  @NonNull
  public final TextView momentMoreCancel;

  @NonNull
  public final TextView momentMoreCollection;

  @NonNull
  public final TextView momentMoreDelete;

  @NonNull
  public final TextView momentMoreVisibility;

  @NonNull
  public final View setDanmuDivider;

  @NonNull
  public final View setMvDivider0;

  @NonNull
  public final View setMvDivider1;

  @NonNull
  public final View setMvDivider2;

  @NonNull
  public final View setMvDivider3;

  @NonNull
  public final View setMvDivider4;

  @NonNull
  public final TextView setMvTop;

  /**
   * Only copies references. Because the constructor is private, every instance comes from bind,
   * which has already rejected null for each view.
   */
  private DialogMomentMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView danmakuManage, @NonNull TextView danmakuSwitch,
      @NonNull TextView momentMoreCancel, @NonNull TextView momentMoreCollection,
      @NonNull TextView momentMoreDelete, @NonNull TextView momentMoreVisibility,
      @NonNull View setDanmuDivider, @NonNull View setMvDivider0, @NonNull View setMvDivider1,
      @NonNull View setMvDivider2, @NonNull View setMvDivider3, @NonNull View setMvDivider4,
      @NonNull TextView setMvTop) {
    this.rootView = rootView;
    this.danmakuManage = danmakuManage;
    this.danmakuSwitch = danmakuSwitch;
    this.momentMoreCancel = momentMoreCancel;
    this.momentMoreCollection = momentMoreCollection;
    this.momentMoreDelete = momentMoreDelete;
    this.momentMoreVisibility = momentMoreVisibility;
    this.setDanmuDivider = setDanmuDivider;
    this.setMvDivider0 = setMvDivider0;
    this.setMvDivider1 = setMvDivider1;
    this.setMvDivider2 = setMvDivider2;
    this.setMvDivider3 = setMvDivider3;
    this.setMvDivider4 = setMvDivider4;
    this.setMvTop = setMvTop;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMomentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root's layout_ attributes get no parent to resolve against
    // and the root stays detached, so the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets that parent's kind of LayoutParams.
    // Attaching is done by hand on the next line, so passing attachToParent true with a null
    // parent throws from parent.addView.
    View root = inflater.inflate(R.layout.dialog_moment_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static DialogMomentMoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup and read after the labeled block, so a break leaves it holding
    // the failed id. For example, if danmaku_manage is found but danmaku_switch is not, the
    // message names R.id.danmaku_switch. When several views are missing, lookup order decides
    // which one is reported.
    missingId: {
      id = R.id.danmaku_manage;
      TextView danmakuManage = ViewBindings.findChildViewById(rootView, id);
      if (danmakuManage == null) {
        break missingId;
      }

      id = R.id.danmaku_switch;
      TextView danmakuSwitch = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSwitch == null) {
        break missingId;
      }

      id = R.id.moment_more_cancel;
      TextView momentMoreCancel = ViewBindings.findChildViewById(rootView, id);
      if (momentMoreCancel == null) {
        break missingId;
      }

      id = R.id.moment_more_collection;
      TextView momentMoreCollection = ViewBindings.findChildViewById(rootView, id);
      if (momentMoreCollection == null) {
        break missingId;
      }

      id = R.id.moment_more_delete;
      TextView momentMoreDelete = ViewBindings.findChildViewById(rootView, id);
      if (momentMoreDelete == null) {
        break missingId;
      }

      id = R.id.moment_more_visibility;
      TextView momentMoreVisibility = ViewBindings.findChildViewById(rootView, id);
      if (momentMoreVisibility == null) {
        break missingId;
      }

      id = R.id.set_danmu_divider;
      View setDanmuDivider = ViewBindings.findChildViewById(rootView, id);
      if (setDanmuDivider == null) {
        break missingId;
      }

      id = R.id.set_mv_divider0;
      View setMvDivider0 = ViewBindings.findChildViewById(rootView, id);
      if (setMvDivider0 == null) {
        break missingId;
      }

      id = R.id.set_mv_divider1;
      View setMvDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (setMvDivider1 == null) {
        break missingId;
      }

      id = R.id.set_mv_divider2;
      View setMvDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (setMvDivider2 == null) {
        break missingId;
      }

      id = R.id.set_mv_divider3;
      View setMvDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (setMvDivider3 == null) {
        break missingId;
      }

      id = R.id.set_mv_divider4;
      View setMvDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (setMvDivider4 == null) {
        break missingId;
      }

      id = R.id.set_mv_top;
      TextView setMvTop = ViewBindings.findChildViewById(rootView, id);
      if (setMvTop == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all thirteen lookups succeed, so a root of another
      // class fails with ClassCastException rather than the missing-view message.
      return new DialogMomentMoreBinding((RelativeLayout) rootView, danmakuManage, danmakuSwitch,
          momentMoreCancel, momentMoreCollection, momentMoreDelete, momentMoreVisibility,
          setDanmuDivider, setMvDivider0, setMvDivider1, setMvDivider2, setMvDivider3,
          setMvDivider4, setMvTop);
    }
    // getResourceName yields the package:type/entry form, such as one ending in id/danmaku_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
