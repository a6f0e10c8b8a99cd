/*
 * Wraps one inflated recommendation-list item layout and exposes each of its required child views
 * as a typed, non-null field. Callers either let inflate() build the view tree from
 * R.layout.item_home_recommend_ktv_list_1, or pass an existing tree to bind(). Both paths end in
 * bind(), which looks up every view by id and builds the object through the private constructor,
 * so every instance holds references taken from a single tree. If any id is missing, bind() throws
 * instead of returning a partly filled binding. A nested binding handles the included carriage
 * layout, and a ViewStub reference is kept for the pet cover.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.GradientTextView;
import com.telmezo.android.renvolix.widget.RoundConstraintLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Instances can only come from bind(), directly or through inflate(), because the constructor is
 * private; all fields are final and are set once, so a binding always points at the tree it was
 * built from.
 */
public final class ItemHomeRecommendKtvList1Binding implements ViewBinding {
  /**
   * The root of the bound tree, returned by getRoot(); recommendRoomRoot refers to this same
   * object.
   */
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * This view and the three feedPetCover fields after it must already exist in the static layout,
   * since bind() rejects a tree that lacks any of them, even though a stub for the pet cover is
   * also bound below.
   */
  @NonNull
  public final View feedPetCover;

  @NonNull
  public final ImageView feedPetCoverCover;

  @NonNull
  public final View feedPetCoverLine;

  @NonNull
  public final RoundCornerImageView feedPetCoverPet;

  /**
   * Holds a binding for the included layout rather than a plain view, so its children are reached
   * through this object's own fields.
   */
  @NonNull
  public final IncludeKtvChristmasCarriageLayoutBinding includeKtvChristmasCarriageLayout;

  @NonNull
  public final ImageView itemRecommendLiveLeftIcon;

  @NonNull
  public final LinearLayout recommendCurrentSing;

  @NonNull
  public final ImageView recommendCurrentSingAnimate;

  @NonNull
  public final TextView recommendCurrentSingText;

  @NonNull
  public final RoundCornerImageView recommendCustomCover;

  @NonNull
  public final TextView recommendKtvActive;

  @NonNull
  public final LinearLayout recommendKtvBankLl;

  @NonNull
  public final TextView recommendKtvBankTv;

  @NonNull
  public final TextView recommendKtvBankTvContent;

  @NonNull
  public final RoundCornerImageView recommendKtvBg;

  @NonNull
  public final ImageView recommendKtvBorder;

  @NonNull
  public final TextView recommendKtvCurrentPeopleCount;

  @NonNull
  public final ImageView recommendKtvKtvLevel;

  @NonNull
  public final LinearLayout recommendKtvLabelText;

  @NonNull
  public final TextView recommendKtvLabelTextBottom;

  @NonNull
  public final TextView recommendKtvLabelTextTop;

  @NonNull
  public final TextView recommendKtvName;

  @NonNull
  public final TextView recommendKtvOwnerName;

  @NonNull
  public final RelativeLayout recommendKtvOwnerNameContainer;

  @NonNull
  public final RoundCornerImageView recommendKtvTop;

  @NonNull
  public final ImageView recommendNameBg;

  @NonNull
  public final RoundConstraintLayout recommendNameContainer;

  @NonNull
  public final ImageView recommendRoomAnimate;

  @NonNull
  public final TextView recommendRoomAvatarTag;

  @NonNull
  public final FlexboxLayout recommendRoomFlex;

  @NonNull
  public final GradientTextView recommendRoomMatchTag;

  @NonNull
  public final TextView recommendRoomRadioLabel;

  @NonNull
  public final TextView recommendRoomRadioRank;

  /**
   * This is the root view itself under its layout id, not a child found by lookup; see the cast in
   * bind().
   */
  @NonNull
  public final RoundConstraintLayout recommendRoomRoot;

  @NonNull
  public final TextView recommendRoomSignedTag;

  @NonNull
  public final TextView recommendRoomUnlogin;

  /**
   * Still refers to the stub object after it has been inflated; ViewStub.inflate() removes the
   * stub from its parent, so later work should go through the view it returns or the views found
   * by id.
   */
  @NonNull
  public final ViewStub stubFeedPetCover;

