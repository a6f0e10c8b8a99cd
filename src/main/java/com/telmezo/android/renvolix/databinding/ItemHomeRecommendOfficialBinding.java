/*
 * Holds typed references to the views of the item_home_recommend_official layout, with a
 * RelativeLayout as the root. The inflate methods create the tree and pass its root to bind, and
 * bind can also be used on an existing view. bind checks each required id in a fixed order and
 * binds the included layout on the way. It builds an instance only when all lookups succeed, so no
 * field is ever null. The first missing view stops the search and throws a NullPointerException
 * that names its id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.GradientTextView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemHomeRecommendOfficialBinding implements ViewBinding {
  /**
   * The same object as recommendOfficialRoot. getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding of the included layout, created in bind from the include's own view. The views inside
   * the include are reached through its fields.
   */
  @NonNull
  public final IncludeKtvChristmasCarriageLayoutBinding includeKtvChristmasCarriageLayout;

  @NonNull
  public final ImageView recommendOfficialAnimate;

  /**
   * Assigning the lookup result to a RoundCornerImageView means the layout must use that class or
   * a subclass under this id, or bind throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView recommendOfficialBg;

  @NonNull
  public final TextView recommendOfficialCurrentPeopleCount;

  @NonNull
  public final TextView recommendOfficialDes;

  @NonNull
  public final LinearLayout recommendOfficialDesContainer;

  /**
   * Typed only as View, so any view class under recommend_official_dex_bg passes bind. Callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View recommendOfficialDexBg;

  @NonNull
  public final GradientTextView recommendOfficialEventText;

  @NonNull
  public final RelativeLayout recommendOfficialRoot;

  @NonNull
  public final LinearLayout recommendOfficialSing;

  @NonNull
  public final ImageView recommendOfficialSingAnimate;

  @NonNull
  public final TextView recommendOfficialSingText;

  @NonNull
  public final ImageView recommendUserPlanEventIcon;

  @NonNull
  public final LinearLayout recommendUserPlanEventLabel;

  @NonNull
  public final GradientTextView recommendUserPlanEventText;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. It stores the arguments as
   * given and does no checks of its own.
   */
  private ItemHomeRecommendOfficialBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeKtvChristmasCarriageLayoutBinding includeKtvChristmasCarriageLayout,
      @NonNull ImageView recommendOfficialAnimate, @NonNull RoundCornerImageView recommendOfficialBg,
      @NonNull TextView recommendOfficialCurrentPeopleCount, @NonNull TextView recommendOfficialDes,
      @NonNull LinearLayout recommendOfficialDesContainer, @NonNull View recommendOfficialDexBg,
      @NonNull GradientTextView recommendOfficialEventText,
      @NonNull RelativeLayout recommendOfficialRoot, @NonNull LinearLayout recommendOfficialSing,
      @NonNull ImageView recommendOfficialSingAnimate, @NonNull TextView recommendOfficialSingText,
      @NonNull ImageView recommendUserPlanEventIcon, @NonNull LinearLayout recommendUserPlanEventLabel,
      @NonNull GradientTextView recommendUserPlanEventText) {
    this.rootView = rootView;
    this.includeKtvChristmasCarriageLayout = includeKtvChristmasCarriageLayout;
    this.recommendOfficialAnimate = recommendOfficialAnimate;
    this.recommendOfficialBg = recommendOfficialBg;
    this.recommendOfficialCurrentPeopleCount = recommendOfficialCurrentPeopleCount;
    this.recommendOfficialDes = recommendOfficialDes;
    this.recommendOfficialDesContainer = recommendOfficialDesContainer;
    this.recommendOfficialDexBg = recommendOfficialDexBg;
    this.recommendOfficialEventText = recommendOfficialEventText;
    this.recommendOfficialRoot = recommendOfficialRoot;
    this.recommendOfficialSing = recommendOfficialSing;
    this.recommendOfficialSingAnimate = recommendOfficialSingAnimate;
    this.recommendOfficialSingText = recommendOfficialSingText;
    this.recommendUserPlanEventIcon = recommendUserPlanEventIcon;
    this.recommendUserPlanEventLabel = recommendUserPlanEventLabel;
    this.recommendUserPlanEventText = recommendUserPlanEventText;
  }

  /**
   * Returns the RelativeLayout stored at construction, the same object every time.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ItemHomeRecommendOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.item_home_recommend_official, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call repeats all lookups and returns a new binding. The given view must be a
   * RelativeLayout, or the cast partway through throws ClassCastException.
   */
  @NonNull
  public static ItemHomeRecommendOfficialBinding bind(@NonNull View rootView) {
    // A failed lookup stores its id and leaves the block for the error below.
    int id;
    missingId: {
      // findChildViewById looks below the root, not at the root itself. The included layout is
      // checked first here.
      View includeKtvChristmasCarriageLayout = ViewBindings.findChildViewById(rootView, R.id.include_ktv_christmas_carriage_layout);
      if (includeKtvChristmasCarriageLayout == null) {
        id = R.id.include_ktv_christmas_carriage_layout;
        break missingId;
      }
      // The nested bind runs immediately. An id missing inside the include throws from there
      // before the remaining lookups in this method run.
      IncludeKtvChristmasCarriageLayoutBinding binding_includeKtvChristmasCarriageLayout = IncludeKtvChristmasCarriageLayoutBinding.bind(includeKtvChristmasCarriageLayout);
      ImageView recommendOfficialAnimate = ViewBindings.findChildViewById(rootView, R.id.recommend_official_animate);
      if (recommendOfficialAnimate == null) {
        id = R.id.recommend_official_animate;
        break missingId;
      }
      RoundCornerImageView recommendOfficialBg = ViewBindings.findChildViewById(rootView, R.id.recommend_official_bg);
      if (recommendOfficialBg == null) {
        id = R.id.recommend_official_bg;
        break missingId;
      }
      TextView recommendOfficialCurrentPeopleCount = ViewBindings.findChildViewById(rootView, R.id.recommend_official_current_people_count);
      if (recommendOfficialCurrentPeopleCount == null) {
        id = R.id.recommend_official_current_people_count;
        break missingId;
      }
      TextView recommendOfficialDes = ViewBindings.findChildViewById(rootView, R.id.recommend_official_des);
      if (recommendOfficialDes == null) {
        id = R.id.recommend_official_des;
        break missingId;
      }
      LinearLayout recommendOfficialDesContainer = ViewBindings.findChildViewById(rootView, R.id.recommend_official_des_container);
      if (recommendOfficialDesContainer == null) {
        id = R.id.recommend_official_des_container;
        break missingId;
      }
      // The result is kept as a plain View, so no narrower type is required for this id.
      View recommendOfficialDexBg = ViewBindings.findChildViewById(rootView, R.id.recommend_official_dex_bg);
      if (recommendOfficialDexBg == null) {
        id = R.id.recommend_official_dex_bg;
        break missingId;
      }
      GradientTextView recommendOfficialEventText = ViewBindings.findChildViewById(rootView, R.id.recommend_official_event_text);
      if (recommendOfficialEventText == null) {
        id = R.id.recommend_official_event_text;
        break missingId;
      }
      // The root doubles as recommend_official_root. The cast comes before the sing and user-plan
      // lookups, so a wrong root type throws ClassCastException even when one of those later views
      // is also missing.
      RelativeLayout recommendOfficialRoot = (RelativeLayout) rootView;

      // The first failure decides the message. For example, if recommend_official_sing and
      // recommend_user_plan_event_text are both absent, only recommend_official_sing is reported.
      LinearLayout recommendOfficialSing = ViewBindings.findChildViewById(rootView, R.id.recommend_official_sing);
      if (recommendOfficialSing == null) {
        id = R.id.recommend_official_sing;
        break missingId;
      }
      ImageView recommendOfficialSingAnimate = ViewBindings.findChildViewById(rootView, R.id.recommend_official_sing_animate);
      if (recommendOfficialSingAnimate == null) {
        id = R.id.recommend_official_sing_animate;
        break missingId;
      }
      TextView recommendOfficialSingText = ViewBindings.findChildViewById(rootView, R.id.recommend_official_sing_text);
      if (recommendOfficialSingText == null) {
        id = R.id.recommend_official_sing_text;
        break missingId;
      }
      ImageView recommendUserPlanEventIcon = ViewBindings.findChildViewById(rootView, R.id.recommend_user_plan_event_icon);
      if (recommendUserPlanEventIcon == null) {
        id = R.id.recommend_user_plan_event_icon;
        break missingId;
      }
      LinearLayout recommendUserPlanEventLabel = ViewBindings.findChildViewById(rootView, R.id.recommend_user_plan_event_label);
      if (recommendUserPlanEventLabel == null) {
        id = R.id.recommend_user_plan_event_label;
        break missingId;
      }
      GradientTextView recommendUserPlanEventText = ViewBindings.findChildViewById(rootView, R.id.recommend_user_plan_event_text);
      if (recommendUserPlanEventText == null) {
        id = R.id.recommend_user_plan_event_text;
        break missingId;
      }
      // Reached only when every view was found. rootView is cast again, which yields the same
      // object as recommendOfficialRoot.
      return new ItemHomeRecommendOfficialBinding((RelativeLayout) rootView,
          binding_includeKtvChristmasCarriageLayout, recommendOfficialAnimate, recommendOfficialBg,
              recommendOfficialCurrentPeopleCount, recommendOfficialDes,
              recommendOfficialDesContainer, recommendOfficialDexBg, recommendOfficialEventText,
              recommendOfficialRoot, recommendOfficialSing, recommendOfficialSingAnimate,
              recommendOfficialSingText, recommendUserPlanEventIcon, recommendUserPlanEventLabel,
              recommendUserPlanEventText);
    }
    // getResourceName gives the full package:id/entry name for the stored id. It throws
    // Resources.NotFoundException if the id is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // For a missing recommend_official_bg, the message ends in ":id/recommend_official_bg".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
