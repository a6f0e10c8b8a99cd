/*
 * Gives typed access to the twelve named children of the include_ktv_christmas_carriage_layout
 * resource and to its ConstraintLayout root. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each child under that root in a fixed order, and only when every
 * lookup succeeds does it build the instance through the private constructor. The first id that
 * cannot be found stops bind, which then throws a NullPointerException naming that resource, so
 * the layout must declare every id this class expects. The root is exposed both through getRoot
 * and through recommendKtvChrisCarriage.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class IncludeKtvChristmasCarriageLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind gets it by casting the view passed in,
   * not by an id lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so changing its visibility changes every view it references.
   */
  @NonNull
  public final Group recommendCarriageArrive;

  @NonNull
  public final View recommendCarriageBg;

  @NonNull
  public final View recommendCarriageBg1;

  @NonNull
  public final Group recommendCarriageComingSoon;

  @NonNull
  public final TextView recommendCarriageGrade;

  @NonNull
  public final TextView recommendCarriageGrade1;

  @NonNull
  public final TextView recommendCarriageGrade2;

  @NonNull
  public final View recommendCarriageGradeBg;

  @NonNull
  public final TextView recommendCarriageGradeLv;

  @NonNull
  public final ImageView recommendCarriageIcon;

  @NonNull
  public final ImageView recommendCarriageIcon1;

  @NonNull
  public final TextView recommendCarriageTime;

  /**
   * Same object as rootView, because bind assigns the one cast root view to both fields.
   */
  @NonNull
  public final ConstraintLayout recommendKtvChrisCarriage;

  /**
   * Private, so instances come only from bind, and only after every child has been found non-null.
   */
  private IncludeKtvChristmasCarriageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group recommendCarriageArrive, @NonNull View recommendCarriageBg,
      @NonNull View recommendCarriageBg1, @NonNull Group recommendCarriageComingSoon,
      @NonNull TextView recommendCarriageGrade, @NonNull TextView recommendCarriageGrade1,
      @NonNull TextView recommendCarriageGrade2, @NonNull View recommendCarriageGradeBg,
      @NonNull TextView recommendCarriageGradeLv, @NonNull ImageView recommendCarriageIcon,
      @NonNull ImageView recommendCarriageIcon1, @NonNull TextView recommendCarriageTime,
      @NonNull ConstraintLayout recommendKtvChrisCarriage) {
    this.rootView = rootView;
    this.recommendCarriageArrive = recommendCarriageArrive;
    this.recommendCarriageBg = recommendCarriageBg;
    this.recommendCarriageBg1 = recommendCarriageBg1;
    this.recommendCarriageComingSoon = recommendCarriageComingSoon;
    this.recommendCarriageGrade = recommendCarriageGrade;
    this.recommendCarriageGrade1 = recommendCarriageGrade1;
    this.recommendCarriageGrade2 = recommendCarriageGrade2;
    this.recommendCarriageGradeBg = recommendCarriageGradeBg;
    this.recommendCarriageGradeLv = recommendCarriageGradeLv;
    this.recommendCarriageIcon = recommendCarriageIcon;
    this.recommendCarriageIcon1 = recommendCarriageIcon1;
    this.recommendCarriageTime = recommendCarriageTime;
    this.recommendKtvChrisCarriage = recommendKtvChrisCarriage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeKtvChristmasCarriageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeKtvChristmasCarriageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params suited to that
    // parent without attaching it, so inflate returns the new root rather than the parent, and
    // bind gets the right view.
    View root = inflater.inflate(R.layout.include_ktv_christmas_carriage_layout, parent, false);
    // Attaching is a separate step after inflation, and the new root becomes the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeKtvChristmasCarriageLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block; success returns from inside it, so the
    // code after the block runs only on failure.
    missingId: {
      id = R.id.recommend_carriage_arrive;
      Group recommendCarriageArrive = ViewBindings.findChildViewById(rootView, id);
      if (recommendCarriageArrive == null) {
        break missingId;
      }

      id = R.id.recommend_carriage_bg;
      View recommendCarriageBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendCarriageBg == null) {
        break missingId;
      }

      id = R.id.recommend_carriage_bg1;
      View recommendCarriageBg1 = ViewBindings.findChildViewById(rootView, id);
      if (recommendCarriageBg1 == null) {
        break missingId;
      }

      id = R.id.recommend_carriage_coming_soon;
      Group recommendCarriageComingSoon = ViewBindings.findChildViewById(rootView, id);
      if (recommendCarriageComingSoon == null) {
        break missingId;
      }

      id = R.id.recommend_carriage_grade;
      TextView recommendCarriageGrade = ViewBindings.findChildViewById(rootView, id);
      if (recommendCarriageGrade == null) {
        break missingId;
      }

      id = R.id.recommend_carriage_grade1;
      TextView recommendCarriageGrade1 = ViewBindings.findChildViewById(rootView, id);
      if (recommendCarriageGrade1 == null) {
        break missingId;
      }

      id = R.id.recommend_carriage_grade2;
      TextView recommendCarriageGrade2 = ViewBindings.findChildViewById(rootView, id);
      if (recommendCarriageGrade2 == null) {
        break missingId;
      }

      id = R.id.recommend_carriage_grade_bg;
      View recommendCarriageGradeBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendCarriageGradeBg == null) {
        break missingId;
      }

      id = R.id.recommend_carriage_grade_lv;
      TextView recommendCarriageGradeLv = ViewBindings.findChildViewById(rootView, id);
      if (recommendCarriageGradeLv == null) {
        break missingId;
      }

      id = R.id.recommend_carriage_icon;
      ImageView recommendCarriageIcon = ViewBindings.findChildViewById(rootView, id);
      if (recommendCarriageIcon == null) {
        break missingId;
      }

      id = R.id.recommend_carriage_icon1;
      ImageView recommendCarriageIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (recommendCarriageIcon1 == null) {
        break missingId;
      }

      id = R.id.recommend_carriage_time;
      TextView recommendCarriageTime = ViewBindings.findChildViewById(rootView, id);
      if (recommendCarriageTime == null) {
        break missingId;
      }

      // The cast comes after all twelve lookups: a missing child fails first with a
      // NullPointerException, and a root that is not a ConstraintLayout throws ClassCastException
      // only here.
      ConstraintLayout recommendKtvChrisCarriage = (ConstraintLayout) rootView;

      return new IncludeKtvChristmasCarriageLayoutBinding((ConstraintLayout) rootView,
          recommendCarriageArrive, recommendCarriageBg, recommendCarriageBg1,
          recommendCarriageComingSoon, recommendCarriageGrade, recommendCarriageGrade1,
          recommendCarriageGrade2, recommendCarriageGradeBg, recommendCarriageGradeLv,
          recommendCarriageIcon, recommendCarriageIcon1, recommendCarriageTime,
          recommendKtvChrisCarriage);
    }
    // Example: if recommend_carriage_grade1 is absent, the five lookups before it succeed, the
    // break leaves id at R.id.recommend_carriage_grade1, and the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
