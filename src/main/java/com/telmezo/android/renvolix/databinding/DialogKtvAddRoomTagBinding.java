/*
 * Gives typed access to the four required views of the dialog_ktv_add_room_tag layout: two plain
 * Views and two TextViews under a FrameLayout root. inflate builds the tree and passes it to bind,
 * while bind alone serves a tree inflated elsewhere. If any of the four ids is absent, bind throws
 * instead of returning a partly filled binding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code dialog_ktv_add_room_tag.xml}
 */
public final class DialogKtvAddRoomTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so only View methods can be called without a cast, whatever widget the
   * layout puts at this id.
   */
  @NonNull
  public final View dialogCancel;

  @NonNull
  public final View dialogConfirm;

  /**
   * Any TextView subclass placed at room_tag_et in the layout satisfies this type.
   */
  @NonNull
  public final TextView roomTagEt;

  @NonNull
  public final TextView roomTagEtCount;

  private DialogKtvAddRoomTagBinding(@NonNull FrameLayout rootView, @NonNull View dialogCancel, @NonNull View dialogConfirm, @NonNull TextView roomTagEt, @NonNull TextView roomTagEtCount) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogConfirm = dialogConfirm;
    this.roomTagEt = roomTagEt;
    this.roomTagEtCount = roomTagEtCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKtvAddRoomTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKtvAddRoomTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ktv_add_room_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKtvAddRoomTagBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw. The String named missingId below is a separate variable, because
    // labels and locals do not share a namespace.
    missingId: {
      id = R.id.dialog_cancel;
      View dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm;
      View dialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirm == null) {
        break missingId;
      }

      id = R.id.room_tag_et;
      TextView roomTagEt = ViewBindings.findChildViewById(rootView, id);
      if (roomTagEt == null) {
        break missingId;
      }

      id = R.id.room_tag_et_count;
      TextView roomTagEtCount = ViewBindings.findChildViewById(rootView, id);
      if (roomTagEtCount == null) {
        break missingId;
      }

      return new DialogKtvAddRoomTagBinding((FrameLayout) rootView, dialogCancel, dialogConfirm, roomTagEt, roomTagEtCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with dialog_cancel, dialog_confirm and room_tag_et all present but
    // room_tag_et_count absent, id ends as R.id.room_tag_et_count and the message names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
