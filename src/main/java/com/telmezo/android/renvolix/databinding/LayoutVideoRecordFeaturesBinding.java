/*
 * Binds the layout_video_record_features layout, whose root is a SingRecordVideoFeaturesWidget, to
 * typed fields. The fields hold one FrameLayout entry container and six feature TextViews: camera,
 * cut, effect, filter, item and ps. Callers get an instance from inflate, which builds the tree
 * and passes its root on, or from bind on an existing tree. bind looks up the seven children in
 * declaration order, throws at the first missing one, and only then casts the root. The root is
 * stored twice, as rootView and as videoRecordFeaturesContainer.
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
import com.telmezo.android.renvolix.section.singnew.widget.SingRecordVideoFeaturesWidget;

public final class LayoutVideoRecordFeaturesBinding implements ViewBinding {
  /**
   * Returned by getRoot() and typed as the widget, so callers need no cast.
   */
  @NonNull
  private final SingRecordVideoFeaturesWidget rootView;

  @NonNull
  public final FrameLayout videoRecordActivityEnter;

  @NonNull
  public final TextView videoRecordFeatureCamera;

  @NonNull
  public final TextView videoRecordFeatureCut;

  @NonNull
  public final TextView videoRecordFeatureEffect;

  @NonNull
  public final TextView videoRecordFeatureFilter;

  @NonNull
  public final TextView videoRecordFeatureItem;

  @NonNull
  public final TextView videoRecordFeaturePs;

  /**
   * Same object as rootView; bind fills it by cast rather than by id lookup.
   */
  @NonNull
  public final SingRecordVideoFeaturesWidget videoRecordFeaturesContainer;

  /**
   * Only bind calls this, and only after all seven lookups succeed.
   */
  private LayoutVideoRecordFeaturesBinding(@NonNull SingRecordVideoFeaturesWidget rootView,
      @NonNull FrameLayout videoRecordActivityEnter, @NonNull TextView videoRecordFeatureCamera,
      @NonNull TextView videoRecordFeatureCut, @NonNull TextView videoRecordFeatureEffect,
      @NonNull TextView videoRecordFeatureFilter, @NonNull TextView videoRecordFeatureItem,
      @NonNull TextView videoRecordFeaturePs,
      @NonNull SingRecordVideoFeaturesWidget videoRecordFeaturesContainer) {
    this.rootView = rootView;
    this.videoRecordActivityEnter = videoRecordActivityEnter;
    this.videoRecordFeatureCamera = videoRecordFeatureCamera;
    this.videoRecordFeatureCut = videoRecordFeatureCut;
    this.videoRecordFeatureEffect = videoRecordFeatureEffect;
    this.videoRecordFeatureFilter = videoRecordFeatureFilter;
    this.videoRecordFeatureItem = videoRecordFeatureItem;
    this.videoRecordFeaturePs = videoRecordFeaturePs;
    this.videoRecordFeaturesContainer = videoRecordFeaturesContainer;
  }

  @Override
  @NonNull
  public SingRecordVideoFeaturesWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoRecordFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoRecordFeaturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root rather than the parent, while parent still
    // shapes its layout params. Attaching is handled by hand below.
    View root = inflater.inflate(R.layout.layout_video_record_features, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoRecordFeaturesBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // Each step records its id first. If video_record_feature_filter were missing, the entry,
    // camera, cut and effect lookups succeed, id ends as R.id.video_record_feature_filter, and
    // item and ps are never looked for.
    missingId: {
      id = R.id.video_record_activity_enter;
      FrameLayout videoRecordActivityEnter = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordActivityEnter == null) {
        break missingId;
      }

      id = R.id.video_record_feature_camera;
      TextView videoRecordFeatureCamera = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordFeatureCamera == null) {
        break missingId;
      }

      id = R.id.video_record_feature_cut;
      TextView videoRecordFeatureCut = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordFeatureCut == null) {
        break missingId;
      }

      id = R.id.video_record_feature_effect;
      TextView videoRecordFeatureEffect = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordFeatureEffect == null) {
        break missingId;
      }

      id = R.id.video_record_feature_filter;
      TextView videoRecordFeatureFilter = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordFeatureFilter == null) {
        break missingId;
      }

      id = R.id.video_record_feature_item;
      TextView videoRecordFeatureItem = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordFeatureItem == null) {
        break missingId;
      }

      id = R.id.video_record_feature_ps;
      TextView videoRecordFeaturePs = ViewBindings.findChildViewById(rootView, id);
      if (videoRecordFeaturePs == null) {
        break missingId;
      }

      // The root cast comes after every lookup. A root of the wrong type therefore passes all
      // child checks and then fails with ClassCastException.
      SingRecordVideoFeaturesWidget videoRecordFeaturesContainer = (SingRecordVideoFeaturesWidget) rootView;

      return new LayoutVideoRecordFeaturesBinding((SingRecordVideoFeaturesWidget) rootView,
          videoRecordActivityEnter, videoRecordFeatureCamera, videoRecordFeatureCut,
          videoRecordFeatureEffect, videoRecordFeatureFilter, videoRecordFeatureItem,
          videoRecordFeaturePs, videoRecordFeaturesContainer);
    }
    // Maps the numeric id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