  /**
   * Receives views that bind() has already checked for null and type, and does no checking of its
   * own.
   */
  private ItemHomeRecommendKtvList1Binding(@NonNull RoundConstraintLayout rootView,
      @NonNull View feedPetCover, @NonNull ImageView feedPetCoverCover,
      @NonNull View feedPetCoverLine, @NonNull RoundCornerImageView feedPetCoverPet,
      @NonNull IncludeKtvChristmasCarriageLayoutBinding includeKtvChristmasCarriageLayout,
      @NonNull ImageView itemRecommendLiveLeftIcon, @NonNull LinearLayout recommendCurrentSing,
      @NonNull ImageView recommendCurrentSingAnimate, @NonNull TextView recommendCurrentSingText,
      @NonNull RoundCornerImageView recommendCustomCover, @NonNull TextView recommendKtvActive,
      @NonNull LinearLayout recommendKtvBankLl, @NonNull TextView recommendKtvBankTv,
      @NonNull TextView recommendKtvBankTvContent, @NonNull RoundCornerImageView recommendKtvBg,
      @NonNull ImageView recommendKtvBorder, @NonNull TextView recommendKtvCurrentPeopleCount,
      @NonNull ImageView recommendKtvKtvLevel, @NonNull LinearLayout recommendKtvLabelText,
      @NonNull TextView recommendKtvLabelTextBottom, @NonNull TextView recommendKtvLabelTextTop,
      @NonNull TextView recommendKtvName, @NonNull TextView recommendKtvOwnerName,
      @NonNull RelativeLayout recommendKtvOwnerNameContainer,
      @NonNull RoundCornerImageView recommendKtvTop, @NonNull ImageView recommendNameBg,
      @NonNull RoundConstraintLayout recommendNameContainer,
      @NonNull ImageView recommendRoomAnimate, @NonNull TextView recommendRoomAvatarTag,
      @NonNull FlexboxLayout recommendRoomFlex, @NonNull GradientTextView recommendRoomMatchTag,
      @NonNull TextView recommendRoomRadioLabel, @NonNull TextView recommendRoomRadioRank,
      @NonNull RoundConstraintLayout recommendRoomRoot, @NonNull TextView recommendRoomSignedTag,
      @NonNull TextView recommendRoomUnlogin, @NonNull ViewStub stubFeedPetCover) {
    this.rootView = rootView;
    this.feedPetCover = feedPetCover;
    this.feedPetCoverCover = feedPetCoverCover;
    this.feedPetCoverLine = feedPetCoverLine;
    this.feedPetCoverPet = feedPetCoverPet;
    this.includeKtvChristmasCarriageLayout = includeKtvChristmasCarriageLayout;
    this.itemRecommendLiveLeftIcon = itemRecommendLiveLeftIcon;
    this.recommendCurrentSing = recommendCurrentSing;
    this.recommendCurrentSingAnimate = recommendCurrentSingAnimate;
    this.recommendCurrentSingText = recommendCurrentSingText;
    this.recommendCustomCover = recommendCustomCover;
    this.recommendKtvActive = recommendKtvActive;
    this.recommendKtvBankLl = recommendKtvBankLl;
    this.recommendKtvBankTv = recommendKtvBankTv;
    this.recommendKtvBankTvContent = recommendKtvBankTvContent;
    this.recommendKtvBg = recommendKtvBg;
    this.recommendKtvBorder = recommendKtvBorder;
    this.recommendKtvCurrentPeopleCount = recommendKtvCurrentPeopleCount;
    this.recommendKtvKtvLevel = recommendKtvKtvLevel;
    this.recommendKtvLabelText = recommendKtvLabelText;
    this.recommendKtvLabelTextBottom = recommendKtvLabelTextBottom;
    this.recommendKtvLabelTextTop = recommendKtvLabelTextTop;
    this.recommendKtvName = recommendKtvName;
    this.recommendKtvOwnerName = recommendKtvOwnerName;
    this.recommendKtvOwnerNameContainer = recommendKtvOwnerNameContainer;
    this.recommendKtvTop = recommendKtvTop;
    this.recommendNameBg = recommendNameBg;
    this.recommendNameContainer = recommendNameContainer;
    this.recommendRoomAnimate = recommendRoomAnimate;
    this.recommendRoomAvatarTag = recommendRoomAvatarTag;
    this.recommendRoomFlex = recommendRoomFlex;
    this.recommendRoomMatchTag = recommendRoomMatchTag;
    this.recommendRoomRadioLabel = recommendRoomRadioLabel;
    this.recommendRoomRadioRank = recommendRoomRadioRank;
    this.recommendRoomRoot = recommendRoomRoot;
    this.recommendRoomSignedTag = recommendRoomSignedTag;
    this.recommendRoomUnlogin = recommendRoomUnlogin;
    this.stubFeedPetCover = stubFeedPetCover;
  }

