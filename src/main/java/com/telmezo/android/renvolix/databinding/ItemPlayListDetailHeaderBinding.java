/*
 * Maps the item_play_list_detail_header layout to typed references: bind finds the CftTextButton
 * with id description under the given root and keeps the root, cast to RelativeLayout, as both the
 * private root and the public root field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemPlayListDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CftTextButton description;

  @NonNull
  public final RelativeLayout root;

  /**
   * Only bind calls this, after the description lookup has succeeded, so description is never null
   * here.
   */
  private ItemPlayListDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull CftTextButton description, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.description = description;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlayListDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; a true attachToParent requires a non-null parent, on
   * which addView is called.
   */
  @NonNull
  public static ItemPlayListDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_play_list_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlayListDetailHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.description;
      CftTextButton description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The root field is the same object getRoot returns; a root of another layout type throws
      // ClassCastException here, after the description check has passed.
      RelativeLayout root = (RelativeLayout) rootView;

      return new ItemPlayListDetailHeaderBinding((RelativeLayout) rootView, description, root);
    }
    // Only reached when the description lookup returned null, so id still holds that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
