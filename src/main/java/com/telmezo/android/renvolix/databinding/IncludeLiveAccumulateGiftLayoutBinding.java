/*
 * Gives typed access to ten views of include_live_accumulate_gift_layout: a Group, a
 * RoundGradientProgressBar, three RoundCornerImageViews, a Space and several plain views. These
 * views are inflated directly into a caller's container. inflate demands that container, fills it,
 * and then binds the container itself, so getRoot returns the caller's parent rather than a new
 * view. bind looks up every child in a fixed order and constructs the instance only when all ten
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class IncludeLiveAccumulateGiftLayoutBinding implements ViewBinding {
  /**
   * After inflate this is the caller's container, kept as a plain View with no cast.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group, so one visibility change applies to every view it references.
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

  @NonNull
  public final Space guideGiftStartLine;

  /**
   * Private, so instances come only from bind once all ten lookups have succeeded.
   */
  private IncludeLiveAccumulateGiftLayoutBinding(@NonNull View rootView, @NonNull Group fireworkArea,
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
  public static IncludeLiveAccumulateGiftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Despite the annotation, a null parent is rejected here with a NullPointerException whose
    // message is "parent", before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches the inflated views to parent, so no addView step is needed.
    inflater.inflate(R.layout.include_live_accumulate_gift_layout, parent);
    // Binding parent means the lookups search the whole container the views were just added to.
    return bind(parent);
  }

  @NonNull
  public static IncludeLiveAccumulateGiftLayoutBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the code after the block can report which view was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block; success returns from inside, so the lines
    // after the block run only on failure.
    missingId: {
      id = R.id.firework_area;
      Group fireworkArea = ViewBindings.findChildViewById(rootView, id);
      if (fireworkArea == null) {
        break missingId;
      }

      id = R.id.firework_count_down;
      RoundGradientProgressBar fireworkCountDown = ViewBindings.findChildViewById(rootView, id);
      if (fireworkCountDown == null) {
        break missingId;
      }

      id = R.id.firework_count_down_bg;
      View fireworkCountDownBg = ViewBindings.findChildViewById(rootView, id);
      if (fireworkCountDownBg == null) {
        break missingId;
      }

      id = R.id.firework_hint;
      TextView fireworkHint = ViewBindings.findChildViewById(rootView, id);
      if (fireworkHint == null) {
        break missingId;
      }

      id = R.id.firework_icon;
      ImageView fireworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (fireworkIcon == null) {
        break missingId;
      }

      id = R.id.firework_item1;
      RoundCornerImageView fireworkItem1 = ViewBindings.findChildViewById(rootView, id);
      if (fireworkItem1 == null) {
        break missingId;
      }

      id = R.id.firework_item2;
      RoundCornerImageView fireworkItem2 = ViewBindings.findChildViewById(rootView, id);
      if (fireworkItem2 == null) {
        break missingId;
      }

      id = R.id.firework_item3;
      RoundCornerImageView fireworkItem3 = ViewBindings.findChildViewById(rootView, id);
      if (fireworkItem3 == null) {
        break missingId;
      }

      id = R.id.firework_items_bg;
      View fireworkItemsBg = ViewBindings.findChildViewById(rootView, id);
      if (fireworkItemsBg == null) {
        break missingId;
      }

      id = R.id.guide_gift_start_line;
      Space guideGiftStartLine = ViewBindings.findChildViewById(rootView, id);
      if (guideGiftStartLine == null) {
        break missingId;
      }

      return new IncludeLiveAccumulateGiftLayoutBinding(rootView, fireworkArea, fireworkCountDown,
          fireworkCountDownBg, fireworkHint, fireworkIcon, fireworkItem1, fireworkItem2,
          fireworkItem3, fireworkItemsBg, guideGiftStartLine);
    }
    // Example: if firework_item2 is absent, six lookups succeed, the seventh breaks with id still
    // set to R.id.firework_item2, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
