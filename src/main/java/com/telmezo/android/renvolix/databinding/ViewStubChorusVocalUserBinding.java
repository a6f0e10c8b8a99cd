/*
 * Gives typed access to the views of R.layout.view_stub_chorus_vocal_user: an arrow, two text
 * views, a follow icon and an AvatarView. inflate builds the layout and passes its root to bind;
 * bind can also be called on a root that is already inflated. bind finds each child by id in a
 * fixed order. If one is missing, it throws a NullPointerException naming the first missing id, so
 * a returned binding has every field non-null. The root has to be a RelativeLayout, and
 * chorusVocalUserLayout and getRoot both expose it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ViewStubChorusVocalUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chorusVocalUserArrow;

  /**
   * This field is the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout chorusVocalUserLayout;

  @NonNull
  public final TextView vocalSendTypeTv;

  @NonNull
  public final TextView vocalSourceNameTv;

  @NonNull
  public final AppCompatImageView vocalUserFollowIv;

  @NonNull
  public final AvatarView vocalUserIv;

  private ViewStubChorusVocalUserBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chorusVocalUserArrow,
      @NonNull RelativeLayout chorusVocalUserLayout, @NonNull TextView vocalSendTypeTv,
      @NonNull TextView vocalSourceNameTv, @NonNull AppCompatImageView vocalUserFollowIv,
      @NonNull AvatarView vocalUserIv) {
    this.rootView = rootView;
    this.chorusVocalUserArrow = chorusVocalUserArrow;
    this.chorusVocalUserLayout = chorusVocalUserLayout;
    this.vocalSendTypeTv = vocalSendTypeTv;
    this.vocalSourceNameTv = vocalSourceNameTv;
    this.vocalUserFollowIv = vocalUserFollowIv;
    this.vocalUserIv = vocalUserIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubChorusVocalUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubChorusVocalUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the inflater returns this layout's root and not parent. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.view_stub_chorus_vocal_user, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubChorusVocalUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chorus_vocal_user_arrow;
      AppCompatImageView chorusVocalUserArrow = ViewBindings.findChildViewById(rootView, id);
      if (chorusVocalUserArrow == null) {
        break missingId;
      }

      // This cast does not change id. A root that is not a RelativeLayout ends bind with a
      // ClassCastException, not the missing-view message.
      RelativeLayout chorusVocalUserLayout = (RelativeLayout) rootView;

      id = R.id.vocal_send_type_tv;
      TextView vocalSendTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (vocalSendTypeTv == null) {
        break missingId;
      }

      id = R.id.vocal_source_name_tv;
      TextView vocalSourceNameTv = ViewBindings.findChildViewById(rootView, id);
      if (vocalSourceNameTv == null) {
        break missingId;
      }

      id = R.id.vocal_user_follow_iv;
      AppCompatImageView vocalUserFollowIv = ViewBindings.findChildViewById(rootView, id);
      if (vocalUserFollowIv == null) {
        break missingId;
      }

      // findChildViewById is generic, so the assignment casts the view it finds. A view with this
      // id that is not an AvatarView causes a ClassCastException instead of a null result.
      id = R.id.vocal_user_iv;
      AvatarView vocalUserIv = ViewBindings.findChildViewById(rootView, id);
      if (vocalUserIv == null) {
        break missingId;
      }

      return new ViewStubChorusVocalUserBinding((RelativeLayout) rootView, chorusVocalUserArrow,
          chorusVocalUserLayout, vocalSendTypeTv, vocalSourceNameTv, vocalUserFollowIv,
          vocalUserIv);
    }
    // id holds the lookup that failed. For example, if the arrow and both text views were found
    // but vocal_user_follow_iv was not, id is R.id.vocal_user_follow_iv and the message uses its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
