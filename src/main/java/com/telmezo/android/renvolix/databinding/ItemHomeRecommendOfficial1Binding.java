/*
 * Holds typed references to the views of the item_home_recommend_official1 layout so callers can
 * reach them without doing their own id lookups. Both inflate methods build the view tree and pass
 * its root to bind. bind can also be called on a view that already exists. It looks up each
 * required child by id in a fixed order and builds the nested binding for the included layout.
 * Only then does it call the private constructor, so every instance holds a full, non-null set of
 * views. If a view is missing, the lookup stops at the first gap and throws a NullPointerException
 * that names that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.GradientTextView;
import com.telmezo.android.renvolix.widget.RoundConstraintLayout;

public final class ItemHomeRecommendOfficial1Binding implements ViewBinding {
  /**
   * This is the root of the tree and the same object as recommendOfficialRoot. getRoot returns it
   * typed as RoundConstraintLayout.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final View container;

  /**
   * Nested binding for the included layout, built in bind from the include's view. The views
   * inside the include are reached through its own fields, not through this class.
   */
  @NonNull
  public final IncludeKtvChristmasCarriageLayoutBinding includeKtvChristmasCarriageLayout;

  @NonNull
  public final LinearLayout recommendCurrentSing;

  @NonNull
  public final ImageView recommendCurrentSingAnimate;

  @NonNull
  public final TextView recommendCurrentSingText;

  @NonNull
  public final ImageView recommendOfficialAnimate;

  @NonNull
  public final ImageView recommendOfficialBg;

  @NonNull
  public final TextView recommendOfficialCurrentPeopleCount;

  @NonNull
  public final TextView recommendOfficialDes;

  @NonNull
  public final LinearLayout recommendOfficialDesContainer;

  /**
   * The lookup result is assigned to an ImageView, so the layout must put an ImageView or a
   * subclass under this id, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView recommendOfficialDexBg;

  @NonNull
  public final GradientTextView recommendOfficialEventText;

  @NonNull
  public final RoundConstraintLayout recommendOfficialRoot;

  @NonNull
  public final TextView recommendRoomAvatarTag;

  @NonNull
  public final GradientTextView recommendRoomMatchTag;

  @NonNull
  public final TextView recommendRoomSignedTag;

  @NonNull
  public final ImageView recommendUserPlanEventIcon;

  @NonNull
  public final LinearLayout recommendUserPlanEventLabel;

  @NonNull
  public final GradientTextView recommendUserPlanEventText;

  /**
   * The constructor is private, so only bind creates instances, and only after every lookup has
   * succeeded. It just stores its arguments and does no checks of its own.
   */
  private ItemHomeRecommendOfficial1Binding(@NonNull RoundConstraintLayout rootView,
      @NonNull View container, @NonNull IncludeKtvChristmasCarriageLayoutBinding includeKtvChristmasCarriageLayout,
      @NonNull LinearLayout recommendCurrentSing, @NonNull ImageView recommendCurrentSingAnimate,
      @NonNull TextView recommendCurrentSingText, @NonNull ImageView recommendOfficialAnimate,
      @NonNull ImageView recommendOfficialBg, @NonNull TextView recommendOfficialCurrentPeopleCount,
      @NonNull TextView recommendOfficialDes, @NonNull LinearLayout recommendOfficialDesContainer,
      @NonNull ImageView recommendOfficialDexBg,
      @NonNull GradientTextView recommendOfficialEventText,
      @NonNull RoundConstraintLayout recommendOfficialRoot, @NonNull TextView recommendRoomAvatarTag,
      @NonNull GradientTextView recommendRoomMatchTag, @NonNull TextView recommendRoomSignedTag,
      @NonNull ImageView recommendUserPlanEventIcon, @NonNull LinearLayout recommendUserPlanEventLabel,
      @NonNull GradientTextView recommendUserPlanEventText) {
    this.rootView = rootView;
    this.container = container;
    this.includeKtvChristmasCarriageLayout = includeKtvChristmasCarriageLayout;
    this.recommendCurrentSing = recommendCurrentSing;
    this.recommendCurrentSingAnimate = recommendCurrentSingAnimate;
    this.recommendCurrentSingText = recommendCurrentSingText;
    this.recommendOfficialAnimate = recommendOfficialAnimate;
    this.recommendOfficialBg = recommendOfficialBg;
    this.recommendOfficialCurrentPeopleCount = recommendOfficialCurrentPeopleCount;
    this.recommendOfficialDes = recommendOfficialDes;
    this.recommendOfficialDesContainer = recommendOfficialDesContainer;
    this.recommendOfficialDexBg = recommendOfficialDexBg;
    this.recommendOfficialEventText = recommendOfficialEventText;
    this.recommendOfficialRoot = recommendOfficialRoot;
    this.recommendRoomAvatarTag = recommendRoomAvatarTag;
    this.recommendRoomMatchTag = recommendRoomMatchTag;
    this.recommendRoomSignedTag = recommendRoomSignedTag;
    this.recommendUserPlanEventIcon = recommendUserPlanEventIcon;
    this.recommendUserPlanEventLabel = recommendUserPlanEventLabel;
    this.recommendUserPlanEventText = recommendUserPlanEventText;
  }

  /**
   * Returns the RoundConstraintLayout passed in at construction, unchanged for the life of the
   * binding.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere. Use the three-argument form when the parent is known.
   */
  @NonNull
  public static ItemHomeRecommendOfficial1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendOfficial1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false. The inflater can then build layout params for
    // the root from the parent without adding it, so the parent is changed only by the addView
    // below.
    View root = inflater.inflate(R.layout.item_home_recommend_official1, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      // addView puts the root last among the parent's children. bind then runs on the same root
      // whether or not it was attached.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches this layout, including one inflated elsewhere. Each call
   * does every lookup again and returns a new binding.
   */
  @NonNull
  public static ItemHomeRecommendOfficial1Binding bind(@NonNull View rootView) {
    // A failed lookup stores its id and leaves the block for the error below.
    int id;
    missingId: {
      // findChildViewById searches the root's children and their subtrees but not the root itself.
      // That is why the root is taken by a cast further down rather than looked up.
      View container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }
      View includeKtvChristmasCarriageLayout = ViewBindings.findChildViewById(rootView, R.id.include_ktv_christmas_carriage_layout);
      if (includeKtvChristmasCarriageLayout == null) {
        id = R.id.include_ktv_christmas_carriage_layout;
        break missingId;
      }
      // The nested bind runs at once. A view missing inside the included layout therefore throws
      // from there, naming its own id, before any of the lookups that follow here are tried.
      IncludeKtvChristmasCarriageLayoutBinding binding_includeKtvChristmasCarriageLayout = IncludeKtvChristmasCarriageLayoutBinding.bind(includeKtvChristmasCarriageLayout);
      // Lookups run in this order and the first failure wins. For example, if both
      // recommend_current_sing and recommend_room_avatar_tag are absent, the message names only
      // recommend_current_sing.
      LinearLayout recommendCurrentSing = ViewBindings.findChildViewById(rootView, R.id.recommend_current_sing);
      if (recommendCurrentSing == null) {
        id = R.id.recommend_current_sing;
        break missingId;
      }
      ImageView recommendCurrentSingAnimate = ViewBindings.findChildViewById(rootView, R.id.recommend_current_sing_animate);
      if (recommendCurrentSingAnimate == null) {
        id = R.id.recommend_current_sing_animate;
        break missingId;
      }
      TextView recommendCurrentSingText = ViewBindings.findChildViewById(rootView, R.id.recommend_current_sing_text);
      if (recommendCurrentSingText == null) {
        id = R.id.recommend_current_sing_text;
        break missingId;
      }
      ImageView recommendOfficialAnimate = ViewBindings.findChildViewById(rootView, R.id.recommend_official_animate);
      if (recommendOfficialAnimate == null) {
        id = R.id.recommend_official_animate;
        break missingId;
      }
      ImageView recommendOfficialBg = ViewBindings.findChildViewById(rootView, R.id.recommend_official_bg);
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
      ImageView recommendOfficialDexBg = ViewBindings.findChildViewById(rootView, R.id.recommend_official_dex_bg);
      if (recommendOfficialDexBg == null) {
        id = R.id.recommend_official_dex_bg;
        break missingId;
      }
      GradientTextView recommendOfficialEventText = ViewBindings.findChildViewById(rootView, R.id.recommend_official_event_text);
      if (recommendOfficialEventText == null) {
        id = R.id.recommend_official_event_text;
        break missingId;
      }
      // The root itself serves as the recommend_official_root view. If the layout's root is
      // another type, this cast throws ClassCastException. Because the cast runs before the tag
      // lookups below, that error can hide a later missing id.
      RoundConstraintLayout recommendOfficialRoot = (RoundConstraintLayout) rootView;

      TextView recommendRoomAvatarTag = ViewBindings.findChildViewById(rootView, R.id.recommend_room_avatar_tag);
      if (recommendRoomAvatarTag == null) {
        id = R.id.recommend_room_avatar_tag;
        break missingId;
      }
      GradientTextView recommendRoomMatchTag = ViewBindings.findChildViewById(rootView, R.id.recommend_room_match_tag);
      if (recommendRoomMatchTag == null) {
        id = R.id.recommend_room_match_tag;
        break missingId;
      }
      TextView recommendRoomSignedTag = ViewBindings.findChildViewById(rootView, R.id.recommend_room_signed_tag);
      if (recommendRoomSignedTag == null) {
        id = R.id.recommend_room_signed_tag;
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
      // Reached only when every lookup above has succeeded. rootView is cast again for the root
      // field, which gives the same object as recommendOfficialRoot.
      return new ItemHomeRecommendOfficial1Binding((RoundConstraintLayout) rootView, container,
          binding_includeKtvChristmasCarriageLayout, recommendCurrentSing,
              recommendCurrentSingAnimate, recommendCurrentSingText, recommendOfficialAnimate,
              recommendOfficialBg, recommendOfficialCurrentPeopleCount, recommendOfficialDes,
              recommendOfficialDesContainer, recommendOfficialDexBg, recommendOfficialEventText,
              recommendOfficialRoot, recommendRoomAvatarTag, recommendRoomMatchTag,
              recommendRoomSignedTag, recommendUserPlanEventIcon, recommendUserPlanEventLabel,
              recommendUserPlanEventText);
    }
    // getResourceName turns the int id into its full name in the form package:id/entry. It throws
    // Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // If container is missing, the message is "Missing required view with ID: " followed by a full
    // name ending in ":id/container".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
