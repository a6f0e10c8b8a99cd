/*
 * Gives typed access to ten views of the fragment_avatar_suit layout under a ConstraintLayout
 * root. Five of them form a filter area: an icon, a nested ConstraintLayout, a HintBubbleView, a
 * RecyclerView and a text. The others are a Group, a LinearLayout, two texts and a ViewPager2.
 * Inflation always ends in bind, which finds each id under the root in a set order. It then either
 * builds the binding or throws a NullPointerException naming the first id that is absent.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class FragmentAvatarSuitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarMallFilterIcon;

  /**
   * A ConstraintLayout nested inside the root; it is found by its own id, separate from the root
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout avatarSuitFilter;

  /**
   * The type comes from the com.telmezo.basic.view package, so renaming that class requires
   * matching changes in the layout and in the lookup below.
   */
  @NonNull
  public final HintBubbleView avatarSuitFilterContainer;

  @NonNull
  public final RecyclerView avatarSuitFilterRecycler;

  @NonNull
  public final TextView avatarSuitFilterTxt;

  /**
   * An androidx Group is a ConstraintLayout helper: setting its visibility changes every view it
   * references, so it is looked up like a view even though it draws nothing itself.
   */
  @NonNull
  public final Group groupMall;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvJumpMall;

  @NonNull
  public final TextView tvSuitLabel;

  @NonNull
  public final ViewPager2 vpSuit;

  /**
   * Called only from bind once all ten lookups have passed; each argument goes one to one into the
   * field of the same name.
   */
  private FragmentAvatarSuitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarMallFilterIcon, @NonNull ConstraintLayout avatarSuitFilter,
      @NonNull HintBubbleView avatarSuitFilterContainer,
      @NonNull RecyclerView avatarSuitFilterRecycler, @NonNull TextView avatarSuitFilterTxt,
      @NonNull Group groupMall, @NonNull LinearLayout llEmpty, @NonNull TextView tvJumpMall,
      @NonNull TextView tvSuitLabel, @NonNull ViewPager2 vpSuit) {
    this.rootView = rootView;
    this.avatarMallFilterIcon = avatarMallFilterIcon;
    this.avatarSuitFilter = avatarSuitFilter;
    this.avatarSuitFilterContainer = avatarSuitFilterContainer;
    this.avatarSuitFilterRecycler = avatarSuitFilterRecycler;
    this.avatarSuitFilterTxt = avatarSuitFilterTxt;
    this.groupMall = groupMall;
    this.llEmpty = llEmpty;
    this.tvJumpMall = tvJumpMall;
    this.tvSuitLabel = tvSuitLabel;
    this.vpSuit = vpSuit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container layout params are applied and the root is not
   * attached.
   */
  @NonNull
  public static FragmentAvatarSuitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvatarSuitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added below only when asked, and attachToParent set
    // to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_avatar_suit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvatarSuitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in alphabetical order. If ll_empty and vp_suit are both missing, the break
      // happens at ll_empty, and only that name reaches the message.
      id = R.id.avatar_mall_filter_icon;
      ImageView avatarMallFilterIcon = ViewBindings.findChildViewById(rootView, id);
      if (avatarMallFilterIcon == null) {
        break missingId;
      }

      id = R.id.avatar_suit_filter;
      ConstraintLayout avatarSuitFilter = ViewBindings.findChildViewById(rootView, id);
      if (avatarSuitFilter == null) {
        break missingId;
      }

      id = R.id.avatar_suit_filter_container;
      HintBubbleView avatarSuitFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarSuitFilterContainer == null) {
        break missingId;
      }

      id = R.id.avatar_suit_filter_recycler;
      RecyclerView avatarSuitFilterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (avatarSuitFilterRecycler == null) {
        break missingId;
      }

      id = R.id.avatar_suit_filter_txt;
      TextView avatarSuitFilterTxt = ViewBindings.findChildViewById(rootView, id);
      if (avatarSuitFilterTxt == null) {
        break missingId;
      }

      id = R.id.group_mall;
      // A Group is found by id like any child, so a layout that drops the Group element fails here
      // even though no visible view is lost.
      Group groupMall = ViewBindings.findChildViewById(rootView, id);
      if (groupMall == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_jump_mall;
      TextView tvJumpMall = ViewBindings.findChildViewById(rootView, id);
      if (tvJumpMall == null) {
        break missingId;
      }

      id = R.id.tv_suit_label;
      TextView tvSuitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSuitLabel == null) {
        break missingId;
      }

      id = R.id.vp_suit;
      ViewPager2 vpSuit = ViewBindings.findChildViewById(rootView, id);
      if (vpSuit == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws a ClassCastException
      // here, after all ten lookups have passed.
      return new FragmentAvatarSuitBinding((ConstraintLayout) rootView, avatarMallFilterIcon,
          avatarSuitFilter, avatarSuitFilterContainer, avatarSuitFilterRecycler,
          avatarSuitFilterTxt, groupMall, llEmpty, tvJumpMall, tvSuitLabel, vpSuit);
    }
    // getResourceName turns the int id into a readable name, for example
    // "com.telmezo.android.renvolix:id/vp_suit", before it is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
