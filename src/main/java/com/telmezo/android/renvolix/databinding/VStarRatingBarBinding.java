/*
 * Binds the v_star_rating_bar layout to fields. Its root is a StarRatingBar, and the fields cover
 * its rating text and five score images, score0 through score4. Both inflate paths end in bind.
 * bind casts the root first, then looks up the six children in a fixed order, throwing an
 * exception named after the first missing id. ratingBarRoot and the private root field end up
 * holding the same StarRatingBar.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.StarRatingBar;

public final class VStarRatingBarBinding implements ViewBinding {
  @NonNull
  private final StarRatingBar rootView;

  /**
   * This field is assigned from the cast root, not from a lookup, so it always equals getRoot().
   */
  @NonNull
  public final StarRatingBar ratingBarRoot;

  @NonNull
  public final TextView ratingText;

  /**
   * The five score fields map one-to-one to the ids score_0 to score_4. bind fails if any one is
   * absent, so the layout must define all five.
   */
  @NonNull
  public final ImageView score0;

  @NonNull
  public final ImageView score1;

  @NonNull
  public final ImageView score2;

  @NonNull
  public final ImageView score3;

  @NonNull
  public final ImageView score4;

  private VStarRatingBarBinding(@NonNull StarRatingBar rootView,
      @NonNull StarRatingBar ratingBarRoot, @NonNull TextView ratingText, @NonNull ImageView score0,
      @NonNull ImageView score1, @NonNull ImageView score2, @NonNull ImageView score3,
      @NonNull ImageView score4) {
    this.rootView = rootView;
    this.ratingBarRoot = ratingBarRoot;
    this.ratingText = ratingText;
    this.score0 = score0;
    this.score1 = score1;
    this.score2 = score2;
    this.score3 = score3;
    this.score4 = score4;
  }

  @Override
  @NonNull
  public StarRatingBar getRoot() {
    return rootView;
  }

  @NonNull
  public static VStarRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VStarRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this step. A true attachToParent then adds the root
    // through addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.v_star_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VStarRatingBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Casting before the lookups means a root that is not a StarRatingBar throws a
      // ClassCastException before any id is checked.
      StarRatingBar ratingBarRoot = (StarRatingBar) rootView;

      id = R.id.rating_text;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.score_0;
      ImageView score0 = ViewBindings.findChildViewById(rootView, id);
      if (score0 == null) {
        break missingId;
      }

      id = R.id.score_1;
      ImageView score1 = ViewBindings.findChildViewById(rootView, id);
      if (score1 == null) {
        break missingId;
      }

      id = R.id.score_2;
      ImageView score2 = ViewBindings.findChildViewById(rootView, id);
      if (score2 == null) {
        break missingId;
      }

      id = R.id.score_3;
      ImageView score3 = ViewBindings.findChildViewById(rootView, id);
      if (score3 == null) {
        break missingId;
      }

      id = R.id.score_4;
      ImageView score4 = ViewBindings.findChildViewById(rootView, id);
      if (score4 == null) {
        break missingId;
      }

      // By this point every lookup has returned a view, so the constructor never receives a null.
      return new VStarRatingBarBinding((StarRatingBar) rootView, ratingBarRoot, ratingText, score0,
          score1, score2, score3, score4);
    }
    // Converts the failing id into its resource name so the message identifies which score or text
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
