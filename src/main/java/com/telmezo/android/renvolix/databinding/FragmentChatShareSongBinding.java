/*
 * Gives typed, final references to the views of the fragment_chat_share_song layout: a
 * LinearLayout root and six required children, among them a ViewPager, a MagicIndicator and a
 * HintBubbleView. Both inflate methods end in bind, and bind can also be called on a root that was
 * inflated elsewhere. bind looks each child up by ID below the root. It calls the private
 * constructor only once all six are found, so a built instance never holds a null view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentChatShareSongBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts it rather than looking it up, so the layout must have a
   * LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout closeShare;

  @NonNull
  public final View closeShareArea;

  @NonNull
  public final ImageView closeShareArrow;

  @NonNull
  public final HintBubbleView shareMvTip;

  @NonNull
  public final MagicIndicator songShareIndicator;

  @NonNull
  public final ViewPager songShareViewPager;

  /**
   * Private so that every instance comes from bind, after each view has been checked for null.
   */
  private FragmentChatShareSongBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout closeShare, @NonNull View closeShareArea,
      @NonNull ImageView closeShareArrow, @NonNull HintBubbleView shareMvTip,
      @NonNull MagicIndicator songShareIndicator, @NonNull ViewPager songShareViewPager) {
    this.rootView = rootView;
    this.closeShare = closeShare;
    this.closeShareArea = closeShareArea;
    this.closeShareArrow = closeShareArrow;
    this.shareMvTip = shareMvTip;
    this.songShareIndicator = songShareIndicator;
    this.songShareViewPager = songShareViewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatShareSongBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout width and height attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatShareSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make layout params from the root's layout
    // attributes. Attaching stays false and is done by addView below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_share_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatShareSongBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.close_share;
      FrameLayout closeShare = ViewBindings.findChildViewById(rootView, id);
      if (closeShare == null) {
        break missingId;
      }

      id = R.id.close_share_area;
      View closeShareArea = ViewBindings.findChildViewById(rootView, id);
      if (closeShareArea == null) {
        break missingId;
      }

      id = R.id.close_share_arrow;
      ImageView closeShareArrow = ViewBindings.findChildViewById(rootView, id);
      if (closeShareArrow == null) {
        break missingId;
      }

      id = R.id.share_mv_tip;
      HintBubbleView shareMvTip = ViewBindings.findChildViewById(rootView, id);
      if (shareMvTip == null) {
        break missingId;
      }

      id = R.id.song_share_indicator;
      MagicIndicator songShareIndicator = ViewBindings.findChildViewById(rootView, id);
      if (songShareIndicator == null) {
        break missingId;
      }

      id = R.id.song_share_viewPager;
      ViewPager songShareViewPager = ViewBindings.findChildViewById(rootView, id);
      if (songShareViewPager == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even after all six
      // children were found.
      return new FragmentChatShareSongBinding((LinearLayout) rootView, closeShare, closeShareArea,
          closeShareArrow, shareMvTip, songShareIndicator, songShareViewPager);
    }
    // After a break, id still holds the failed ID. If close_share and close_share_area exist but
    // close_share_arrow does not, the message ends with the package name and
    // :id/close_share_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
