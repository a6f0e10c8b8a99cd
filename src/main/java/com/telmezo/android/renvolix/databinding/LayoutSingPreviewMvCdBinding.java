/*
 * Holds typed references to the root and four required child views of the
 * layout_sing_preview_mv_cd layout, so callers avoid repeated lookups. Both inflate overloads
 * inflate the layout, optionally add it to a parent, and pass the root to bind. bind finds every
 * child by id and builds the holder. bind is the only way to get an instance because the
 * constructor is private. A missing child ends in a NullPointerException naming that id, and a
 * root that is not a FrameLayout ends in a ClassCastException.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.view.CdHolderImageView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.basic.media.dsp.visualizer.CircleLineVisualizer;

public final class LayoutSingPreviewMvCdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView coverThumbContainer;

  @NonNull
  public final CircleLineVisualizer imageAnimationBlast;

  @NonNull
  public final CdHolderImageView imageCoverCd;

  @NonNull
  public final RoundCornerImageView imageCoverThumb;

  private LayoutSingPreviewMvCdBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView coverThumbContainer, @NonNull CircleLineVisualizer imageAnimationBlast,
      @NonNull CdHolderImageView imageCoverCd, @NonNull RoundCornerImageView imageCoverThumb) {
    this.rootView = rootView;
    this.coverThumbContainer = coverThumbContainer;
    this.imageAnimationBlast = imageAnimationBlast;
    this.imageCoverCd = imageCoverCd;
    this.imageCoverThumb = imageCoverThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingPreviewMvCdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingPreviewMvCdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach. With true, inflate
    // returns the parent rather than the new root, and bind would then search the wrong view. The
    // parent is still passed so the root gets its layout parameters.
    View root = inflater.inflate(R.layout.layout_sing_preview_mv_cd, parent, false);
    if (attachToParent) {
      // parent is @Nullable, yet it is dereferenced here, so a caller passing true must also pass
      // a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingPreviewMvCdBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it failed
    // on. For example, if image_cover_cd is absent, id equals R.id.image_cover_cd when the block
    // exits, and the error names it.
    missingId: {
      id = R.id.cover_thumb_container;
      ImageView coverThumbContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverThumbContainer == null) {
        break missingId;
      }

      id = R.id.image_animation_blast;
      CircleLineVisualizer imageAnimationBlast = ViewBindings.findChildViewById(rootView, id);
      if (imageAnimationBlast == null) {
        break missingId;
      }

      id = R.id.image_cover_cd;
      CdHolderImageView imageCoverCd = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverCd == null) {
        break missingId;
      }

      id = R.id.image_cover_thumb;
      RoundCornerImageView imageCoverThumb = ViewBindings.findChildViewById(rootView, id);
      if (imageCoverThumb == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed. A missing child is
      // therefore reported before a wrong root type is.
      return new LayoutSingPreviewMvCdBinding((FrameLayout) rootView, coverThumbContainer,
          imageAnimationBlast, imageCoverCd, imageCoverThumb);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