  /**
   * Satisfies ViewBinding, so generic code such as adapters or view holders can get the item's
   * root without knowing this class.
   */
  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is
   * attached to nothing; the caller must add it to a hierarchy.
   */
  @NonNull
  public static ItemHomeRecommendKtvList1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called on it
   * directly; with a null parent and false, the result is the same as the single-argument
   * overload.
   */
  @NonNull
  public static ItemHomeRecommendKtvList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching, so inflate() returns the item
    // root itself rather than the parent; passing the parent still lets the inflater build layout
    // params for the root from its attributes.
    View root = inflater.inflate(R.layout.item_home_recommend_ktv_list_1, parent, false);
    // Attaching happens only after inflation, and before bind(), so the views are already in the
    // parent when bind() runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required ids in a fixed order and stops at the first one that cannot be found; only
   * when all are present does it build and return the binding.
   */
  @NonNull
  public static ItemHomeRecommendKtvList1Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after any break, it still holds the id that
    // failed and the error message can name it.
    int id;
    // Each lookup below sets id first, then breaks out of this block if the view is null; the code
    // after the block runs only on such a break, because a full pass returns from inside.
    missingId: {
      // ViewBindings.findChildViewById searches the children of rootView rather than matching
      // rootView itself, and its result is cast to the declared field type, so a view with the
      // right id but an incompatible class fails with ClassCastException instead of this method's
      // message.
      id = R.id.feed_pet_cover;
      View feedPetCover = ViewBindings.findChildViewById(rootView, id);
      if (feedPetCover == null) {
        break missingId;
      }

      id = R.id.feed_pet_cover_cover;
      ImageView feedPetCoverCover = ViewBindings.findChildViewById(rootView, id);
      if (feedPetCoverCover == null) {
        break missingId;
      }

      id = R.id.feed_pet_cover_line;
      View feedPetCoverLine = ViewBindings.findChildViewById(rootView, id);
      if (feedPetCoverLine == null) {
        break missingId;
      }

      id = R.id.feed_pet_cover_pet;
      RoundCornerImageView feedPetCoverPet = ViewBindings.findChildViewById(rootView, id);
      if (feedPetCoverPet == null) {
        break missingId;
      }

      // Only the root of the included layout is found here; whether its own children are present
      // is checked by the nested bind() on the next step.
      id = R.id.include_ktv_christmas_carriage_layout;
      View includeKtvChristmasCarriageLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeKtvChristmasCarriageLayout == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required views, the exception comes from this
      // nested call and names that inner id, and the remaining checks below never run.
      IncludeKtvChristmasCarriageLayoutBinding binding_includeKtvChristmasCarriageLayout = IncludeKtvChristmasCarriageLayoutBinding.bind(includeKtvChristmasCarriageLayout);

      id = R.id.item_recommend_live_left_icon;
      ImageView itemRecommendLiveLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendLiveLeftIcon == null) {
        break missingId;
      }

      id = R.id.recommend_current_sing;
      LinearLayout recommendCurrentSing = ViewBindings.findChildViewById(rootView, id);
      if (recommendCurrentSing == null) {
        break missingId;
      }

      id = R.id.recommend_current_sing_animate;
      ImageView recommendCurrentSingAnimate = ViewBindings.findChildViewById(rootView, id);
      if (recommendCurrentSingAnimate == null) {
        break missingId;
      }

      id = R.id.recommend_current_sing_text;
      TextView recommendCurrentSingText = ViewBindings.findChildViewById(rootView, id);
      if (recommendCurrentSingText == null) {
        break missingId;
      }

      id = R.id.recommend_custom_cover;
      RoundCornerImageView recommendCustomCover = ViewBindings.findChildViewById(rootView, id);
      if (recommendCustomCover == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_active;
      TextView recommendKtvActive = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvActive == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_bank_ll;
      LinearLayout recommendKtvBankLl = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvBankLl == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_bank_tv;
      TextView recommendKtvBankTv = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvBankTv == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_bank_tv_content;
      TextView recommendKtvBankTvContent = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvBankTvContent == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_bg;
      RoundCornerImageView recommendKtvBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvBg == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_border;
      ImageView recommendKtvBorder = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvBorder == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_current_people_count;
      TextView recommendKtvCurrentPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvCurrentPeopleCount == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_ktv_level;
      ImageView recommendKtvKtvLevel = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvKtvLevel == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_label_text;
      LinearLayout recommendKtvLabelText = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvLabelText == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_label_text_bottom;
      TextView recommendKtvLabelTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvLabelTextBottom == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_label_text_top;
      TextView recommendKtvLabelTextTop = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvLabelTextTop == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_name;
      TextView recommendKtvName = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvName == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_owner_name;
      TextView recommendKtvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvOwnerName == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_owner_name_container;
      RelativeLayout recommendKtvOwnerNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvOwnerNameContainer == null) {
        break missingId;
      }

