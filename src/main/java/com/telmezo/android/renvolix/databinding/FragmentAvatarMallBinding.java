/*
 * Wraps the inflated fragment_avatar_mall layout in a holder with typed, final references to its
 * ConstraintLayout root and 40 child views. The three-argument inflate builds the view tree, adds
 * it to a parent if asked, and hands the root to bind. The one-argument inflate delegates to it
 * with no parent, and bind may also be called alone on a tree inflated elsewhere. bind looks up
 * every id in a fixed order and throws NullPointerException naming the first id it cannot find. It
 * calls the private constructor only when all were found, so each view is searched for once and
 * afterwards read from its field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.avatar.widget.AvatarMallLoadingProgressView;
import com.telmezo.android.renvolix.avatar.widget.AvatarMallStateView;
import com.telmezo.android.renvolix.avatar.widget.AvatarMallTeamView;
import com.telmezo.basic.view.HintBubbleView;

/**
 * Implements ViewBinding so code that only knows that interface can still reach the root through
 * getRoot; instances exist only through bind, because the constructor is private.
 */
public final class FragmentAvatarMallBinding implements ViewBinding {
  /**
   * Same object bind received as rootView, cast to ConstraintLayout; kept private and exposed only
   * through getRoot, unlike the child views, which are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and assigned once by the constructor; since only bind calls
   * it, and only after its null checks, no field of a returned binding is null.
   */
  @NonNull
  public final ConstraintLayout avatarMallCenterContainer;

  /**
   * The binding sets no state on any view: visibility, adapters and text stay as the layout
   * defines them until callers change them through these fields.
   */
  @NonNull
  public final RecyclerView avatarMallClothingSingleRecycler;

  @NonNull
  public final LinearLayout avatarMallClothingSingleRecyclerEmpty;

  @NonNull
  public final TextView avatarMallCoin;

  @NonNull
  public final View avatarMallDivider;

  @NonNull
  public final ConstraintLayout avatarMallFilter;

  /**
   * Declared as HintBubbleView, so the view with id avatar_mall_filter_container must be that
   * class or a subclass; a plain View under that id makes bind fail with ClassCastException, not
   * with the missing-view message.
   */
  @NonNull
  public final HintBubbleView avatarMallFilterContainer;

  @NonNull
  public final ImageView avatarMallFilterIcon;

  @NonNull
  public final RecyclerView avatarMallFilterRecycler;

  @NonNull
  public final TextView avatarMallFilterTxt;

  @NonNull
  public final ViewPager2 avatarMallGroupViewPager;

  @NonNull
  public final HintBubbleView avatarMallGuide3;

  @NonNull
  public final View avatarMallGuideClick;

  @NonNull
  public final TextView avatarMallIndicatorTxt;

  @NonNull
  public final View avatarMallLeftBtn;

  @NonNull
  public final TextView avatarMallLeftCoin;

  @NonNull
  public final ImageView avatarMallLeftIcon;

  @NonNull
  public final TextView avatarMallLeftName;

  @NonNull
  public final TextView avatarMallLeftTag;

  @NonNull
  public final RecyclerView avatarMallMenuRecycler;

  @NonNull
  public final View avatarMallRightBtn;

  @NonNull
  public final TextView avatarMallRightCoin;

  @NonNull
  public final ImageView avatarMallRightIcon;

  @NonNull
  public final TextView avatarMallRightName;

  @NonNull
  public final TextView avatarMallRightTag;

  @NonNull
  public final TextView avatarMallTopInfo;

  @NonNull
  public final TextView avatarMallTopSelectToSelect;

  @NonNull
  public final ImageView avatarMallTopSelectUserAvatar;

  @NonNull
  public final ConstraintLayout avatarMallTopSelectUserContainer;

  @NonNull
  public final TextView avatarMallTopSelectUserLeft;

  @NonNull
  public final TextView avatarMallTopSelectUserName;

  /**
   * A plain View, separate from the next field: avatar_mall_top_state_no_avatar and
   * avatar_mall_top_state_no_avatar_start are distinct ids found by distinct lookups, and both
   * must exist.
   */
  @NonNull
  public final View avatarMallTopStateNoAvatar;

