/*
 * Binds an ImageView and a rank TextView that layout_game_live_feed_record places directly into a
 * caller-supplied parent. The parent itself is the root, so getRoot returns the parent and not a
 * view created here. inflate requires that parent, attaches the layout's contents into it, then
 * binds by searching beneath it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutGameLiveFeedRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final TextView tvRankNum;

  private LayoutGameLiveFeedRecordBinding(@NonNull View rootView, @NonNull ImageView ivRecord,
      @NonNull TextView tvRankNum) {
    this.rootView = rootView;
    this.ivRecord = ivRecord;
    this.tvRankNum = tvRankNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this two-argument inflate exists, since the layout cannot be created without a parent to
   * receive its views.
   */
  @NonNull
  public static LayoutGameLiveFeedRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked by hand so a null parent fails with a clear message before any inflation is
    // attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they exist beneath it
    // when bind searches.
    inflater.inflate(R.layout.layout_game_live_feed_record, parent);
    // parent becomes the binding's root, so getRoot returns the caller's own ViewGroup.
    return bind(parent);
  }

  @NonNull
  public static LayoutGameLiveFeedRecordBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.tv_rank_num;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      // The root is stored as plain View with no cast, so any view type passed to bind is accepted
      // as long as both children are found.
      return new LayoutGameLiveFeedRecordBinding(rootView, ivRecord, tvRankNum);
    }
    // id names whichever of iv_record or tv_rank_num failed first; iv_record is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
