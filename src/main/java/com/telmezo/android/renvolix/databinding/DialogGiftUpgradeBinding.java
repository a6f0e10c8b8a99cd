/*
 * Holds typed references to the views of one dialog layout so callers can reach them without
 * repeated lookups. A caller either calls inflate, which inflates the layout resource and hands
 * the result to bind, or calls bind directly on a view tree inflated elsewhere. bind looks up each
 * required child by id in a fixed order and throws on the first one absent. On success the
 * instance keeps final references, and both rootView and rootContinuous point at the same root
 * layout.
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

import com.telmezo.basic.R;

public final class DialogGiftUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the bound root a second time rather than looking it up.
   */
  @NonNull
  public final RelativeLayout rootContinuous;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayout titleContainer;

  private DialogGiftUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnConfirm, @NonNull ImageView ivTitle,
      @NonNull RelativeLayout rootContinuous, @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.rootContinuous = rootContinuous;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.ivTitle = ivTitle;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build LayoutParams for the root
    // from the parent's type. The view is then added by hand only when asked, so bind works the
    // same on a detached root or one that was just added.
    View root = inflater.inflate(2131558840, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftUpgradeBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the first required view that
    // could not be found, and later views are not searched.
    missingId: {
      id = 2131363179;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = 2131363183;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = 2131367156;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      // Reuses the root itself, so a root of any other type fails here with ClassCastException
      // before titleContainer is searched.
      RelativeLayout rootContinuous = (RelativeLayout) rootView;

      id = R.id.title_container;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      return new DialogGiftUpgradeBinding((RelativeLayout) rootView, btnClose, btnConfirm, ivTitle,
          rootContinuous, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