  /**
   * This and the next two fields use widgets from the app's avatar.widget package; each id must be
   * bound to that exact class or a subclass in the layout, or bind fails with ClassCastException.
   */
  @NonNull
  public final AvatarMallStateView avatarMallTopStateNoAvatarStart;

  @NonNull
  public final AvatarMallLoadingProgressView avatarMallLoadIngProgress;

  @NonNull
  public final AvatarMallTeamView avatarMallSingleTeamView;

  @NonNull
  public final TextView avatarMallLeftBtnName;

  @NonNull
  public final ImageView avatarMallLeftBtnIcon;

  @NonNull
  public final TextView avatarMallRightBtnName;

  @NonNull
  public final ImageView avatarMallRightBtnIcon;

  @NonNull
  public final View avatarMallClothesRemoveToSelect;

  /**
   * Takes the root and then the 40 views strictly in field order; the arguments are positional and
   * many share a type, so two swapped TextView or ImageView arguments would still compile and
   * would leave fields pointing at the wrong views.
   */
  private FragmentAvatarMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarMallCenterContainer,
      @NonNull RecyclerView avatarMallClothingSingleRecycler,
      @NonNull LinearLayout avatarMallClothingSingleRecyclerEmpty,
      @NonNull TextView avatarMallCoin, @NonNull View avatarMallDivider,
      @NonNull ConstraintLayout avatarMallFilter,
      @NonNull HintBubbleView avatarMallFilterContainer,
      @NonNull ImageView avatarMallFilterIcon, @NonNull RecyclerView avatarMallFilterRecycler,
      @NonNull TextView avatarMallFilterTxt, @NonNull ViewPager2 avatarMallGroupViewPager,
      @NonNull HintBubbleView avatarMallGuide3, @NonNull View avatarMallGuideClick,
      @NonNull TextView avatarMallIndicatorTxt, @NonNull View avatarMallLeftBtn,
      @NonNull TextView avatarMallLeftCoin, @NonNull ImageView avatarMallLeftIcon,
      @NonNull TextView avatarMallLeftName, @NonNull TextView avatarMallLeftTag,
      @NonNull RecyclerView avatarMallMenuRecycler, @NonNull View avatarMallRightBtn,
      @NonNull TextView avatarMallRightCoin, @NonNull ImageView avatarMallRightIcon,
      @NonNull TextView avatarMallRightName, @NonNull TextView avatarMallRightTag,
      @NonNull TextView avatarMallTopInfo, @NonNull TextView avatarMallTopSelectToSelect,
      @NonNull ImageView avatarMallTopSelectUserAvatar,
      @NonNull ConstraintLayout avatarMallTopSelectUserContainer,
      @NonNull TextView avatarMallTopSelectUserLeft,
      @NonNull TextView avatarMallTopSelectUserName,
      @NonNull View avatarMallTopStateNoAvatar,
      @NonNull AvatarMallStateView avatarMallTopStateNoAvatarStart,
      @NonNull AvatarMallLoadingProgressView avatarMallLoadIngProgress,
      @NonNull AvatarMallTeamView avatarMallSingleTeamView,
      @NonNull TextView avatarMallLeftBtnName,
      @NonNull ImageView avatarMallLeftBtnIcon,
      @NonNull TextView avatarMallRightBtnName,
      @NonNull ImageView avatarMallRightBtnIcon,
      @NonNull View avatarMallClothesRemoveToSelect) {
    // Plain assignments with no checks; the non-null guarantee rests entirely on bind having
    // rejected every null before this point.
    this.rootView = rootView;
    this.avatarMallCenterContainer = avatarMallCenterContainer;
    this.avatarMallClothingSingleRecycler = avatarMallClothingSingleRecycler;
    this.avatarMallClothingSingleRecyclerEmpty = avatarMallClothingSingleRecyclerEmpty;
    this.avatarMallCoin = avatarMallCoin;
    this.avatarMallDivider = avatarMallDivider;
    this.avatarMallFilter = avatarMallFilter;
    this.avatarMallFilterContainer = avatarMallFilterContainer;
    this.avatarMallFilterIcon = avatarMallFilterIcon;
    this.avatarMallFilterRecycler = avatarMallFilterRecycler;
    this.avatarMallFilterTxt = avatarMallFilterTxt;
    this.avatarMallGroupViewPager = avatarMallGroupViewPager;
    this.avatarMallGuide3 = avatarMallGuide3;
    this.avatarMallGuideClick = avatarMallGuideClick;
    this.avatarMallIndicatorTxt = avatarMallIndicatorTxt;
    this.avatarMallLeftBtn = avatarMallLeftBtn;
    this.avatarMallLeftCoin = avatarMallLeftCoin;
    this.avatarMallLeftIcon = avatarMallLeftIcon;
    this.avatarMallLeftName = avatarMallLeftName;
    this.avatarMallLeftTag = avatarMallLeftTag;
    this.avatarMallMenuRecycler = avatarMallMenuRecycler;
    this.avatarMallRightBtn = avatarMallRightBtn;
    this.avatarMallRightCoin = avatarMallRightCoin;
    this.avatarMallRightIcon = avatarMallRightIcon;
    this.avatarMallRightName = avatarMallRightName;
    this.avatarMallRightTag = avatarMallRightTag;
    this.avatarMallTopInfo = avatarMallTopInfo;
    this.avatarMallTopSelectToSelect = avatarMallTopSelectToSelect;
    this.avatarMallTopSelectUserAvatar = avatarMallTopSelectUserAvatar;
    this.avatarMallTopSelectUserContainer = avatarMallTopSelectUserContainer;
    this.avatarMallTopSelectUserLeft = avatarMallTopSelectUserLeft;
    this.avatarMallTopSelectUserName = avatarMallTopSelectUserName;
    this.avatarMallTopStateNoAvatar = avatarMallTopStateNoAvatar;
    this.avatarMallTopStateNoAvatarStart = avatarMallTopStateNoAvatarStart;
    this.avatarMallLoadIngProgress = avatarMallLoadIngProgress;
    this.avatarMallSingleTeamView = avatarMallSingleTeamView;
    this.avatarMallLeftBtnName = avatarMallLeftBtnName;
    this.avatarMallLeftBtnIcon = avatarMallLeftBtnIcon;
    this.avatarMallRightBtnName = avatarMallRightBtnName;
    this.avatarMallRightBtnIcon = avatarMallRightBtnIcon;
    this.avatarMallClothesRemoveToSelect = avatarMallClothesRemoveToSelect;
  }

  /**
   * Returns the root stored at construction, the top of the tree bind was given, without any
   * lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without parent layout params and left
   * unattached; callers that need params from a container should use the three-argument form.
   */
  @NonNull
  public static FragmentAvatarMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only with attachToParent false; with true and null, parent.addView throws
   * NullPointerException before bind is reached.
   */
  @NonNull
  public static FragmentAvatarMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent still supplies layout params
    // for the root, and the attach, when asked for, is done by the addView below instead.
    View root = inflater.inflate(R.layout.fragment_avatar_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required view is missing the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Needs a root containing every required id somewhere below it; findChildViewById looks only at
   * descendants, never at rootView itself. The ConstraintLayout cast happens only after all 40
   * lookups pass, so a wrong root type surfaces as ClassCastException at the very end.
   */
  @NonNull
  public static FragmentAvatarMallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block in place of nested ifs: every failed check breaks to the code after the block,
    // while a full pass returns from inside it, so that code runs only when a view is missing.
    missingId: {
      id = R.id.avatar_mall_center_container;
      // findChildViewById is generic and its result is cast to the declared type at this
      // assignment, so a view found under this id but of an unrelated class throws
      // ClassCastException instead of yielding null.
      ConstraintLayout avatarMallCenterContainer = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant carries the id; because id was set just before, it still names
      // avatar_mall_center_container when the block is left here.
      if (avatarMallCenterContainer == null) {
        break missingId;
      }

      id = R.id.avatar_mall_clothing_single_recycler;
      RecyclerView avatarMallClothingSingleRecycler = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallClothingSingleRecycler == null) {
        break missingId;
      }

      id = R.id.avatar_mall_clothing_single_recycler_empty;
      LinearLayout avatarMallClothingSingleRecyclerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallClothingSingleRecyclerEmpty == null) {
        break missingId;
      }

      id = R.id.avatar_mall_coin;
      TextView avatarMallCoin = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallCoin == null) {
        break missingId;
      }

      id = R.id.avatar_mall_divider;
      View avatarMallDivider = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallDivider == null) {
        break missingId;
      }

      // Order decides the report: when avatar_mall_filter and avatar_mall_filter_icon are both
      // absent, the block is left here first, so only avatar_mall_filter is named and the later
      // absence goes unreported.
      id = R.id.avatar_mall_filter;
      ConstraintLayout avatarMallFilter = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallFilter == null) {
        break missingId;
      }

      id = R.id.avatar_mall_filter_container;
      HintBubbleView avatarMallFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallFilterContainer == null) {
        break missingId;
      }

      id = R.id.avatar_mall_filter_icon;
      ImageView avatarMallFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallFilterIcon == null) {
        break missingId;
      }

      id = R.id.avatar_mall_filter_recycler;
      RecyclerView avatarMallFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallFilterRecycler == null) {
        break missingId;
      }

      id = R.id.avatar_mall_filter_txt;
      TextView avatarMallFilterTxt = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallFilterTxt == null) {
        break missingId;
      }

      id = R.id.avatar_mall_group_view_pager;
      ViewPager2 avatarMallGroupViewPager = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallGroupViewPager == null) {
        break missingId;
      }

      id = R.id.avatar_mall_guide_3;
      HintBubbleView avatarMallGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallGuide3 == null) {
        break missingId;
      }

      id = R.id.avatar_mall_guide_click;
      View avatarMallGuideClick = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallGuideClick == null) {
        break missingId;
      }

      id = R.id.avatar_mall_indicator_txt;
      TextView avatarMallIndicatorTxt = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallIndicatorTxt == null) {
        break missingId;
      }

      // Declared as plain View, so any widget class under avatar_mall_left_btn is accepted; only
      // its presence is checked.
      id = R.id.avatar_mall_left_btn;
      View avatarMallLeftBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallLeftBtn == null) {
        break missingId;
      }

      id = R.id.avatar_mall_left_coin;
      TextView avatarMallLeftCoin = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallLeftCoin == null) {
        break missingId;
      }

      id = R.id.avatar_mall_left_icon;
      ImageView avatarMallLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallLeftIcon == null) {
        break missingId;
      }

      id = R.id.avatar_mall_left_name;
      TextView avatarMallLeftName = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallLeftName == null) {
        break missingId;
      }

      id = R.id.avatar_mall_left_tag;
      TextView avatarMallLeftTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallLeftTag == null) {
        break missingId;
      }

      id = R.id.avatar_mall_menu_recycler;
      RecyclerView avatarMallMenuRecycler = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallMenuRecycler == null) {
        break missingId;
      }

      id = R.id.avatar_mall_right_btn;
      View avatarMallRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallRightBtn == null) {
        break missingId;
      }

      id = R.id.avatar_mall_right_coin;
      TextView avatarMallRightCoin = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallRightCoin == null) {
        break missingId;
      }

      id = R.id.avatar_mall_right_icon;
      ImageView avatarMallRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallRightIcon == null) {
        break missingId;
      }

      id = R.id.avatar_mall_right_name;
      TextView avatarMallRightName = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallRightName == null) {
        break missingId;
      }

      id = R.id.avatar_mall_right_tag;
      TextView avatarMallRightTag = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallRightTag == null) {
        break missingId;
      }

      id = R.id.avatar_mall_top_info;
      TextView avatarMallTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallTopInfo == null) {
        break missingId;
      }

      id = R.id.avatar_mall_top_select_to_select;
      TextView avatarMallTopSelectToSelect = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallTopSelectToSelect == null) {
        break missingId;
      }

      id = R.id.avatar_mall_top_select_user_avatar;
      ImageView avatarMallTopSelectUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallTopSelectUserAvatar == null) {
        break missingId;
      }

      // findChildViewById searches every level below rootView, so lookups never need to start from
      // an intermediate container such as this one.
      id = R.id.avatar_mall_top_select_user_container;
      ConstraintLayout avatarMallTopSelectUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallTopSelectUserContainer == null) {
        break missingId;
      }

      id = R.id.avatar_mall_top_select_user_left;
      TextView avatarMallTopSelectUserLeft = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallTopSelectUserLeft == null) {
        break missingId;
      }

      id = R.id.avatar_mall_top_select_user_name;
      TextView avatarMallTopSelectUserName = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallTopSelectUserName == null) {
        break missingId;
      }

      id = R.id.avatar_mall_top_state_no_avatar;
      View avatarMallTopStateNoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallTopStateNoAvatar == null) {
        break missingId;
      }

      id = R.id.avatar_mall_top_state_no_avatar_start;
      AvatarMallStateView avatarMallTopStateNoAvatarStart = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallTopStateNoAvatarStart == null) {
        break missingId;
      }

      id = R.id.avatar_mall_load_ing_progress;
      AvatarMallLoadingProgressView avatarMallLoadIngProgress = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallLoadIngProgress == null) {
        break missingId;
      }

      id = R.id.avatar_mall_single_team_view;
      AvatarMallTeamView avatarMallSingleTeamView = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallSingleTeamView == null) {
        break missingId;
      }

      id = R.id.avatar_mall_left_btn_name;
      TextView avatarMallLeftBtnName = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallLeftBtnName == null) {
        break missingId;
      }

      id = R.id.avatar_mall_left_btn_icon;
      ImageView avatarMallLeftBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallLeftBtnIcon == null) {
        break missingId;
      }

      id = R.id.avatar_mall_right_btn_name;
      TextView avatarMallRightBtnName = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallRightBtnName == null) {
        break missingId;
      }

      id = R.id.avatar_mall_right_btn_icon;
      ImageView avatarMallRightBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallRightBtnIcon == null) {
        break missingId;
      }

      // Last of the 40 lookups; if only this view is absent, the other 39 were found and the
      // report names avatar_mall_clothes_remove_to_select.
      id = R.id.avatar_mall_clothes_remove_to_select;
      View avatarMallClothesRemoveToSelect = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallClothesRemoveToSelect == null) {
        break missingId;
      }

      // Reached only after all 40 lookups succeeded, so no argument here is null.
      return new FragmentAvatarMallBinding((ConstraintLayout) rootView,
          avatarMallCenterContainer, avatarMallClothingSingleRecycler,
          avatarMallClothingSingleRecyclerEmpty, avatarMallCoin, avatarMallDivider,
          avatarMallFilter, avatarMallFilterContainer, avatarMallFilterIcon,
          avatarMallFilterRecycler, avatarMallFilterTxt, avatarMallGroupViewPager,
          avatarMallGuide3, avatarMallGuideClick, avatarMallIndicatorTxt, avatarMallLeftBtn,
          avatarMallLeftCoin, avatarMallLeftIcon, avatarMallLeftName, avatarMallLeftTag,
          avatarMallMenuRecycler, avatarMallRightBtn, avatarMallRightCoin, avatarMallRightIcon,
          avatarMallRightName, avatarMallRightTag, avatarMallTopInfo, avatarMallTopSelectToSelect,
          avatarMallTopSelectUserAvatar, avatarMallTopSelectUserContainer,
          avatarMallTopSelectUserLeft, avatarMallTopSelectUserName,
          avatarMallTopStateNoAvatar, avatarMallTopStateNoAvatarStart, avatarMallLoadIngProgress, avatarMallSingleTeamView, avatarMallLeftBtnName, avatarMallLeftBtnIcon, avatarMallRightBtnName, avatarMallRightBtnIcon, avatarMallClothesRemoveToSelect);
    }
    // getResourceName gives the full "package:type/entry" form. For example,
    // "com.telmezo.android.renvolix:id/avatar_mall_coin" is reported when avatar_mall_coin is the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined by concat to the resource name, for example "Missing
    // required view with ID: com.telmezo.android.renvolix:id/avatar_mall_divider" when
    // avatar_mall_divider is the first id not found. The String named missingId does not clash
    // with the block label, as Java keeps labels and variables apart.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
