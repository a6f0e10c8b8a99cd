/*
 * Caches the views of the item_ai_chorus_select_song_lyric layout. These are an inner
 * ConstraintLayout, two groups of avatar views named mine and tail (each a rounded image, an image
 * view and a Layer), and a single-line lyric widget. inflate builds the view tree and hands its
 * root to bind. bind finds each child by id in declaration order and either returns a fully
 * populated instance or throws, naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.song.load.SingleLineLyricWidget;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemAiChorusSelectSongLyricBinding implements ViewBinding {
    /**
     * Private top view, reachable only through getRoot; bind requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout nested under the root and found by id avatar_container; it is a different
     * object from rootView.
     */
    @NonNull
    public final ConstraintLayout avatarContainer;

    @NonNull
    public final RoundCornerImageView avatarMine;

    @NonNull
    public final AppCompatImageView avatarMineCheckbox;

    /**
     * A ConstraintLayout Layer helper bound from avatar_mine_click; it is looked up like any other
     * child and must exist in the layout.
     */
    @NonNull
    public final Layer avatarMineClick;

    @NonNull
    public final RoundCornerImageView avatarTail;

    @NonNull
    public final AppCompatImageView avatarTailCheckbox;

    @NonNull
    public final Layer avatarTailClick;

    @NonNull
    public final SingleLineLyricWidget singleLyric;

    /**
     * Private, so only bind creates instances, after checking every view; the parameter order
     * matches the lookup order.
     */
    private ItemAiChorusSelectSongLyricBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout avatarContainer, @NonNull RoundCornerImageView avatarMine,
            @NonNull AppCompatImageView avatarMineCheckbox, @NonNull Layer avatarMineClick,
            @NonNull RoundCornerImageView avatarTail,
            @NonNull AppCompatImageView avatarTailCheckbox, @NonNull Layer avatarTailClick,
            @NonNull SingleLineLyricWidget singleLyric) {
        this.rootView = rootView;
        this.avatarContainer = avatarContainer;
        this.avatarMine = avatarMine;
        this.avatarMineCheckbox = avatarMineCheckbox;
        this.avatarMineClick = avatarMineClick;
        this.avatarTail = avatarTail;
        this.avatarTailCheckbox = avatarTailCheckbox;
        this.avatarTailClick = avatarTailClick;
        this.singleLyric = singleLyric;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAiChorusSelectSongLyricBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAiChorusSelectSongLyricBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the new root, which bind needs, while a
        // given parent still shapes its layout params.
        View root = inflater.inflate(R.layout.item_ai_chorus_select_song_lyric, parent, false);
        // Manual attach: passing true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAiChorusSelectSongLyricBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block with id still set to the failing id; falling
        // through to the return means all eight views were found.
        missingId: {
            // Snake-case ids map to camelCase fields, for example avatar_mine_checkbox to
            // avatarMineCheckbox, so renaming one means updating the other.
            id = R.id.avatar_container;
            ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarContainer == null) {
                break missingId;
            }

            id = R.id.avatar_mine;
            RoundCornerImageView avatarMine = ViewBindings.findChildViewById(rootView, id);
            if (avatarMine == null) {
                break missingId;
            }

            id = R.id.avatar_mine_checkbox;
            AppCompatImageView avatarMineCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (avatarMineCheckbox == null) {
                break missingId;
            }

            id = R.id.avatar_mine_click;
            Layer avatarMineClick = ViewBindings.findChildViewById(rootView, id);
            if (avatarMineClick == null) {
                break missingId;
            }

            id = R.id.avatar_tail;
            RoundCornerImageView avatarTail = ViewBindings.findChildViewById(rootView, id);
            if (avatarTail == null) {
                break missingId;
            }

            id = R.id.avatar_tail_checkbox;
            AppCompatImageView avatarTailCheckbox = ViewBindings.findChildViewById(rootView, id);
            if (avatarTailCheckbox == null) {
                break missingId;
            }

            id = R.id.avatar_tail_click;
            Layer avatarTailClick = ViewBindings.findChildViewById(rootView, id);
            if (avatarTailClick == null) {
                break missingId;
            }

            id = R.id.single_lyric;
            SingleLineLyricWidget singleLyric = ViewBindings.findChildViewById(rootView, id);
            if (singleLyric == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass; a root of another type then throws
            // ClassCastException instead of the missing-view error.
            return new ItemAiChorusSelectSongLyricBinding((ConstraintLayout) rootView,
                    avatarContainer, avatarMine, avatarMineCheckbox, avatarMineClick, avatarTail,
                    avatarTailCheckbox, avatarTailClick, singleLyric);
        }
        // For example, if every view before avatar_tail_click exists but that one does not, id
        // still holds R.id.avatar_tail_click here, and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
