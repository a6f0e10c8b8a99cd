/*
 * Binds a layout with a LinearLayout root and three required TextViews. inflate builds the tree
 * from a fixed layout resource and passes it to bind, which checks tvDesc, tvKnow and tvTitle in
 * that order and throws on the first one missing. Only when all three are found does the private
 * constructor store them with the root.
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

import tech.renlefen.mgp.wrapper.R;

public final class FamilyDialogCreateTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvKnow;

  @NonNull
  public final TextView tvTitle;

  private FamilyDialogCreateTipBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDesc,
      @NonNull TextView tvKnow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvKnow = tvKnow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDialogCreateTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDialogCreateTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which bind
    // relies on for its lookups and cast; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(2131559034, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDialogCreateTipBinding bind(@NonNull View rootView) {
    // Each lookup throws immediately on null, so the message names only the first missing id in
    // this order.
    TextView tvDesc = ViewBindings.findChildViewById(rootView, 2131373296);
    if (tvDesc == null) {
      throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(2131373296)));
    }

    TextView tvKnow = ViewBindings.findChildViewById(rootView, 2131373346);
    if (tvKnow == null) {
      throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(2131373346)));
    }

    // Looked up through the imported R class instead of a numeric literal, but checked the same
    // way.
    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(R.id.tv_title)));
    }

    // The cast requires rootView to be a LinearLayout; any other root throws ClassCastException
    // here, after all three lookups succeeded.
    return new FamilyDialogCreateTipBinding((LinearLayout) rootView, tvDesc, tvKnow, tvTitle);
  }
}
