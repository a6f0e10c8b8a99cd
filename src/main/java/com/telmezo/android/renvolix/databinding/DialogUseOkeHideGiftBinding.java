/*
 * Binds the hide-gift dialog layout, whose three required children are ViewStubs rather than
 * inflated views. The inflate methods build the tree from the layout resource and defer to bind,
 * which confirms each stub exists and keeps the root as a FrameLayout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogUseOkeHideGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewStub layoutUseContent;

  @NonNull
  public final ViewStub layoutUseForHide;

  @NonNull
  public final ViewStub layoutUseSendAnchor;

  private DialogUseOkeHideGiftBinding(@NonNull FrameLayout rootView,
      @NonNull ViewStub layoutUseContent, @NonNull ViewStub layoutUseForHide,
      @NonNull ViewStub layoutUseSendAnchor) {
    this.rootView = rootView;
    this.layoutUseContent = layoutUseContent;
    this.layoutUseForHide = layoutUseForHide;
    this.layoutUseSendAnchor = layoutUseSendAnchor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUseOkeHideGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseOkeHideGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done by hand below so the view is
    // added once, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_use_oke_hide_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUseOkeHideGiftBinding bind(@NonNull View rootView) {
    int id;
    // Stubs are checked in content, hide, send-anchor order and id tracks the current one, so the
    // first missing stub is the one reported.
    missingId: {
      id = R.id.layout_use_content;
      ViewStub layoutUseContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutUseContent == null) {
        break missingId;
      }

      id = R.id.layout_use_for_hide;
      ViewStub layoutUseForHide = ViewBindings.findChildViewById(rootView, id);
      if (layoutUseForHide == null) {
        break missingId;
      }

      id = R.id.layout_use_send_anchor;
      ViewStub layoutUseSendAnchor = ViewBindings.findChildViewById(rootView, id);
      if (layoutUseSendAnchor == null) {
        break missingId;
      }

      return new DialogUseOkeHideGiftBinding((FrameLayout) rootView, layoutUseContent,
          layoutUseForHide, layoutUseSendAnchor);
    }
    // Turns the numeric ID into its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
