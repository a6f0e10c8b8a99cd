/*
 * Binds popup_ad_more, a RelativeLayout root with an arrow image, two text views and a
 * LinearLayout. inflate produces the tree and bind resolves the four ids in a fixed order:
 * arrow_icon, btn_member, btn_why, button_container. The constructor runs only after every lookup
 * succeeds; the first null result aborts with a NullPointerException that names that id.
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

public final class PopupAdMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView btnMember;

  @NonNull
  public final TextView btnWhy;

  @NonNull
  public final LinearLayout buttonContainer;

  private PopupAdMoreBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull TextView btnMember, @NonNull TextView btnWhy,
      @NonNull LinearLayout buttonContainer) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.btnMember = btnMember;
    this.btnWhy = btnWhy;
    this.buttonContainer = buttonContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAdMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps whatever layout params the layout file alone implies
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAdMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false in this call. When attachToParent is true, attaching is done on the
    // next line, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.popup_ad_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAdMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is overwritten before each lookup, so leaving the block early keeps the id whose view
    // could not be found.
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.btn_member;
      TextView btnMember = ViewBindings.findChildViewById(rootView, id);
      if (btnMember == null) {
        break missingId;
      }

      id = R.id.btn_why;
      TextView btnWhy = ViewBindings.findChildViewById(rootView, id);
      if (btnWhy == null) {
        break missingId;
      }

      id = R.id.button_container;
      // button_container is looked up anywhere below the root, so it need not be a direct child of
      // the RelativeLayout.
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The cast to RelativeLayout comes after all four lookups, so a wrong root type throws
      // ClassCastException rather than a missing-view error.
      return new PopupAdMoreBinding((RelativeLayout) rootView, arrowIcon, btnMember, btnWhy,
          buttonContainer);
    }
    // For example, a layout lacking btn_why but having arrow_icon and btn_member yields a message
    // ending in id/btn_why.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
