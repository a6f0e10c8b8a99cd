/*
 * Wraps a tip layout whose root is a HintBubbleView holding one required TextView, exposing both
 * as typed references. The one-argument inflate passes no parent and no attachment to the
 * three-argument form. That form inflates the layout, adds it to the parent only when asked, and
 * binds the new root. bind finds the text child or throws a NullPointerException naming its id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutCreateRoomSubTypeTipBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final TextView createKtvAvatarTip;

  private LayoutCreateRoomSubTypeTipBinding(@NonNull HintBubbleView rootView,
      @NonNull TextView createKtvAvatarTip) {
    this.rootView = rootView;
    this.createKtvAvatarTip = createKtvAvatarTip;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateRoomSubTypeTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCreateRoomSubTypeTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while attachment
    // stays with the explicit addView. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_create_room_sub_type_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCreateRoomSubTypeTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.create_ktv_avatar_tip;
      TextView createKtvAvatarTip = ViewBindings.findChildViewById(rootView, id);
      if (createKtvAvatarTip == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top view must be a HintBubbleView;
      // otherwise a ClassCastException follows even though the child was found.
      return new LayoutCreateRoomSubTypeTipBinding((HintBubbleView) rootView,
          createKtvAvatarTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
