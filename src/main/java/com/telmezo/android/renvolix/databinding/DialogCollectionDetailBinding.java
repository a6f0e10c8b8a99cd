/*
 * Maps the dialog_collection_detail layout to ten typed fields under a ConstraintLayout root. The
 * views come in pairs of an ImageView and a TextView for the collect, delete and sing entries,
 * plus a share image, a song image, a title and a description. Both inflate overloads build the
 * tree and pass its root to bind, which finds every view by id in a fixed order and throws as soon
 * as one is absent. A binding therefore exists only when the layout contains all ten ids, and its
 * fields never change afterwards.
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

public final class DialogCollectionDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Paired with collectionDetailCollectText; the two are separate views, so a click listener set
   * on one does not fire for the other.
   */
  @NonNull
  public final ImageView collectionDetailCollect;

  @NonNull
  public final TextView collectionDetailCollectText;

  /**
   * Paired with collectionDetailDelText in the same way as the collect image and its text.
   */
  @NonNull
  public final ImageView collectionDetailDel;

  @NonNull
  public final TextView collectionDetailDelText;

  @NonNull
  public final TextView collectionDetailDesc;

  @NonNull
  public final ImageView collectionDetailShare;

  /**
   * Paired with collectionDetailSingText; collectionDetailShare and collectionDetailSong have no
   * matching text field.
   */
  @NonNull
  public final ImageView collectionDetailSing;

  @NonNull
  public final TextView collectionDetailSingText;

  @NonNull
  public final ImageView collectionDetailSong;

  @NonNull
  public final TextView collectionDetailTitle;

  /**
   * Takes the views in the same order bind finds them; the only caller is bind, after every lookup
   * has returned a non-null view.
   */
  private DialogCollectionDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView collectionDetailCollect, @NonNull TextView collectionDetailCollectText,
      @NonNull ImageView collectionDetailDel, @NonNull TextView collectionDetailDelText,
      @NonNull TextView collectionDetailDesc, @NonNull ImageView collectionDetailShare,
      @NonNull ImageView collectionDetailSing, @NonNull TextView collectionDetailSingText,
      @NonNull ImageView collectionDetailSong, @NonNull TextView collectionDetailTitle) {
    this.rootView = rootView;
    this.collectionDetailCollect = collectionDetailCollect;
    this.collectionDetailCollectText = collectionDetailCollectText;
    this.collectionDetailDel = collectionDetailDel;
    this.collectionDetailDelText = collectionDetailDelText;
    this.collectionDetailDesc = collectionDetailDesc;
    this.collectionDetailShare = collectionDetailShare;
    this.collectionDetailSing = collectionDetailSing;
    this.collectionDetailSingText = collectionDetailSingText;
    this.collectionDetailSong = collectionDetailSong;
    this.collectionDetailTitle = collectionDetailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received, which is the view to pass as the dialog's
    // content.
    return rootView;
  }

  @NonNull
  public static DialogCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root has no layout params from a
    // container until the caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching is never left to the
    // inflater, so inflate returns the root itself rather than the parent, and bind can read its
    // children.
    View root = inflater.inflate(R.layout.dialog_collection_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectionDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.collection_detail_collect;
      // Each lookup searches the root's descendants; the first null breaks out of the labeled
      // block, leaving its id in id.
      ImageView collectionDetailCollect = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailCollect == null) {
        break missingId;
      }

      id = R.id.collection_detail_collect_text;
      TextView collectionDetailCollectText = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailCollectText == null) {
        break missingId;
      }

      id = R.id.collection_detail_del;
      ImageView collectionDetailDel = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailDel == null) {
        break missingId;
      }

      id = R.id.collection_detail_del_text;
      TextView collectionDetailDelText = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailDelText == null) {
        break missingId;
      }

      id = R.id.collection_detail_desc;
      TextView collectionDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailDesc == null) {
        break missingId;
      }

      id = R.id.collection_detail_share;
      ImageView collectionDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailShare == null) {
        break missingId;
      }

      id = R.id.collection_detail_sing;
      ImageView collectionDetailSing = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailSing == null) {
        break missingId;
      }

      id = R.id.collection_detail_sing_text;
      TextView collectionDetailSingText = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailSingText == null) {
        break missingId;
      }

      id = R.id.collection_detail_song;
      ImageView collectionDetailSong = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailSong == null) {
        break missingId;
      }

      id = R.id.collection_detail_title;
      TextView collectionDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectionDetailTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout, or it throws
      // ClassCastException before any binding is made.
      return new DialogCollectionDetailBinding((ConstraintLayout) rootView,
          collectionDetailCollect, collectionDetailCollectText, collectionDetailDel,
          collectionDetailDelText, collectionDetailDesc, collectionDetailShare,
          collectionDetailSing, collectionDetailSingText, collectionDetailSong,
          collectionDetailTitle);
    }
    // Example: if collection_detail_share and collection_detail_title are both missing, five
    // lookups pass, the sixth breaks on share, and only a name of the form
    // package:id/collection_detail_share appears in the message, because title is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
