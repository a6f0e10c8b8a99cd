/*
 * Gives typed access to the views of the dialog_webview_info layout. Both inflate overloads build
 * the view tree from that layout and pass it to bind, which looks up four required children by id
 * and keeps them with the RelativeLayout root. bind also accepts a tree inflated elsewhere, and
 * returns no binding at all when a child is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogWebviewInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView infoInstruct;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final LinearLayout llCenterContainer;

  private DialogWebviewInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView infoInstruct, @NonNull TextView infoTitle,
      @NonNull LinearLayout llCenterContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.infoInstruct = infoInstruct;
    this.infoTitle = infoTitle;
    this.llCenterContainer = llCenterContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWebviewInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout_
    // attributes on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebviewInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so fitting layout params can be built; attaching is done by hand
    // next, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_webview_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebviewInfoBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block so the last tried id can be reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.info_instruct;
      TextView infoInstruct = ViewBindings.findChildViewById(rootView, id);
      if (infoInstruct == null) {
        break missingId;
      }

      id = R.id.info_title;
      TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoTitle == null) {
        break missingId;
      }

      id = R.id.ll_center_container;
      LinearLayout llCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCenterContainer == null) {
        break missingId;
      }

      // The cast needs the layout root to be a RelativeLayout; any other type fails with
      // ClassCastException, but only after all four lookups pass.
      return new DialogWebviewInfoBinding((RelativeLayout) rootView, btnClose, infoInstruct,
          infoTitle, llCenterContainer);
    }
    // id still holds the lookup that failed: if info_title is absent, the first two lookups pass,
    // id is R.id.info_title, the message names that resource and ll_center_container is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
