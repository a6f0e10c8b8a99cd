/*
 * Binds the fragment_sing_practise_new layout, whose root is a LinearLayout, to ten typed fields.
 * One of them is not a view but a nested ToolbarTextNewBinding, built from the view found under
 * singPractiseToolbar. bind checks the ids in order, builds the toolbar binding as soon as its
 * view is found, and goes on to the later ids only if that succeeds. A missing id raises an
 * exception that names it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.song.load.SongLoadTipView;
import com.telmezo.basic.view.lyric.KaraLyricSelectView;

public final class FragmentSingPractiseNewBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to it, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both containers below are full layouts, so their children are reachable only through these
   * views, not as fields of this binding.
   */
  @NonNull
  public final ConstraintLayout clipBottomContainer;

  @NonNull
  public final TextView clipBtn;

  @NonNull
  public final KaraLyricSelectView lyricSelectView;

  @NonNull
  public final LinearLayout practiseBottomContainer;

  @NonNull
  public final TextView singAllBtn;

  /**
   * Holds the nested binding rather than a view; reach the toolbar's own children through its
   * fields and the toolbar view through its getRoot.
   */
  @NonNull
  public final ToolbarTextNewBinding singPractiseToolbar;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView textStop;

  @NonNull
  public final SongLoadTipView topHintView;

  /**
   * Private; only bind creates instances, once each child and the nested toolbar binding exist.
   */
  private FragmentSingPractiseNewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clipBottomContainer, @NonNull TextView clipBtn,
      @NonNull KaraLyricSelectView lyricSelectView, @NonNull LinearLayout practiseBottomContainer,
      @NonNull TextView singAllBtn, @NonNull ToolbarTextNewBinding singPractiseToolbar,
      @NonNull View statusBarView, @NonNull TextView textOk, @NonNull TextView textStop,
      @NonNull SongLoadTipView topHintView) {
    this.rootView = rootView;
    this.clipBottomContainer = clipBottomContainer;
    this.clipBtn = clipBtn;
    this.lyricSelectView = lyricSelectView;
    this.practiseBottomContainer = practiseBottomContainer;
    this.singAllBtn = singAllBtn;
    this.singPractiseToolbar = singPractiseToolbar;
    this.statusBarView = statusBarView;
    this.textOk = textOk;
    this.textStop = textStop;
    this.topHintView = topHintView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingPractiseNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied until a container supplies
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingPractiseNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create fitting LayoutParams; attaching is done
    // separately, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sing_practise_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingPractiseNewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which names it in the exception.
    int id;
    // The block is left either by the return at its end or by a break that carries the failing id
    // to the throw.
    missingId: {
      id = R.id.clip_bottom_container;
      ConstraintLayout clipBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clipBottomContainer == null) {
        break missingId;
      }

      id = R.id.clipBtn;
      TextView clipBtn = ViewBindings.findChildViewById(rootView, id);
      if (clipBtn == null) {
        break missingId;
      }

      id = R.id.lyricSelectView;
      KaraLyricSelectView lyricSelectView = ViewBindings.findChildViewById(rootView, id);
      if (lyricSelectView == null) {
        break missingId;
      }

      id = R.id.practiseBottomContainer;
      LinearLayout practiseBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (practiseBottomContainer == null) {
        break missingId;
      }

      id = R.id.singAllBtn;
      TextView singAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (singAllBtn == null) {
        break missingId;
      }

      id = R.id.singPractiseToolbar;
      // Looked up as a plain View because the typed binding is built from it on the next line.
      View singPractiseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (singPractiseToolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarTextNewBinding.bind propagates from here, before statusBarView
      // and the ids after it are checked, and without this method's missing-id message.
      ToolbarTextNewBinding binding_singPractiseToolbar = ToolbarTextNewBinding.bind(singPractiseToolbar);

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.text_stop;
      TextView textStop = ViewBindings.findChildViewById(rootView, id);
      if (textStop == null) {
        break missingId;
      }

      id = R.id.topHintView;
      SongLoadTipView topHintView = ViewBindings.findChildViewById(rootView, id);
      if (topHintView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and the nested binding is passed in place of the raw
      // toolbar view.
      return new FragmentSingPractiseNewBinding((LinearLayout) rootView, clipBottomContainer,
          clipBtn, lyricSelectView, practiseBottomContainer, singAllBtn,
          binding_singPractiseToolbar, statusBarView, textOk, textStop, topHintView);
    }
    // Example: without text_stop, the loop breaks with id set to R.id.text_stop, and the message
    // ends with :id/text_stop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
