/*
 * Holds typed references to the share-platform image and two text views of the item_share_platform
 * layout, whose root is a RelativeLayout. Both inflate overloads end in bind, and bind can also
 * wrap a view inflated elsewhere. bind looks each child up by id and either returns a binding
 * holding all three or throws, so a built binding never holds a null view.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSharePlatformBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView imgSharePlatform;

  @NonNull
  public final TextView txtLastShareTag;

  @NonNull
  public final TextView txtSharePlatform;

  private ItemSharePlatformBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView imgSharePlatform, @NonNull TextView txtLastShareTag,
      @NonNull TextView txtSharePlatform) {
    this.rootView = rootView;
    this.imgSharePlatform = imgSharePlatform;
    this.txtLastShareTag = txtLastShareTag;
    this.txtSharePlatform = txtSharePlatform;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharePlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharePlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params; attaching
    // happens below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_share_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharePlatformBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it on the first missing view: if the image
    // is found but txtLastShareTag is not, the error names txtLastShareTag and the last lookup
    // never runs.
    missingId: {
      id = R.id.imgSharePlatform;
      RoundCornerImageView imgSharePlatform = ViewBindings.findChildViewById(rootView, id);
      if (imgSharePlatform == null) {
        break missingId;
      }

      id = R.id.txtLastShareTag;
      TextView txtLastShareTag = ViewBindings.findChildViewById(rootView, id);
      if (txtLastShareTag == null) {
        break missingId;
      }

      id = R.id.txtSharePlatform;
      TextView txtSharePlatform = ViewBindings.findChildViewById(rootView, id);
      if (txtSharePlatform == null) {
        break missingId;
      }

      return new ItemSharePlatformBinding((RelativeLayout) rootView, imgSharePlatform,
          txtLastShareTag, txtSharePlatform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
