/*
 * Binds the item_chat_message_live_record_to_me layout, whose root is a FrameLayout, to five typed
 * child views. inflate creates the view tree without attaching it, optionally adds it to a parent,
 * then delegates to bind. bind resolves each child by id in a fixed order and builds the binding
 * only when all five are present. Instances hold only final references, which stay valid as long
 * as the inflated tree does.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemChatMessageLiveRecordToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView liveRecordAvatarL;

  @NonNull
  public final ImageView liveRecordAvatarLOfficial;

  @NonNull
  public final ConstraintLayout liveRecordContainerL;

  @NonNull
  public final TextView liveRecordContentL;

  @NonNull
  public final TextView liveRecordDetailBtnL;

  private ItemChatMessageLiveRecordToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView liveRecordAvatarL, @NonNull ImageView liveRecordAvatarLOfficial,
      @NonNull ConstraintLayout liveRecordContainerL, @NonNull TextView liveRecordContentL,
      @NonNull TextView liveRecordDetailBtnL) {
    this.rootView = rootView;
    this.liveRecordAvatarL = liveRecordAvatarL;
    this.liveRecordAvatarLOfficial = liveRecordAvatarLOfficial;
    this.liveRecordContainerL = liveRecordContainerL;
    this.liveRecordContentL = liveRecordContentL;
    this.liveRecordDetailBtnL = liveRecordDetailBtnL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageLiveRecordToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root gets no layout params from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageLiveRecordToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here by addView rather than by the inflater, so a true value
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_live_record_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageLiveRecordToMeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      // The five lookups run in field order. The id variable always holds the one just tried, so a
      // failure reports exactly that view and leaves later ones unchecked.
      id = R.id.live_record_avatar_l;
      AvatarView liveRecordAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (liveRecordAvatarL == null) {
        break missingId;
      }

      id = R.id.live_record_avatar_l_official;
      ImageView liveRecordAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (liveRecordAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.live_record_container_l;
      ConstraintLayout liveRecordContainerL = ViewBindings.findChildViewById(rootView, id);
      if (liveRecordContainerL == null) {
        break missingId;
      }

      id = R.id.live_record_content_l;
      TextView liveRecordContentL = ViewBindings.findChildViewById(rootView, id);
      if (liveRecordContentL == null) {
        break missingId;
      }

      id = R.id.live_record_detail_btn_l;
      TextView liveRecordDetailBtnL = ViewBindings.findChildViewById(rootView, id);
      if (liveRecordDetailBtnL == null) {
        break missingId;
      }

      // This is reached only after every lookup has succeeded. The FrameLayout cast throws
      // ClassCastException for a root of another type.
      return new ItemChatMessageLiveRecordToMeBinding((FrameLayout) rootView, liveRecordAvatarL,
          liveRecordAvatarLOfficial, liveRecordContainerL, liveRecordContentL, liveRecordDetailBtnL);
    }
    // getResourceName turns the numeric id into a readable name such as
    // <package>:id/live_record_content_l. It throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