      id = R.id.recommend_ktv_top;
      RoundCornerImageView recommendKtvTop = ViewBindings.findChildViewById(rootView, id);
      if (recommendKtvTop == null) {
        break missingId;
      }

      id = R.id.recommend_name_bg;
      ImageView recommendNameBg = ViewBindings.findChildViewById(rootView, id);
      if (recommendNameBg == null) {
        break missingId;
      }

      id = R.id.recommend_name_container;
      RoundConstraintLayout recommendNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendNameContainer == null) {
        break missingId;
      }

      id = R.id.recommend_room_animate;
      ImageView recommendRoomAnimate = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomAnimate == null) {
        break missingId;
      }

      id = R.id.recommend_room_avatar_tag;
      TextView recommendRoomAvatarTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomAvatarTag == null) {
        break missingId;
      }

      id = R.id.recommend_room_flex;
      FlexboxLayout recommendRoomFlex = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomFlex == null) {
        break missingId;
      }

      id = R.id.recommend_room_match_tag;
      GradientTextView recommendRoomMatchTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomMatchTag == null) {
        break missingId;
      }

      id = R.id.recommend_room_radio_label;
      TextView recommendRoomRadioLabel = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomRadioLabel == null) {
        break missingId;
      }

      id = R.id.recommend_room_radio_rank;
      TextView recommendRoomRadioRank = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomRadioRank == null) {
        break missingId;
      }

      // The root carries this id itself, so it is cast directly rather than looked up among its
      // children; a root that is not a RoundConstraintLayout throws ClassCastException here, and
      // no id is set for this step.
      RoundConstraintLayout recommendRoomRoot = (RoundConstraintLayout) rootView;

      id = R.id.recommend_room_signed_tag;
      TextView recommendRoomSignedTag = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomSignedTag == null) {
        break missingId;
      }

      id = R.id.recommend_room_unlogin;
      TextView recommendRoomUnlogin = ViewBindings.findChildViewById(rootView, id);
      if (recommendRoomUnlogin == null) {
        break missingId;
      }

      // Calling bind() on a tree whose stub has already been inflated fails at this step, because
      // the inflated stub is no longer in the hierarchy and the lookup returns null.
      id = R.id.stub_feed_pet_cover;
      ViewStub stubFeedPetCover = ViewBindings.findChildViewById(rootView, id);
      if (stubFeedPetCover == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every constructor argument is non-null;
      // rootView is cast again here for the private rootView field.
      return new ItemHomeRecommendKtvList1Binding((RoundConstraintLayout) rootView, feedPetCover,
          feedPetCoverCover, feedPetCoverLine, feedPetCoverPet, binding_includeKtvChristmasCarriageLayout,
          itemRecommendLiveLeftIcon, recommendCurrentSing, recommendCurrentSingAnimate,
          recommendCurrentSingText, recommendCustomCover, recommendKtvActive, recommendKtvBankLl,
          recommendKtvBankTv, recommendKtvBankTvContent, recommendKtvBg, recommendKtvBorder,
          recommendKtvCurrentPeopleCount, recommendKtvKtvLevel, recommendKtvLabelText,
          recommendKtvLabelTextBottom, recommendKtvLabelTextTop, recommendKtvName,
          recommendKtvOwnerName, recommendKtvOwnerNameContainer, recommendKtvTop, recommendNameBg,
          recommendNameContainer, recommendRoomAnimate, recommendRoomAvatarTag, recommendRoomFlex,
          recommendRoomMatchTag, recommendRoomRadioLabel, recommendRoomRadioRank, recommendRoomRoot,
          recommendRoomSignedTag, recommendRoomUnlogin, stubFeedPetCover);
    }
    // Turns the failed numeric id into its resource name, for example a missing
    // recommend_ktv_bank_tv becomes a name of the form package:id/recommend_ktv_bank_tv, so the
    // message names the view that caused the failure.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so code that calls bind() on a partial
    // or different layout must expect this type rather than a null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
