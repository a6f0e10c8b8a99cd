/*
 * Binds the view_stub_play_tag_layout layout, a ConstraintLayout root holding two
 * RoundCornerImageView children and a TextView. The inflate overloads inflate the layout and pass
 * it to bind. bind resolves each child by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewStubPlayTagLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView playTagBgImg;

  @NonNull
  public final ConstraintLayout playTagLayout;

  @NonNull
  public final RoundCornerImageView playTagLevelImg;

  @NonNull
  public final TextView playTagTxt;

  private ViewStubPlayTagLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView playTagBgImg, @NonNull ConstraintLayout playTagLayout,
      @NonNull RoundCornerImageView playTagLevelImg, @NonNull TextView playTagTxt) {
    this.rootView = rootView;
    this.playTagBgImg = playTagBgImg;
    // playTagLayout is the same object as rootView, because bind passes the root for both.
    this.playTagLayout = playTagLayout;
    this.playTagLevelImg = playTagLevelImg;
    this.playTagTxt = playTagTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubPlayTagLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubPlayTagLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach set to false, so the parent only shapes layout params.
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_stub_play_tag_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubPlayTagLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of the labelled block, skips the constructor and falls through to
    // the error below. id is always set before each lookup, so it names the view that was missing.
    missingId: {
      id = R.id.play_tag_bg_img;
      RoundCornerImageView playTagBgImg = ViewBindings.findChildViewById(rootView, id);
      if (playTagBgImg == null) {
        break missingId;
      }

      ConstraintLayout playTagLayout = (ConstraintLayout) rootView;

      id = R.id.play_tag_level_img;
      RoundCornerImageView playTagLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (playTagLevelImg == null) {
        break missingId;
      }

      // This lookup is reached only if both image views were found. If play_tag_txt is absent, id
      // holds R.id.play_tag_txt, and the message uses its full resource name from getResourceName.
      id = R.id.play_tag_txt;
      TextView playTagTxt = ViewBindings.findChildViewById(rootView, id);
      if (playTagTxt == null) {
        break missingId;
      }

      return new ViewStubPlayTagLayoutBinding((ConstraintLayout) rootView, playTagBgImg,
          playTagLayout, playTagLevelImg, playTagTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
