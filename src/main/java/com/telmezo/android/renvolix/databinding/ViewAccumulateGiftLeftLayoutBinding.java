/*
 * Binds the view_accumulate_gift_left_layout views to typed fields. These views are inflated
 * directly into a parent the caller supplies, and there is no standalone root. inflate adds the
 * layout's views to parent and then runs bind on parent itself, so getRoot returns that parent.
 * bind finds the ten views in a fixed order and throws with the first missing view's resource
 * name. The fields then point at views inside the caller's container.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.basic.view.RoundGradientProgressBar;

public final class ViewAccumulateGiftLeftLayoutBinding implements ViewBinding {
  /**
   * This field is typed as a plain View because it holds whatever container the layout was
   * inflated or bound into, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * This is a ConstraintLayout Group. It toggles the visibility of the views it references rather
   * than containing them.
   */
  @NonNull
  public final Group fireworkArea;

  @NonNull
  public final RoundGradientProgressBar fireworkCountDown;

  @NonNull
  public final View fireworkCountDownBg;

  @NonNull
  public final TextView fireworkHint;

  @NonNull
  public final ImageView fireworkIcon;

  @NonNull
  public final RoundCornerImageView fireworkItem1;

  @NonNull
  public final RoundCornerImageView fireworkItem2;

  @NonNull
  public final RoundCornerImageView fireworkItem3;

  @NonNull
  public final View fireworkItemsBg;

  /**
   * This is a Space, which takes up layout room but draws nothing.
   */
  @NonNull
  public final Space guideGiftStartLine;

  private ViewAccumulateGiftLeftLayoutBinding(@NonNull View rootView, @NonNull Group fireworkArea,
      @NonNull RoundGradientProgressBar fireworkCountDown, @NonNull View fireworkCountDownBg,
      @NonNull TextView fireworkHint, @NonNull ImageView fireworkIcon,
      @NonNull RoundCornerImageView fireworkItem1, @NonNull RoundCornerImageView fireworkItem2,
      @NonNull RoundCornerImageView fireworkItem3, @NonNull View fireworkItemsBg,
      @NonNull Space guideGiftStartLine) {
    this.rootView = rootView;
    this.fireworkArea = fireworkArea;
    this.fireworkCountDown = fireworkCountDown;
    this.fireworkCountDownBg = fireworkCountDownBg;
    this.fireworkHint = fireworkHint;
    this.fireworkIcon = fireworkIcon;
    this.fireworkItem1 = fireworkItem1;
    this.fireworkItem2 = fireworkItem2;
    this.fireworkItem3 = fireworkItem3;
    this.fireworkItemsBg = fireworkItemsBg;
    this.guideGiftStartLine = guideGiftStartLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAccumulateGiftLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation. This check makes a null parent fail with a
    // NullPointerException carrying the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. Calling this twice on one parent
    // adds a second copy, and bind's lookups then return the first match, which comes from the
    // earlier copy.
    inflater.inflate(R.layout.view_accumulate_gift_left_layout, parent);
    // Binds parent rather than the result of inflate, so the lookups search every child of parent,
    // including views it held before.
    return bind(parent);
  }

  /**
   * rootView is stored without a cast, so bind accepts any View. Its lookups still need all ten
   * ids somewhere below it.
   */
  @NonNull
  public static ViewAccumulateGiftLeftLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fireworkArea;
      Group fireworkArea = ViewBindings.findChildViewById(rootView, id);
      if (fireworkArea == null) {
        break missingId;
      }

      id = R.id.fireworkCountDown;
      RoundGradientProgressBar fireworkCountDown = ViewBindings.findChildViewById(rootView, id);
      if (fireworkCountDown == null) {
        break missingId;
      }

      id = R.id.fireworkCountDownBg;
      View fireworkCountDownBg = ViewBindings.findChildViewById(rootView, id);
      if (fireworkCountDownBg == null) {
        break missingId;
      }

      id = R.id.fireworkHint;
      TextView fireworkHint = ViewBindings.findChildViewById(rootView, id);
      if (fireworkHint == null) {
        break missingId;
      }

      id = R.id.fireworkIcon;
      ImageView fireworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (fireworkIcon == null) {
        break missingId;
      }

      id = R.id.fireworkItem1;
      RoundCornerImageView fireworkItem1 = ViewBindings.findChildViewById(rootView, id);
      if (fireworkItem1 == null) {
        break missingId;
      }

      id = R.id.fireworkItem2;
      RoundCornerImageView fireworkItem2 = ViewBindings.findChildViewById(rootView, id);
      if (fireworkItem2 == null) {
        break missingId;
      }

      id = R.id.fireworkItem3;
      RoundCornerImageView fireworkItem3 = ViewBindings.findChildViewById(rootView, id);
      if (fireworkItem3 == null) {
        break missingId;
      }

      id = R.id.fireworkItemsBg;
      View fireworkItemsBg = ViewBindings.findChildViewById(rootView, id);
      if (fireworkItemsBg == null) {
        break missingId;
      }

      id = R.id.guideGiftStartLine;
      Space guideGiftStartLine = ViewBindings.findChildViewById(rootView, id);
      if (guideGiftStartLine == null) {
        break missingId;
      }

      // The constructor gets the caller's container as the root, not a view created from the
      // layout.
      return new ViewAccumulateGiftLeftLayoutBinding(rootView, fireworkArea, fireworkCountDown,
          fireworkCountDownBg, fireworkHint, fireworkIcon, fireworkItem1, fireworkItem2,
          fireworkItem3, fireworkItemsBg, guideGiftStartLine);
    }
    // id still names the lookup that broke out of the block, and its resource name becomes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
