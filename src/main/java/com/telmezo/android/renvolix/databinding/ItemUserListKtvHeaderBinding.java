/*
 * Binds the item_user_list_ktv_header layout, a LinearLayout root with one required TextView;
 * inflate builds the tree and passes its root to bind, which finds that child and returns a
 * binding or throws.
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

public final class ItemUserListKtvHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemUserListKtvHeaderPersonCount;

  private ItemUserListKtvHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemUserListKtvHeaderPersonCount) {
    this.rootView = rootView;
    this.itemUserListKtvHeaderPersonCount = itemUserListKtvHeaderPersonCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserListKtvHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserListKtvHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching happens below, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.item_user_list_ktv_header, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserListKtvHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, a break always leaves id at item_user_list_ktv_header_person_count, the
    // only name the message can carry.
    missingId: {
      id = R.id.item_user_list_ktv_header_person_count;
      TextView itemUserListKtvHeaderPersonCount = ViewBindings.findChildViewById(rootView, id);
      if (itemUserListKtvHeaderPersonCount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ItemUserListKtvHeaderBinding((LinearLayout) rootView,
          itemUserListKtvHeaderPersonCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
