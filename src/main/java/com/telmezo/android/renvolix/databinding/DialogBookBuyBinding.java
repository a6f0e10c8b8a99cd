/*
 * Binds the layout R.layout.dialog_book_buy to typed fields. Either inflate overload loads the
 * layout and passes its root to bind, which looks up twelve child views by id in a fixed order and
 * stops at the first one it cannot find. The private constructor runs only after every lookup
 * succeeds, so a returned binding never holds a null field. A missing view ends in a
 * NullPointerException naming that view's resource, and the root must be a ConstraintLayout or the
 * cast in bind fails.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * Holds the root and one final reference per child view. All references are set once at
 * construction and are read directly by callers, with getRoot as the handle for the whole tree.
 */
public final class DialogBookBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bookBuyBalance;

  @NonNull
  public final ImageView bookBuyClose;

  /**
   * Required together with bookBuyClose, so bind fails if either id is absent from the inflated
   * tree.
   */
  @NonNull
  public final ImageView bookBuyCloseLandscape;

  @NonNull
  public final TextView bookBuyConfirm;

  @NonNull
  public final ConstraintLayout bookBuyContainer;

  @NonNull
  public final TextView bookBuyEpisodeCount;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bookBuyInfoBg;

  @NonNull
  public final TextView bookBuyInstruction;

  @NonNull
  public final TextView bookBuyName;

  @NonNull
  public final TextView bookBuyNameDesc;

  @NonNull
  public final TextView bookBuyPrice;

  @NonNull
  public final TextView bookBuyTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogBookBuyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bookBuyBalance, @NonNull ImageView bookBuyClose,
      @NonNull ImageView bookBuyCloseLandscape, @NonNull TextView bookBuyConfirm,
      @NonNull ConstraintLayout bookBuyContainer, @NonNull TextView bookBuyEpisodeCount,
      @NonNull View bookBuyInfoBg, @NonNull TextView bookBuyInstruction,
      @NonNull TextView bookBuyName, @NonNull TextView bookBuyNameDesc,
      @NonNull TextView bookBuyPrice, @NonNull TextView bookBuyTitle) {
    this.rootView = rootView;
    this.bookBuyBalance = bookBuyBalance;
    this.bookBuyClose = bookBuyClose;
    this.bookBuyCloseLandscape = bookBuyCloseLandscape;
    this.bookBuyConfirm = bookBuyConfirm;
    this.bookBuyContainer = bookBuyContainer;
    this.bookBuyEpisodeCount = bookBuyEpisodeCount;
    this.bookBuyInfoBg = bookBuyInfoBg;
    this.bookBuyInstruction = bookBuyInstruction;
    this.bookBuyName = bookBuyName;
    this.bookBuyNameDesc = bookBuyNameDesc;
    this.bookBuyPrice = bookBuyPrice;
    this.bookBuyTitle = bookBuyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the returned tree is detached and its root's layout params are not resolved
   * against any container.
   */
  @NonNull
  public static DialogBookBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBookBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach set to false. With attach set to
    // true, LayoutInflater would return the parent instead of the inflated root, and bind needs
    // the root itself.
    View root = inflater.inflate(R.layout.dialog_book_buy, parent, false);
    // A true flag with a null parent throws a NullPointerException at addView, so callers must
    // pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that already holds these ids, not only one produced by inflate.
   */
  @NonNull
  public static DialogBookBuyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A break skips the return below and falls through to the throw, with id still holding the
    // lookup that failed.
    missingId: {
      id = R.id.book_buy_balance;
      TextView bookBuyBalance = ViewBindings.findChildViewById(rootView, id);
      if (bookBuyBalance == null) {
        break missingId;
      }

      id = R.id.book_buy_close;
      ImageView bookBuyClose = ViewBindings.findChildViewById(rootView, id);
      if (bookBuyClose == null) {
        break missingId;
      }

      id = R.id.book_buy_close_landscape;
      ImageView bookBuyCloseLandscape = ViewBindings.findChildViewById(rootView, id);
      if (bookBuyCloseLandscape == null) {
        break missingId;
      }

      id = R.id.book_buy_confirm;
      TextView bookBuyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (bookBuyConfirm == null) {
        break missingId;
      }

      id = R.id.book_buy_container;
      ConstraintLayout bookBuyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bookBuyContainer == null) {
        break missingId;
      }

      id = R.id.book_buy_episode_count;
      TextView bookBuyEpisodeCount = ViewBindings.findChildViewById(rootView, id);
      if (bookBuyEpisodeCount == null) {
        break missingId;
      }

      id = R.id.book_buy_info_bg;
      View bookBuyInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (bookBuyInfoBg == null) {
        break missingId;
      }

      id = R.id.book_buy_instruction;
      TextView bookBuyInstruction = ViewBindings.findChildViewById(rootView, id);
      if (bookBuyInstruction == null) {
        break missingId;
      }

      id = R.id.book_buy_name;
      TextView bookBuyName = ViewBindings.findChildViewById(rootView, id);
      if (bookBuyName == null) {
        break missingId;
      }

      id = R.id.book_buy_name_desc;
      TextView bookBuyNameDesc = ViewBindings.findChildViewById(rootView, id);
      if (bookBuyNameDesc == null) {
        break missingId;
      }

      id = R.id.book_buy_price;
      TextView bookBuyPrice = ViewBindings.findChildViewById(rootView, id);
      if (bookBuyPrice == null) {
        break missingId;
      }

      id = R.id.book_buy_title;
      TextView bookBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookBuyTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups. A root of another type throws a
      // ClassCastException here rather than a missing-view error.
      return new DialogBookBuyBinding((ConstraintLayout) rootView, bookBuyBalance, bookBuyClose,
          bookBuyCloseLandscape, bookBuyConfirm, bookBuyContainer, bookBuyEpisodeCount,
          bookBuyInfoBg, bookBuyInstruction, bookBuyName, bookBuyNameDesc, bookBuyPrice,
          bookBuyTitle);
    }
    // Example: if book_buy_price is absent, the first ten lookups succeed and the break leaves id
    // at R.id.book_buy_price. getResourceName turns that int into its full package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
