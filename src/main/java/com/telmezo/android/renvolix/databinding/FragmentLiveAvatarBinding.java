/*
 * Gives typed, non-null access to the views of the fragment_live_avatar layout: two TextureViews,
 * a TXCloudVideoView, three RelativeLayouts, five Buttons and a TextView under a ConstraintLayout
 * root. inflate creates the layout and delegates to bind. bind looks up each of the twelve
 * children by id in a fixed order and passes them, with the root, to the private constructor. The
 * first child not found ends binding with a NullPointerException naming its id, so a partly filled
 * instance is never returned.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public final class FragmentLiveAvatarBinding implements ViewBinding {
  /**
   * This is the layout root; getRoot returns it, and the public root field refers to the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureView localAvatarView;

  @NonNull
  public final RelativeLayout pullLayout;

  @NonNull
  public final RelativeLayout pullLayout2;

  @NonNull
  public final TextView pullPic1;

  @NonNull
  public final Button pullStream1;

  @NonNull
  public final Button pullStream2;

  @NonNull
  public final Button pushAction;

  @NonNull
  public final Button pushBg;

  @NonNull
  public final RelativeLayout pushLayout;

  @NonNull
  public final Button pushStream;

  @NonNull
  public final TXCloudVideoView remoteAvatarView1;

  @NonNull
  public final TextureView remoteAvatarView2;

  /**
   * This duplicates rootView under a public name, because rootView itself is private; both fields
   * point to the layout root.
   */
  @NonNull
  public final ConstraintLayout root;

  private FragmentLiveAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureView localAvatarView, @NonNull RelativeLayout pullLayout,
      @NonNull RelativeLayout pullLayout2, @NonNull TextView pullPic1,
      @NonNull Button pullStream1, @NonNull Button pullStream2, @NonNull Button pushAction,
      @NonNull Button pushBg, @NonNull RelativeLayout pushLayout, @NonNull Button pushStream,
      @NonNull TXCloudVideoView remoteAvatarView1, @NonNull TextureView remoteAvatarView2,
      @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.localAvatarView = localAvatarView;
    this.pullLayout = pullLayout;
    this.pullLayout2 = pullLayout2;
    this.pullPic1 = pullPic1;
    this.pullStream1 = pullStream1;
    this.pullStream2 = pullStream2;
    this.pushAction = pushAction;
    this.pushBg = pushBg;
    this.pushLayout = pushLayout;
    this.pushStream = pushStream;
    this.remoteAvatarView1 = remoteAvatarView1;
    this.remoteAvatarView2 = remoteAvatarView2;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually with addView rather than by inflate, so the parent only shapes
    // layout params here. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.fragment_live_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAvatarBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each search. Breaking out of this labeled block leaves id on the first
    // child that was missing, which the code after the block reports.
    missingId: {
      id = R.id.localAvatarView;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another type under this id throws ClassCastException instead of the missing-id
      // error.
      TextureView localAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (localAvatarView == null) {
        break missingId;
      }

      id = R.id.pullLayout;
      RelativeLayout pullLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullLayout == null) {
        break missingId;
      }

      id = R.id.pullLayout2;
      RelativeLayout pullLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (pullLayout2 == null) {
        break missingId;
      }

      id = R.id.pullPic1;
      TextView pullPic1 = ViewBindings.findChildViewById(rootView, id);
      if (pullPic1 == null) {
        break missingId;
      }

      id = R.id.pullStream1;
      Button pullStream1 = ViewBindings.findChildViewById(rootView, id);
      if (pullStream1 == null) {
        break missingId;
      }

      id = R.id.pullStream2;
      Button pullStream2 = ViewBindings.findChildViewById(rootView, id);
      if (pullStream2 == null) {
        break missingId;
      }

      id = R.id.pushAction;
      Button pushAction = ViewBindings.findChildViewById(rootView, id);
      if (pushAction == null) {
        break missingId;
      }

      id = R.id.pushBg;
      Button pushBg = ViewBindings.findChildViewById(rootView, id);
      if (pushBg == null) {
        break missingId;
      }

      id = R.id.pushLayout;
      RelativeLayout pushLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushLayout == null) {
        break missingId;
      }

      id = R.id.pushStream;
      Button pushStream = ViewBindings.findChildViewById(rootView, id);
      if (pushStream == null) {
        break missingId;
      }

      id = R.id.remoteAvatarView1;
      TXCloudVideoView remoteAvatarView1 = ViewBindings.findChildViewById(rootView, id);
      if (remoteAvatarView1 == null) {
        break missingId;
      }

      id = R.id.remoteAvatarView2;
      TextureView remoteAvatarView2 = ViewBindings.findChildViewById(rootView, id);
      if (remoteAvatarView2 == null) {
        break missingId;
      }

      // root is not looked up because it is the layout root itself and cannot be missing. The cast
      // still fails if the inflated root is not a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentLiveAvatarBinding((ConstraintLayout) rootView, localAvatarView, pullLayout,
          pullLayout2, pullPic1, pullStream1, pullStream2, pushAction, pushBg, pushLayout,
          pushStream, remoteAvatarView1, remoteAvatarView2, root);
    }
    // getResourceName maps the failed numeric id to its package:type/entry name. For example, a
    // missing pushBg produces a message ending in id/pushBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
