/*
 * Gives typed access to the sixteen child views of the dialog_new_lounge_level_upgrade_instruction
 * layout, whose root must be a ConstraintLayout. inflate creates the tree and passes its root to
 * bind. bind resolves each id in the order the fields are declared. It either returns a complete
 * binding or throws, naming the first id it could not find. Every field is final and set once in
 * the private constructor, so a binding always refers to the views of the one tree it was built
 * from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;

public final class DialogNewLoungeLevelUpgradeInstructionBinding implements ViewBinding {
    /**
     * Root of the inflated tree, exposed only through getRoot as the ViewBinding interface
     * requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivOldLevel;

    /**
     * Typed as CftConstraintLayout, so the view with id llNewLevel must be that class; otherwise
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CftConstraintLayout llNewLevel;

    @NonNull
    public final LinearLayout llOldLevel;

    @NonNull
    public final TextView loungeFamilyUpgradeBtn;

    @NonNull
    public final ImageView loungeFamilyUpgradeClose;

    /**
     * A separate ConstraintLayout below the root; bind finds it among the root's descendants by
     * its own id, so it is never the root itself.
     */
    @NonNull
    public final ConstraintLayout loungeFamilyUpgradeContainer;

    @NonNull
    public final TextView loungeFamilyUpgradeTitle;

    /**
     * The four icon fields come from four distinct ids ending in 1 to 4 and are looked up one
     * after another in that order.
     */
    @NonNull
    public final ImageView singLevelGuideInfoMainPanelIcon1;

    @NonNull
    public final ImageView singLevelGuideInfoMainPanelIcon2;

    @NonNull
    public final ImageView singLevelGuideInfoMainPanelIcon3;

    @NonNull
    public final ImageView singLevelGuideInfoMainPanelIcon4;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvNewLevel;

    @NonNull
    public final TextView tvOldLevel;

    @NonNull
    public final TextView tvOldLevelReward;

    @NonNull
    public final TextView tvUpgrade;

    /**
     * Private; bind calls it only after every argument has passed its null check, so none of the
     * fields is ever null.
     */
    private DialogNewLoungeLevelUpgradeInstructionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivOldLevel, @NonNull CftConstraintLayout llNewLevel,
            @NonNull LinearLayout llOldLevel, @NonNull TextView loungeFamilyUpgradeBtn,
            @NonNull ImageView loungeFamilyUpgradeClose,
            @NonNull ConstraintLayout loungeFamilyUpgradeContainer,
            @NonNull TextView loungeFamilyUpgradeTitle,
            @NonNull ImageView singLevelGuideInfoMainPanelIcon1,
            @NonNull ImageView singLevelGuideInfoMainPanelIcon2,
            @NonNull ImageView singLevelGuideInfoMainPanelIcon3,
            @NonNull ImageView singLevelGuideInfoMainPanelIcon4, @NonNull TextView tvDesc,
            @NonNull TextView tvNewLevel, @NonNull TextView tvOldLevel,
            @NonNull TextView tvOldLevelReward, @NonNull TextView tvUpgrade) {
        this.rootView = rootView;
        this.ivOldLevel = ivOldLevel;
        this.llNewLevel = llNewLevel;
        this.llOldLevel = llOldLevel;
        this.loungeFamilyUpgradeBtn = loungeFamilyUpgradeBtn;
        this.loungeFamilyUpgradeClose = loungeFamilyUpgradeClose;
        this.loungeFamilyUpgradeContainer = loungeFamilyUpgradeContainer;
        this.loungeFamilyUpgradeTitle = loungeFamilyUpgradeTitle;
        this.singLevelGuideInfoMainPanelIcon1 = singLevelGuideInfoMainPanelIcon1;
        this.singLevelGuideInfoMainPanelIcon2 = singLevelGuideInfoMainPanelIcon2;
        this.singLevelGuideInfoMainPanelIcon3 = singLevelGuideInfoMainPanelIcon3;
        this.singLevelGuideInfoMainPanelIcon4 = singLevelGuideInfoMainPanelIcon4;
        this.tvDesc = tvDesc;
        this.tvNewLevel = tvNewLevel;
        this.tvOldLevel = tvOldLevel;
        this.tvOldLevelReward = tvOldLevelReward;
        this.tvUpgrade = tvUpgrade;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewLoungeLevelUpgradeInstructionBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes are not applied as layout
        // params, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNewLoungeLevelUpgradeInstructionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because attaching through the inflater would return
        // the parent instead of the inflated root that bind expects; attaching is done by hand
        // below.
        View root = inflater.inflate(R.layout.dialog_new_lounge_level_upgrade_instruction, parent, false);
        // Passing true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewLoungeLevelUpgradeInstructionBinding bind(@NonNull View rootView) {
        // Any missing child leaves the block with its id kept for the error message.
        int id;
        // Control leaves this block either by the return at its end or by a break, and only a
        // break reaches the throw.
        missingId: {
            id = R.id.iv_old_level;
            // findChildViewById is generic, so a view of the wrong class under this id fails at
            // the assignment with ClassCastException rather than returning null.
            ImageView ivOldLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivOldLevel == null) {
                break missingId;
            }

            // Unlike the other ids, this one and the next are spelled in camelCase, so their R.id
            // constants keep that spelling.
            id = R.id.llNewLevel;
            CftConstraintLayout llNewLevel = ViewBindings.findChildViewById(rootView, id);
            if (llNewLevel == null) {
                break missingId;
            }

            id = R.id.llOldLevel;
            LinearLayout llOldLevel = ViewBindings.findChildViewById(rootView, id);
            if (llOldLevel == null) {
                break missingId;
            }

            id = R.id.lounge_family_upgrade_btn;
            TextView loungeFamilyUpgradeBtn = ViewBindings.findChildViewById(rootView, id);
            if (loungeFamilyUpgradeBtn == null) {
                break missingId;
            }

            id = R.id.lounge_family_upgrade_close;
            ImageView loungeFamilyUpgradeClose = ViewBindings.findChildViewById(rootView, id);
            if (loungeFamilyUpgradeClose == null) {
                break missingId;
            }

            id = R.id.lounge_family_upgrade_container;
            ConstraintLayout loungeFamilyUpgradeContainer = ViewBindings.findChildViewById(rootView, id);
            if (loungeFamilyUpgradeContainer == null) {
                break missingId;
            }

            id = R.id.lounge_family_upgrade_title;
            TextView loungeFamilyUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
            if (loungeFamilyUpgradeTitle == null) {
                break missingId;
            }

            id = R.id.sing_level_guide_info_main_panel_icon1;
            ImageView singLevelGuideInfoMainPanelIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (singLevelGuideInfoMainPanelIcon1 == null) {
                break missingId;
            }

            id = R.id.sing_level_guide_info_main_panel_icon2;
            ImageView singLevelGuideInfoMainPanelIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (singLevelGuideInfoMainPanelIcon2 == null) {
                break missingId;
            }

            // If icon1 and icon2 are found but icon3 is not, the break happens here and the
            // message names sing_level_guide_info_main_panel_icon3.
            id = R.id.sing_level_guide_info_main_panel_icon3;
            ImageView singLevelGuideInfoMainPanelIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (singLevelGuideInfoMainPanelIcon3 == null) {
                break missingId;
            }

            id = R.id.sing_level_guide_info_main_panel_icon4;
            ImageView singLevelGuideInfoMainPanelIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (singLevelGuideInfoMainPanelIcon4 == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_new_level;
            TextView tvNewLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvNewLevel == null) {
                break missingId;
            }

            id = R.id.tv_old_level;
            TextView tvOldLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvOldLevel == null) {
                break missingId;
            }

            id = R.id.tv_old_level_reward;
            TextView tvOldLevelReward = ViewBindings.findChildViewById(rootView, id);
            if (tvOldLevelReward == null) {
                break missingId;
            }

            id = R.id.tv_upgrade;
            TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (tvUpgrade == null) {
                break missingId;
            }

            // The cast to ConstraintLayout matches getRoot's return type; a root of another class
            // throws ClassCastException.
            return new DialogNewLoungeLevelUpgradeInstructionBinding((ConstraintLayout) rootView,
                    ivOldLevel, llNewLevel, llOldLevel, loungeFamilyUpgradeBtn,
                    loungeFamilyUpgradeClose, loungeFamilyUpgradeContainer, loungeFamilyUpgradeTitle,
                    singLevelGuideInfoMainPanelIcon1, singLevelGuideInfoMainPanelIcon2,
                    singLevelGuideInfoMainPanelIcon3, singLevelGuideInfoMainPanelIcon4, tvDesc,
                    tvNewLevel, tvOldLevel, tvOldLevelReward, tvUpgrade);
        }
        // Example: with only tv_desc missing, every earlier lookup succeeds, id holds
        // R.id.tv_desc, and the message ends with id/tv_desc.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure is signalled with NullPointerException rather than a null return, so callers
        // never receive a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
