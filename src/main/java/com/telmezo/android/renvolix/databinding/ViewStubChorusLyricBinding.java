/*
 * Gives typed access to the views of R.layout.view_stub_chorus_lyric, so callers do not need to
 * look them up repeatedly. A binding comes from inflate, which inflates the layout and hands its
 * root to bind, or from a direct call to bind with a root that is already inflated. bind checks
 * the required children one by one in a fixed order. If any is missing, it throws a
 * NullPointerException that names the first missing id, so a returned binding has every field
 * non-null. The root must be a RelativeLayout, and both getRoot and chorusLyricContainer expose
 * it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.EdgeTransparentView;
import com.telmezo.basic.view.HintBubbleView;
import com.telmezo.basic.view.lyric.LyricView;

public final class ViewStubChorusLyricBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LyricView chorusLyric;

  /**
   * This field is not found by id. It is the root view itself, the same object that getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout chorusLyricContainer;

  @NonNull
  public final EdgeTransparentView edgeTransparentView;

  @NonNull
  public final View maskView;

  @NonNull
  public final HintBubbleView ugcLyricTip;

  private ViewStubChorusLyricBinding(@NonNull RelativeLayout rootView,
      @NonNull LyricView chorusLyric, @NonNull RelativeLayout chorusLyricContainer,
      @NonNull EdgeTransparentView edgeTransparentView, @NonNull View maskView,
      @NonNull HintBubbleView ugcLyricTip) {
    this.rootView = rootView;
    this.chorusLyric = chorusLyric;
    this.chorusLyricContainer = chorusLyricContainer;
    this.edgeTransparentView = edgeTransparentView;
    this.maskView = maskView;
    this.ugcLyricTip = ugcLyricTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubChorusLyricBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubChorusLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root.
    // attachToParent is false here because with true the inflater returns parent instead of the
    // layout's root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_stub_chorus_lyric, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubChorusLyricBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chorus_lyric;
      LyricView chorusLyric = ViewBindings.findChildViewById(rootView, id);
      if (chorusLyric == null) {
        break missingId;
      }

      // This cast does not update id. If the root is not a RelativeLayout, bind ends with a
      // ClassCastException instead of the missing-view message.
      RelativeLayout chorusLyricContainer = (RelativeLayout) rootView;

      id = R.id.edge_transparent_view;
      EdgeTransparentView edgeTransparentView = ViewBindings.findChildViewById(rootView, id);
      if (edgeTransparentView == null) {
        break missingId;
      }

      id = R.id.mask_view;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.ugc_lyric_tip;
      HintBubbleView ugcLyricTip = ViewBindings.findChildViewById(rootView, id);
      if (ugcLyricTip == null) {
        break missingId;
      }

      return new ViewStubChorusLyricBinding((RelativeLayout) rootView, chorusLyric,
          chorusLyricContainer, edgeTransparentView, maskView, ugcLyricTip);
    }
    // id holds the last value set before the break. For example, if edge_transparent_view was
    // found but mask_view was not, id is R.id.mask_view. getResourceName turns it into the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
