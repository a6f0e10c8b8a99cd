/*
 * Binds a CardView-rooted pager item with one bound child, a RoundCornerImageView banner. Both
 * inflate overloads end in bind. bind either returns the root and banner together or throws a
 * NullPointerException naming the banner id when it is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ViewpagerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundCornerImageView bannerPic;

  private ViewpagerItemLayoutBinding(@NonNull CardView rootView,
      @NonNull RoundCornerImageView bannerPic) {
    this.rootView = rootView;
    this.bannerPic = bannerPic;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the CardView gets no layout params from a container, and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView below rather than by the inflater, so bind
    // receives the CardView and not the parent.
    View root = inflater.inflate(R.layout.viewpager_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.banner_pic;
      RoundCornerImageView bannerPic = ViewBindings.findChildViewById(rootView, id);
      if (bannerPic == null) {
        break missingId;
      }

      // The cast makes CardView the required root type of the layout; any other root fails with
      // ClassCastException.
      return new ViewpagerItemLayoutBinding((CardView) rootView, bannerPic);
    }
    // With a single lookup, id can only be R.id.banner_pic on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
