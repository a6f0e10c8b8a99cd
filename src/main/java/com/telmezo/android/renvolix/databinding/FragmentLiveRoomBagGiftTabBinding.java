package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout {@code fragment_live_room_bag_gift_tab.xml}.
 *
 * <p>Note: Consider instead using the {@link FragmentLiveRoomBagGiftTabBinding#inflate LayoutInflater} method to instantiate
 * or {@link FragmentLiveRoomBagGiftTabBinding#bind(View)} to bind a view hierarchy to this class.
 * The convenience methods can handle extra steps such as setting the parent view and attaching
 * to the hierarchy.</p>
 *
 * @see androidx.viewbinding.ViewBindings
 */
public final class FragmentLiveRoomBagGiftTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view that will present a list of your data to the user. Can be used with any | {@code LayoutManager}.
   */
  @NonNull
  public final RecyclerView giftRv;

  @NonNull
  public final TextView tvNodata;

  /**
   * Instances are built only through bind.
   */
  private FragmentLiveRoomBagGiftTabBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView giftRv, @NonNull TextView tvNodata) {
    this.rootView = rootView;
    this.giftRv = giftRv;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@code fragment_live_room_bag_gift_tab.xml}.
   * @param inflater The LayoutInflater used to inflate the inflated view.
   *
   * @return A new instance of {@link FragmentLiveRoomBagGiftTabBinding}.
   */
  @NonNull
  public static FragmentLiveRoomBagGiftTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@code fragment_live_room_bag_gift_tab.xml}.
   * @param inflater The LayoutInflater used to inflate the inflated view.
   * @param parent The parent view the inflated hierarchy may be attached to.
   * @param attachToParent Whether the inflated hierarchy should be attached to the {@code parent} parameter.
   *
   * @return A new instance of {@link FragmentLiveRoomBagGiftTabBinding}.
   */
  @NonNull
  public static FragmentLiveRoomBagGiftTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with a parent but does not attach, so the parent still supplies layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(2131559160, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided {@code rootView} to a new instance of {@link FragmentLiveRoomBagGiftTabBinding}.
   *
   * @return A new instance of {@link FragmentLiveRoomBagGiftTabBinding} if {@code rootView} has the corresponding child views.
   */
  @NonNull
  public static FragmentLiveRoomBagGiftTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break reports the id of the view that is
    // missing.
    missingId: {
      id = 2131365369;
      RecyclerView giftRv = ViewBindings.findChildViewById(rootView, id);
      if (giftRv == null) {
        break missingId;
      }

      id = 2131373390;
      TextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // Assumes the root of the layout is a FrameLayout.
      return new FragmentLiveRoomBagGiftTabBinding((FrameLayout) rootView, giftRv, tvNodata);
    }
    // The id is resolved to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
