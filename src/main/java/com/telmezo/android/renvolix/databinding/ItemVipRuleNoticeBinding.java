/*
 * Binds the item_vip_rule_notice layout, a LinearLayout holding one required TextView. inflate
 * builds the tree and hands the root to bind, which looks the text view up and either returns a
 * binding or throws a NullPointerException naming the missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemVipRuleNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNoticeItemTitle;

  private ItemVipRuleNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoticeItemTitle) {
    this.rootView = rootView;
    this.tvNoticeItemTitle = tvNoticeItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipRuleNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipRuleNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_vip_rule_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipRuleNoticeBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block: the id constant is used directly, both for
    // the lookup and for the message below.
    TextView tvNoticeItemTitle = ViewBindings.findChildViewById(rootView, R.id.tv_notice_item_title);
    if (tvNoticeItemTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_notice_item_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast after the lookup, so a root that is not a LinearLayout fails with ClassCastException
    // only when the text view exists.
    return new ItemVipRuleNoticeBinding((LinearLayout) rootView, tvNoticeItemTitle);
  }
}
