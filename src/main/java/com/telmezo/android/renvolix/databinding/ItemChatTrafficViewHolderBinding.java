/*
 * Binds a layout whose root is itself a TextView, so no child lookup is needed. inflate creates
 * that single view and passes it to bind, and both the root and tvContent refer to the same
 * object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemChatTrafficViewHolderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private ItemChatTrafficViewHolderBinding(@NonNull TextView rootView,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTrafficViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent for layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTrafficViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only in the addView below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_traffic_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTrafficViewHolderBinding bind(@NonNull View rootView) {
    // The root is the only view needed, so null is the one failure checked here; there is no
    // missing-ID path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both this cast and the one in the constructor call throw ClassCastException if the root is
    // not a TextView.
    TextView tvContent = (TextView) rootView;

    // Root and tvContent are the same object, so changes through either affect the one view.
    return new ItemChatTrafficViewHolderBinding((TextView) rootView, tvContent);
  }
}
