/*
 * Holds typed references to the views of the item_song_home_entry layout, so callers can reach
 * them without repeated lookups. A binding is made either by inflate, which builds the layout and
 * then calls bind, or by calling bind directly on a view already built from that layout. bind
 * looks up twelve child views by ID in a fixed order and fails fast on the first one that is
 * absent. The root, which must be a ConstraintLayout, fills both the private root field and
 * entryRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class ItemSongHomeEntryBinding implements ViewBinding {
  /**
   * Backs getRoot and is read nowhere else in this class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGameEntry;

  @NonNull
  public final CftConstraintLayout clNormalEntry;

  @NonNull
  public final Space dotGuide;

  @NonNull
  public final TextView entryGameSubtitle;

  @NonNull
  public final TextView entryGameTitle;

  /**
   * This is the root view itself, not a child: bind passes the cast root both here and to
   * rootView, so the two fields refer to one object.
   */
  @NonNull
  public final ConstraintLayout entryRoot;

  @NonNull
  public final RoundCornerImageView ivEntry;

  @NonNull
  public final ImageView ivEntryNew;

  @NonNull
  public final ShapeableImageView ivGameBg;

  @NonNull
  public final TextView tvEntry;

  @NonNull
  public final TextView tvEntryDot;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final View vEntryRedDot;

  private ItemSongHomeEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGameEntry, @NonNull CftConstraintLayout clNormalEntry,
      @NonNull Space dotGuide, @NonNull TextView entryGameSubtitle,
      @NonNull TextView entryGameTitle, @NonNull ConstraintLayout entryRoot,
      @NonNull RoundCornerImageView ivEntry, @NonNull ImageView ivEntryNew,
      @NonNull ShapeableImageView ivGameBg, @NonNull TextView tvEntry, @NonNull TextView tvEntryDot,
      @NonNull TextView tvOnline, @NonNull View vEntryRedDot) {
    this.rootView = rootView;
    this.clGameEntry = clGameEntry;
    this.clNormalEntry = clNormalEntry;
    this.dotGuide = dotGuide;
    this.entryGameSubtitle = entryGameSubtitle;
    this.entryGameTitle = entryGameTitle;
    this.entryRoot = entryRoot;
    this.ivEntry = ivEntry;
    this.ivEntryNew = ivEntryNew;
    this.ivGameBg = ivGameBg;
    this.tvEntry = tvEntry;
    this.tvEntryDot = tvEntryDot;
    this.tvOnline = tvOnline;
    this.vEntryRedDot = vEntryRedDot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongHomeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent until a caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongHomeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent is used only to build layout params, and
    // attaching is done by addView below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_song_home_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongHomeEntryBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so after a break the error names the first missing
    // ID. For example, with ivEntry absent, id is R.id.ivEntry when control leaves the block.
    int id;
    // Each failed lookup breaks out to the error path below, while success returns from inside the
    // block, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.clGameEntry;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no descendant has the ID.
      ConstraintLayout clGameEntry = ViewBindings.findChildViewById(rootView, id);
      if (clGameEntry == null) {
        break missingId;
      }

      id = R.id.clNormalEntry;
      CftConstraintLayout clNormalEntry = ViewBindings.findChildViewById(rootView, id);
      if (clNormalEntry == null) {
        break missingId;
      }

      id = R.id.dot_guide;
      Space dotGuide = ViewBindings.findChildViewById(rootView, id);
      if (dotGuide == null) {
        break missingId;
      }

      id = R.id.entry_game_subtitle;
      TextView entryGameSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (entryGameSubtitle == null) {
        break missingId;
      }

      id = R.id.entry_game_title;
      TextView entryGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (entryGameTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the child search skips the root. A root
      // that is not a ConstraintLayout throws ClassCastException here, after the first five
      // lookups have passed.
      ConstraintLayout entryRoot = (ConstraintLayout) rootView;

      id = R.id.ivEntry;
      RoundCornerImageView ivEntry = ViewBindings.findChildViewById(rootView, id);
      if (ivEntry == null) {
        break missingId;
      }

      id = R.id.ivEntryNew;
      ImageView ivEntryNew = ViewBindings.findChildViewById(rootView, id);
      if (ivEntryNew == null) {
        break missingId;
      }

      id = R.id.iv_game_bg;
      ShapeableImageView ivGameBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGameBg == null) {
        break missingId;
      }

      id = R.id.tvEntry;
      TextView tvEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvEntry == null) {
        break missingId;
      }

      id = R.id.tvEntryDot;
      TextView tvEntryDot = ViewBindings.findChildViewById(rootView, id);
      if (tvEntryDot == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.vEntryRedDot;
      View vEntryRedDot = ViewBindings.findChildViewById(rootView, id);
      if (vEntryRedDot == null) {
        break missingId;
      }

      return new ItemSongHomeEntryBinding((ConstraintLayout) rootView, clGameEntry, clNormalEntry,
          dotGuide, entryGameSubtitle, entryGameTitle, entryRoot, ivEntry, ivEntryNew, ivGameBg,
          tvEntry, tvEntryDot, tvOnline, vEntryRedDot);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the exception text
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
