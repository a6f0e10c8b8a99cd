/*
 * Binds the views of the R.layout.item_local_video layout to typed, non-null fields so callers
 * avoid repeated id lookups. Both inflate overloads inflate the layout, optionally attach it, and
 * then delegate to bind. bind is the single place that looks up each of the eighteen views by id
 * and builds the instance through the private constructor. It checks the views in a fixed order
 * and stops at the first one that is absent, throwing with that view's resource name; the
 * FrameLayout root is kept privately and handed out by getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Instances hold nothing but final view references, so one binding stays tied to the one view tree
 * it was built from.
 */
public final class ItemLocalVideoBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is assigned once by the constructor and is non-null because bind
   * refuses to build an instance when a lookup returns null.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivSelectToDelete;

  @NonNull
  public final TextView localLimitShare;

  @NonNull
  public final TextView localVideoChorusTag;

  @NonNull
  public final RoundCornerImageView localVideoCover;

  @NonNull
  public final CardView localVideoCoverContainer;

  @NonNull
  public final TextView localVideoDuration;

  @NonNull
  public final TextView localVideoEdit;

  @NonNull
  public final TextView localVideoHighquality;

  @NonNull
  public final LinearLayout localVideoInfoContainer0;

  @NonNull
  public final LinearLayout localVideoInfoContainer1;

  @NonNull
  public final TextView localVideoIsPriority;

  @NonNull
  public final TextView localVideoNameText;

  @NonNull
  public final TextView localVideoPureTag;

  @NonNull
  public final TextView localVideoSaveTime;

  @NonNull
  public final TextView localVideoSize;

  @NonNull
  public final TextView localVideoTag;

  @NonNull
  public final TextView localVideoUpload;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every argument has
   * already passed its null check.
   */
  private ItemLocalVideoBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivSelectToDelete, @NonNull TextView localLimitShare,
      @NonNull TextView localVideoChorusTag, @NonNull RoundCornerImageView localVideoCover,
      @NonNull CardView localVideoCoverContainer, @NonNull TextView localVideoDuration,
      @NonNull TextView localVideoEdit, @NonNull TextView localVideoHighquality,
      @NonNull LinearLayout localVideoInfoContainer0, @NonNull LinearLayout localVideoInfoContainer1,
      @NonNull TextView localVideoIsPriority, @NonNull TextView localVideoNameText,
      @NonNull TextView localVideoPureTag, @NonNull TextView localVideoSaveTime,
      @NonNull TextView localVideoSize, @NonNull TextView localVideoTag,
      @NonNull TextView localVideoUpload) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivSelectToDelete = ivSelectToDelete;
    this.localLimitShare = localLimitShare;
    this.localVideoChorusTag = localVideoChorusTag;
    this.localVideoCover = localVideoCover;
    this.localVideoCoverContainer = localVideoCoverContainer;
    this.localVideoDuration = localVideoDuration;
    this.localVideoEdit = localVideoEdit;
    this.localVideoHighquality = localVideoHighquality;
    this.localVideoInfoContainer0 = localVideoInfoContainer0;
    this.localVideoInfoContainer1 = localVideoInfoContainer1;
    this.localVideoIsPriority = localVideoIsPriority;
    this.localVideoNameText = localVideoNameText;
    this.localVideoPureTag = localVideoPureTag;
    this.localVideoSaveTime = localVideoSaveTime;
    this.localVideoSize = localVideoSize;
    this.localVideoTag = localVideoTag;
    this.localVideoUpload = localVideoUpload;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the concrete root without a
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params derived from a
   * parent.
   */
  @NonNull
  public static ItemLocalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.item_local_video, parent, false);
    // A true attachToParent needs a non-null parent; with null, parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches beneath the returned root itself, so its result does not depend on whether the
    // view was attached.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout; it only looks views up and does not
   * inflate or attach anything.
   */
  @NonNull
  public static ItemLocalVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Example: if clContent and ivSelectToDelete are found but localLimitShare is not, id still
    // holds R.id.localLimitShare when control drops to the throw, and the later views are never
    // looked up.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches the root's descendants; the result is assigned to the declared
      // type, so a view with this id of a different class fails with ClassCastException rather
      // than yielding null.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_select_to_delete;
      ImageView ivSelectToDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectToDelete == null) {
        break missingId;
      }

      id = R.id.localLimitShare;
      TextView localLimitShare = ViewBindings.findChildViewById(rootView, id);
      if (localLimitShare == null) {
        break missingId;
      }

      id = R.id.localVideoChorusTag;
      TextView localVideoChorusTag = ViewBindings.findChildViewById(rootView, id);
      if (localVideoChorusTag == null) {
        break missingId;
      }

      id = R.id.localVideoCover;
      RoundCornerImageView localVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (localVideoCover == null) {
        break missingId;
      }

      id = R.id.localVideoCoverContainer;
      CardView localVideoCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (localVideoCoverContainer == null) {
        break missingId;
      }

      id = R.id.localVideoDuration;
      TextView localVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (localVideoDuration == null) {
        break missingId;
      }

      id = R.id.localVideoEdit;
      TextView localVideoEdit = ViewBindings.findChildViewById(rootView, id);
      if (localVideoEdit == null) {
        break missingId;
      }

      id = R.id.localVideoHighquality;
      TextView localVideoHighquality = ViewBindings.findChildViewById(rootView, id);
      if (localVideoHighquality == null) {
        break missingId;
      }

      id = R.id.localVideoInfoContainer0;
      LinearLayout localVideoInfoContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (localVideoInfoContainer0 == null) {
        break missingId;
      }

      id = R.id.localVideoInfoContainer1;
      LinearLayout localVideoInfoContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (localVideoInfoContainer1 == null) {
        break missingId;
      }

      id = R.id.localVideoIsPriority;
      TextView localVideoIsPriority = ViewBindings.findChildViewById(rootView, id);
      if (localVideoIsPriority == null) {
        break missingId;
      }

      id = R.id.localVideoNameText;
      TextView localVideoNameText = ViewBindings.findChildViewById(rootView, id);
      if (localVideoNameText == null) {
        break missingId;
      }

      id = R.id.localVideoPureTag;
      TextView localVideoPureTag = ViewBindings.findChildViewById(rootView, id);
      if (localVideoPureTag == null) {
        break missingId;
      }

      id = R.id.localVideoSaveTime;
      TextView localVideoSaveTime = ViewBindings.findChildViewById(rootView, id);
      if (localVideoSaveTime == null) {
        break missingId;
      }

      id = R.id.localVideoSize;
      TextView localVideoSize = ViewBindings.findChildViewById(rootView, id);
      if (localVideoSize == null) {
        break missingId;
      }

      id = R.id.localVideoTag;
      TextView localVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (localVideoTag == null) {
        break missingId;
      }

      id = R.id.localVideoUpload;
      TextView localVideoUpload = ViewBindings.findChildViewById(rootView, id);
      if (localVideoUpload == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the cast requires the layout's root to be
      // a FrameLayout, otherwise a ClassCastException is thrown here.
      return new ItemLocalVideoBinding((FrameLayout) rootView, clContent, ivSelectToDelete,
          localLimitShare, localVideoChorusTag, localVideoCover, localVideoCoverContainer,
          localVideoDuration, localVideoEdit, localVideoHighquality, localVideoInfoContainer0,
          localVideoInfoContainer1, localVideoIsPriority, localVideoNameText, localVideoPureTag,
          localVideoSaveTime, localVideoSize, localVideoTag, localVideoUpload);
    }
    // Turns the numeric id into its full resource name of package, type and entry, so the message
    // names the view, for example one ending in id/localLimitShare.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks the missing view; no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
