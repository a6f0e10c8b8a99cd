/*
 * Holds typed references to the pinned danmaku layout, whose root must be a LinearLayout: like,
 * recall and report icons, an animation image and a content text. inflate creates the layout
 * detached, adds it to the parent only on request, and then binds the new root. bind is also
 * called on its own by ViewDanmakuBinding, which passes it a pinned view found inside its own
 * layout.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewDanmukaPinnedBinding implements ViewBinding {
  /**
   * The LinearLayout root itself; when bound from ViewDanmakuBinding it is the view found under
   * the id pinView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView danmakuLikeIv;

  @NonNull
  public final AppCompatImageView danmakuRecallIv;

  @NonNull
  public final AppCompatImageView danmakuReportIv;

  @NonNull
  public final ImageView danmukaAnimView;

  @NonNull
  public final TextView danmukaContentTv;

  private ViewDanmukaPinnedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView danmakuLikeIv, @NonNull AppCompatImageView danmakuRecallIv,
      @NonNull AppCompatImageView danmakuReportIv, @NonNull ImageView danmukaAnimView,
      @NonNull TextView danmukaContentTv) {
    this.rootView = rootView;
    this.danmakuLikeIv = danmakuLikeIv;
    this.danmakuRecallIv = danmakuRecallIv;
    this.danmakuReportIv = danmakuReportIv;
    this.danmukaAnimView = danmukaAnimView;
    this.danmukaContentTv = danmukaContentTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDanmukaPinnedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDanmukaPinnedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; the attach decision is made below, so that bind receives the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.view_danmuka_pinned, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and parent must then be non-null; the root is
      // appended as parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDanmukaPinnedBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The three danmaku icons are checked before the danmuka views; the first child that is not
    // found stops the search, and id keeps its value for the message.
    missingId: {
      id = R.id.danmaku_like_iv;
      AppCompatImageView danmakuLikeIv = ViewBindings.findChildViewById(rootView, id);
      if (danmakuLikeIv == null) {
        break missingId;
      }

      id = R.id.danmaku_recall_iv;
      AppCompatImageView danmakuRecallIv = ViewBindings.findChildViewById(rootView, id);
      if (danmakuRecallIv == null) {
        break missingId;
      }

      id = R.id.danmaku_report_iv;
      AppCompatImageView danmakuReportIv = ViewBindings.findChildViewById(rootView, id);
      if (danmakuReportIv == null) {
        break missingId;
      }

      id = R.id.danmuka_anim_view;
      ImageView danmukaAnimView = ViewBindings.findChildViewById(rootView, id);
      if (danmukaAnimView == null) {
        break missingId;
      }

      id = R.id.danmuka_content_tv;
      TextView danmukaContentTv = ViewBindings.findChildViewById(rootView, id);
      if (danmukaContentTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException; the cast happens
      // only after all five children have been found.
      return new ViewDanmukaPinnedBinding((LinearLayout) rootView, danmakuLikeIv, danmakuRecallIv,
          danmakuReportIv, danmukaAnimView, danmukaContentTv);
    }
    // Names the failed id in full, for example package:id/danmaku_report_iv when the report icon
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
