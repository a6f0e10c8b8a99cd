/*
 * Binds the ten child views of the dialog_song_rank_instruct layout, a close view plus nine
 * TextViews, to public fields. inflate builds the tree and passes the detached root to bind. bind
 * resolves the ids in a fixed order inside a labelled block, and on the first miss it leaves the
 * block and throws a NullPointerException naming that id. A successful bind returns through the
 * private constructor with every field set.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code dialog_song_rank_instruct.xml}
 */
public final class DialogSongRankInstructBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed View, so the layout may use any view class for btn_close. The TextView fields below
   * instead require a TextView or a subclass.
   */
  @NonNull
  public final View btnClose;

  /**
   * rankInstruct1 to rankInstruct8 are each bound from the id with the same number, rank_instruct1
   * to rank_instruct8. Keep names and ids paired when changing them, because bind and the
   * constructor both list them by position.
   */
  @NonNull
  public final TextView rankInstruct1;

  @NonNull
  public final TextView rankInstruct2;

  @NonNull
  public final TextView rankInstruct3;

  @NonNull
  public final TextView rankInstruct4;

  @NonNull
  public final TextView rankInstruct5;

  @NonNull
  public final TextView rankInstruct6;

  @NonNull
  public final TextView rankInstruct7;

  @NonNull
  public final TextView rankInstruct8;

  @NonNull
  public final TextView rankInstructSmallTitle;

  private DialogSongRankInstructBinding(@NonNull FrameLayout rootView, @NonNull View btnClose, @NonNull TextView rankInstruct1, @NonNull TextView rankInstruct2, @NonNull TextView rankInstruct3, @NonNull TextView rankInstruct4, @NonNull TextView rankInstruct5, @NonNull TextView rankInstruct6, @NonNull TextView rankInstruct7, @NonNull TextView rankInstruct8, @NonNull TextView rankInstructSmallTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rankInstruct1 = rankInstruct1;
    this.rankInstruct2 = rankInstruct2;
    this.rankInstruct3 = rankInstruct3;
    this.rankInstruct4 = rankInstruct4;
    this.rankInstruct5 = rankInstruct5;
    this.rankInstruct6 = rankInstruct6;
    this.rankInstruct7 = rankInstruct7;
    this.rankInstruct8 = rankInstruct8;
    this.rankInstructSmallTitle = rankInstructSmallTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSongRankInstructBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSongRankInstructBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root that bind
    // expects, not the parent. Passing attachToParent as true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_song_rank_instruct, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSongRankInstructBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so when a break leaves the block it names the failed lookup. For
    // example, with rank_instruct1 to rank_instruct4 present and rank_instruct5 absent, the fifth
    // lookup breaks with id equal to R.id.rank_instruct5. Lookups 6 to 8 and the small title are
    // never tried, and the message names rank_instruct5.
    int id;
    missingId: {
      id = R.id.btn_close;
      View btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rank_instruct1;
      TextView rankInstruct1 = ViewBindings.findChildViewById(rootView, id);
      if (rankInstruct1 == null) {
        break missingId;
      }

      id = R.id.rank_instruct2;
      TextView rankInstruct2 = ViewBindings.findChildViewById(rootView, id);
      if (rankInstruct2 == null) {
        break missingId;
      }

      id = R.id.rank_instruct3;
      TextView rankInstruct3 = ViewBindings.findChildViewById(rootView, id);
      if (rankInstruct3 == null) {
        break missingId;
      }

      id = R.id.rank_instruct4;
      TextView rankInstruct4 = ViewBindings.findChildViewById(rootView, id);
      if (rankInstruct4 == null) {
        break missingId;
      }

      id = R.id.rank_instruct5;
      TextView rankInstruct5 = ViewBindings.findChildViewById(rootView, id);
      if (rankInstruct5 == null) {
        break missingId;
      }

      id = R.id.rank_instruct6;
      TextView rankInstruct6 = ViewBindings.findChildViewById(rootView, id);
      if (rankInstruct6 == null) {
        break missingId;
      }

      id = R.id.rank_instruct7;
      TextView rankInstruct7 = ViewBindings.findChildViewById(rootView, id);
      if (rankInstruct7 == null) {
        break missingId;
      }

      id = R.id.rank_instruct8;
      TextView rankInstruct8 = ViewBindings.findChildViewById(rootView, id);
      if (rankInstruct8 == null) {
        break missingId;
      }

      id = R.id.rank_instruct_small_title;
      TextView rankInstructSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankInstructSmallTitle == null) {
        break missingId;
      }

      // Reached only if all ten lookups succeed. The FrameLayout cast then requires the layout's
      // top element to be a FrameLayout.
      return new DialogSongRankInstructBinding((FrameLayout) rootView, btnClose, rankInstruct1, rankInstruct2, rankInstruct3, rankInstruct4, rankInstruct5, rankInstruct6, rankInstruct7, rankInstruct8, rankInstructSmallTitle);
    }
    // Only a break reaches this point, so the exception always describes the first missing id in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
