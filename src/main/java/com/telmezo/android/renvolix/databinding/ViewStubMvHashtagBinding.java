/*
 * Wraps a view tree from the view_stub_mv_hashtag layout, or one passed to bind, and exposes its
 * image, text and root views as final fields. Both inflate overloads end in bind. bind finds the
 * children by id and builds the only instance through the private constructor.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ViewStubMvHashtagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMvHashtag;

  @NonNull
  public final RelativeLayout rlMvHashtag;

  @NonNull
  public final TextView txtMvHashtag;

  private ViewStubMvHashtagBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgMvHashtag, @NonNull RelativeLayout rlMvHashtag,
      @NonNull TextView txtMvHashtag) {
    this.rootView = rootView;
    this.imgMvHashtag = imgMvHashtag;
    // rlMvHashtag and rootView hold the same object, since bind passes the root view for both.
    this.rlMvHashtag = rlMvHashtag;
    this.txtMvHashtag = txtMvHashtag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubMvHashtagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubMvHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the parent only supplies layout params. Attaching
    // is done below, so passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_stub_mv_hashtag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubMvHashtagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so a break leaves id naming the first missing view.
    // For example, if img_mv_hashtag is found but txt_mv_hashtag is not, id holds
    // R.id.txt_mv_hashtag when the message is built.
    missingId: {
      id = R.id.img_mv_hashtag;
      ImageView imgMvHashtag = ViewBindings.findChildViewById(rootView, id);
      if (imgMvHashtag == null) {
        break missingId;
      }

      // This cast runs only after the image lookup succeeds. If the image is missing, the
      // missing-view error is thrown first; if it is present and the root is not a RelativeLayout,
      // ClassCastException is thrown.
      RelativeLayout rlMvHashtag = (RelativeLayout) rootView;

      id = R.id.txt_mv_hashtag;
      TextView txtMvHashtag = ViewBindings.findChildViewById(rootView, id);
      if (txtMvHashtag == null) {
        break missingId;
      }

      return new ViewStubMvHashtagBinding((RelativeLayout) rootView, imgMvHashtag, rlMvHashtag,
          txtMvHashtag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
