/*
 * Binds the four children of the layout dialog_game_coin_desc, rooted in a FrameLayout, to typed
 * fields. inflate creates the layout and calls bind on its root; bind resolves ivGameClose,
 * llContent, tvConfirm and web_view_container in that order and throws naming the first that is
 * absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogGameCoinDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGameClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvConfirm;

  /**
   * A FrameLayout bound by the id web_view_container; only its container type is fixed here, not
   * what is placed in it.
   */
  @NonNull
  public final FrameLayout webViewContainer;

  private DialogGameCoinDescBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGameClose,
      @NonNull LinearLayout llContent, @NonNull TextView tvConfirm,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.ivGameClose = ivGameClose;
    this.llContent = llContent;
    this.tvConfirm = tvConfirm;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameCoinDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameCoinDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.dialog_game_coin_desc, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups cover descendants of rootView; rootView itself is cast to FrameLayout only after
   * all four are found.
   */
  @NonNull
  public static DialogGameCoinDescBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is updated before each lookup; if only web_view_container were missing, id would end as
      // R.id.web_view_container when the block is left.
      id = R.id.ivGameClose;
      ImageView ivGameClose = ViewBindings.findChildViewById(rootView, id);
      if (ivGameClose == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      return new DialogGameCoinDescBinding((FrameLayout) rootView, ivGameClose, llContent,
          tvConfirm, webViewContainer);
    }
    // Reached only when a break fired; the name lets the message show which id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
