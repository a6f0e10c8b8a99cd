/*
 * Binds the activity_artist_personal layout's children to typed final fields, so callers reach the
 * header, tab indicator, pager, live-room, family and toolbar views without repeated lookups. A
 * caller can use either inflate method, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up each child in a fixed order. It either builds the binding with
 * every view found or throws, naming the first id it could not find. A built instance only holds
 * references and never queries the hierarchy again.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.ClipRectImageView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements ViewBinding so generic code can call getRoot. The root is typed as FrameLayout
 * because bind casts the view it is given to that class.
 */
public final class ActivityArtistPersonalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the very view passed to bind, not a child
   * found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ConstraintLayout artistHeader;

  @NonNull
  public final LottieAnimationView artistLottieView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final LinearLayout artistNameContainer;

  @NonNull
  public final ImageView artistOpenUrlArrow;

  @NonNull
  public final TextView artistOpenUrlBtn;

  @NonNull
  public final RoundCornerImageView artistOpenUrlIcon;

  @NonNull
  public final ClipRectImageView artistPersonBigBg;

  @NonNull
  public final MagicIndicator artistPersonalIndicator;

  @NonNull
  public final LinearLayout artistPersonalLayout;

  @NonNull
  public final ViewPager artistPersonalViewPager;

  @NonNull
  public final AvatarView artistUserAvatar;

  @NonNull
  public final ImageView artistUserKolIcon;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. bind wraps the
   * event_enter child with LayoutWidgetSongDetailEventEnterBinding.bind, so its inner views are
   * reached as this object's own fields.
   */
  @NonNull
  public final LayoutWidgetSongDetailEventEnterBinding eventEnter;

  @NonNull
  public final ConstraintLayout familyContainer;

  @NonNull
  public final LinearLayout familyHomeLayout;

  @NonNull
  public final LinearLayout familyJoinLayout;

  @NonNull
  public final TextView liveRoomCountTv;

  @NonNull
  public final RoundCornerImageView liveRoomIv;

  @NonNull
  public final RelativeLayout liveRoomLayout;

  @NonNull
  public final TextView liveRoomNameTv;

  @NonNull
  public final AppCompatImageView rightArrowView;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarMore;

  @NonNull
  public final ConstraintLayout viewpagerContainer;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The constructor only stores references and checks nothing itself.
   */
  private ActivityArtistPersonalBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull ConstraintLayout artistHeader,
      @NonNull LottieAnimationView artistLottieView, @NonNull TextView artistName,
      @NonNull LinearLayout artistNameContainer, @NonNull ImageView artistOpenUrlArrow,
      @NonNull TextView artistOpenUrlBtn, @NonNull RoundCornerImageView artistOpenUrlIcon,
      @NonNull ClipRectImageView artistPersonBigBg,
      @NonNull MagicIndicator artistPersonalIndicator, @NonNull LinearLayout artistPersonalLayout,
      @NonNull ViewPager artistPersonalViewPager, @NonNull AvatarView artistUserAvatar,
      @NonNull ImageView artistUserKolIcon, @NonNull LayoutWidgetSongDetailEventEnterBinding eventEnter,
      @NonNull ConstraintLayout familyContainer, @NonNull LinearLayout familyHomeLayout,
      @NonNull LinearLayout familyJoinLayout, @NonNull TextView liveRoomCountTv,
      @NonNull RoundCornerImageView liveRoomIv, @NonNull RelativeLayout liveRoomLayout,
      @NonNull TextView liveRoomNameTv, @NonNull AppCompatImageView rightArrowView,
      @NonNull FrameLayout toolbar, @NonNull ImageView toolbarBack, @NonNull ImageView toolbarMore,
      @NonNull ConstraintLayout viewpagerContainer) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.artistHeader = artistHeader;
    this.artistLottieView = artistLottieView;
    this.artistName = artistName;
    this.artistNameContainer = artistNameContainer;
    this.artistOpenUrlArrow = artistOpenUrlArrow;
    this.artistOpenUrlBtn = artistOpenUrlBtn;
    this.artistOpenUrlIcon = artistOpenUrlIcon;
    this.artistPersonBigBg = artistPersonBigBg;
    this.artistPersonalIndicator = artistPersonalIndicator;
    this.artistPersonalLayout = artistPersonalLayout;
    this.artistPersonalViewPager = artistPersonalViewPager;
    this.artistUserAvatar = artistUserAvatar;
    this.artistUserKolIcon = artistUserKolIcon;
    this.eventEnter = eventEnter;
    this.familyContainer = familyContainer;
    this.familyHomeLayout = familyHomeLayout;
    this.familyJoinLayout = familyJoinLayout;
    this.liveRoomCountTv = liveRoomCountTv;
    this.liveRoomIv = liveRoomIv;
    this.liveRoomLayout = liveRoomLayout;
    this.liveRoomNameTv = liveRoomNameTv;
    this.rightArrowView = rightArrowView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarMore = toolbarMore;
    this.viewpagerContainer = viewpagerContainer;
  }

  /**
   * Returns the root that was passed to bind. For a binding made by inflate, this is the newly
   * inflated view, which is attached to the parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the root element's layout_* attributes
   * yield no layout params and the view comes back detached, so the caller must put getRoot() into
   * a hierarchy itself, for example with setContentView.
   */
  @NonNull
  public static ActivityArtistPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the parent only supplies layout params, and adds
   * the view itself when attachToParent is true. Either way there is one path ending in bind. A
   * true attachToParent needs a non-null parent, because parent.addView is called directly.
   */
  @NonNull
  public static ActivityArtistPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_artist_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if bind throws, the inflated view has already been added to the
    // parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches the descendants of rootView
   * but not rootView itself. Its generic result is cast to the local's declared type on
   * assignment, so a view of the wrong class throws ClassCastException there rather than giving
   * null. The order of the steps decides which id is reported when several are absent: if
   * artist_name and toolbar are both missing, the block breaks at artist_name and only that name
   * reaches the message.
   */
  @NonNull
  public static ActivityArtistPersonalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still set for the error message below.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.artist_header;
      ConstraintLayout artistHeader = ViewBindings.findChildViewById(rootView, id);
      if (artistHeader == null) {
        break missingId;
      }

      id = R.id.artist_lottie_view;
      LottieAnimationView artistLottieView = ViewBindings.findChildViewById(rootView, id);
      if (artistLottieView == null) {
        break missingId;
      }

      id = R.id.artist_name;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.artist_name_container;
      LinearLayout artistNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (artistNameContainer == null) {
        break missingId;
      }

      id = R.id.artist_open_url_arrow;
      ImageView artistOpenUrlArrow = ViewBindings.findChildViewById(rootView, id);
      if (artistOpenUrlArrow == null) {
        break missingId;
      }

      id = R.id.artist_open_url_btn;
      TextView artistOpenUrlBtn = ViewBindings.findChildViewById(rootView, id);
      if (artistOpenUrlBtn == null) {
        break missingId;
      }

      id = R.id.artist_open_url_icon;
      RoundCornerImageView artistOpenUrlIcon = ViewBindings.findChildViewById(rootView, id);
      if (artistOpenUrlIcon == null) {
        break missingId;
      }

      id = R.id.artist_person_big_bg;
      ClipRectImageView artistPersonBigBg = ViewBindings.findChildViewById(rootView, id);
      if (artistPersonBigBg == null) {
        break missingId;
      }

      id = R.id.artist_personal_indicator;
      MagicIndicator artistPersonalIndicator = ViewBindings.findChildViewById(rootView, id);
      if (artistPersonalIndicator == null) {
        break missingId;
      }

      id = R.id.artist_personal_layout;
      LinearLayout artistPersonalLayout = ViewBindings.findChildViewById(rootView, id);
      if (artistPersonalLayout == null) {
        break missingId;
      }

      id = R.id.artist_personal_view_pager;
      ViewPager artistPersonalViewPager = ViewBindings.findChildViewById(rootView, id);
      if (artistPersonalViewPager == null) {
        break missingId;
      }

      id = R.id.artist_user_avatar;
      AvatarView artistUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (artistUserAvatar == null) {
        break missingId;
      }

      id = R.id.artist_user_kol_icon;
      ImageView artistUserKolIcon = ViewBindings.findChildViewById(rootView, id);
      if (artistUserKolIcon == null) {
        break missingId;
      }

      id = R.id.event_enter;
      View eventEnter = ViewBindings.findChildViewById(rootView, id);
      if (eventEnter == null) {
        break missingId;
      }
      // The nested bind runs right after event_enter is found and before family_container is
      // checked. Any exception it throws propagates at once, leaving the remaining views unchecked
      // and skipping the message built below.
      LayoutWidgetSongDetailEventEnterBinding binding_eventEnter = LayoutWidgetSongDetailEventEnterBinding.bind(eventEnter);

      id = R.id.family_container;
      ConstraintLayout familyContainer = ViewBindings.findChildViewById(rootView, id);
      if (familyContainer == null) {
        break missingId;
      }

      id = R.id.family_home_layout;
      LinearLayout familyHomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyHomeLayout == null) {
        break missingId;
      }

      id = R.id.family_join_layout;
      LinearLayout familyJoinLayout = ViewBindings.findChildViewById(rootView, id);
      if (familyJoinLayout == null) {
        break missingId;
      }

      id = R.id.live_room_count_tv;
      TextView liveRoomCountTv = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomCountTv == null) {
        break missingId;
      }

      id = R.id.live_room_iv;
      RoundCornerImageView liveRoomIv = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomIv == null) {
        break missingId;
      }

      id = R.id.live_room_layout;
      RelativeLayout liveRoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomLayout == null) {
        break missingId;
      }

      id = R.id.live_room_name_tv;
      TextView liveRoomNameTv = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomNameTv == null) {
        break missingId;
      }

      id = R.id.right_arrow_view;
      AppCompatImageView rightArrowView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowView == null) {
        break missingId;
      }

      // This id comes from tech.renlefen.mgp.wrapper.R.id, not from the app's R. The toolbar in the
      // layout must carry that same id value, or this lookup breaks out.
      id = tech.renlefen.mgp.wrapper.R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_more;
      ImageView toolbarMore = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMore == null) {
        break missingId;
      }

      id = R.id.viewpager_container;
      ConstraintLayout viewpagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view. The cast needs the layout's root
      // element to be a FrameLayout; otherwise ClassCastException is thrown even though all
      // children were found.
      return new ActivityArtistPersonalBinding((FrameLayout) rootView, appbar, artistHeader,
          artistLottieView, artistName, artistNameContainer, artistOpenUrlArrow, artistOpenUrlBtn,
          artistOpenUrlIcon, artistPersonBigBg, artistPersonalIndicator, artistPersonalLayout,
          artistPersonalViewPager, artistUserAvatar, artistUserKolIcon, binding_eventEnter,
          familyContainer, familyHomeLayout, familyJoinLayout, liveRoomCountTv, liveRoomIv,
          liveRoomLayout, liveRoomNameTv, rightArrowView, toolbar, toolbarBack, toolbarMore,
          viewpagerContainer);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message shows
    // something like :id/appbar instead of a raw number. If the id has no entry in these
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception, never a binding with a null field. Any built instance therefore
    // has every public field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
