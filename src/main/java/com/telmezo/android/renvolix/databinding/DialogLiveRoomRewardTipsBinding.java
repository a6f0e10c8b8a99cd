/*
 * Binds the dialog_live_room_reward_tips layout. inflate creates the views, and bind locates six
 * required children by id beneath a ConstraintLayout root and passes them to the private
 * constructor. The public final fields then give callers direct access. Lookup stops at the first
 * missing id, which is turned into its resource name and thrown in a NullPointerException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogLiveRoomRewardTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonDirectQuit;

  @NonNull
  public final TextView buttonNoQuit;

  /**
   * A ConstraintLayout child separate from the root. It is found by lookup, while the root comes
   * from the cast in bind.
   */
  @NonNull
  public final ConstraintLayout clDialogBody;

  @NonNull
  public final ImageView ivPoke;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogLiveRoomRewardTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonDirectQuit, @NonNull TextView buttonNoQuit,
      @NonNull ConstraintLayout clDialogBody, @NonNull ImageView ivPoke,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonDirectQuit = buttonDirectQuit;
    this.buttonNoQuit = buttonNoQuit;
    this.clDialogBody = clDialogBody;
    this.ivPoke = ivPoke;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveRoomRewardTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomRewardTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the root's layout params here, and attaching happens below.
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_live_room_reward_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomRewardTipsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id set to the lookup that
    // failed.
    missingId: {
      id = R.id.button_direct_quit;
      TextView buttonDirectQuit = ViewBindings.findChildViewById(rootView, id);
      if (buttonDirectQuit == null) {
        break missingId;
      }

      id = R.id.button_no_quit;
      TextView buttonNoQuit = ViewBindings.findChildViewById(rootView, id);
      if (buttonNoQuit == null) {
        break missingId;
      }

      id = R.id.cl_dialog_body;
      ConstraintLayout clDialogBody = ViewBindings.findChildViewById(rootView, id);
      if (clDialogBody == null) {
        break missingId;
      }

      id = R.id.iv_poke;
      ImageView ivPoke = ViewBindings.findChildViewById(rootView, id);
      if (ivPoke == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new DialogLiveRoomRewardTipsBinding((ConstraintLayout) rootView, buttonDirectQuit,
          buttonNoQuit, clDialogBody, ivPoke, tvContent, tvTitle);
    }
    // If iv_poke is absent, the three earlier lookups pass and the message ends with id/iv_poke.
    // An id unknown to the resources would instead make getResourceName throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
