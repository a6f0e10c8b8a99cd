/*
 * Concrete binding for the score stub layout that mirrors three LiveData values of the sing view
 * model onto the score progress view and the skill board view. setVm and onFieldChange each record
 * a change by setting a bit in mDirtyFlags. executeBindings later takes and clears those bits
 * under the object lock and refreshes only the views whose mask intersects them. Bits 0 to 2 track
 * the three LiveData values, bit 3 the model and bit 4 a full invalidation, so replacing the model
 * or invalidating touches every view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmezo.android.renvolix.BR;
import com.telmezo.android.renvolix.R;

@SuppressWarnings("deprecation")
public class LayoutScoreStubNewBindingImpl extends LayoutScoreStubNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // midiView is located through this id table into binding slot 3; slots 0 to 2 hold the
        // root, score progress and skill board views.
        sViewsWithIds.put(R.id.midiView, 3);
    }

    public LayoutScoreStubNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutScoreStubNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.telmezo.android.renvolix.widget.KaraMidiGLTextureView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (com.telmezo.android.renvolix.section.sing.view.SingScoreProgressView) bindings[1]
            , (com.telmezo.android.renvolix.section.sing.view.SingScoreBoardView) bindings[2]
            );
        // Clears the tags of the three views taken from slots 0 to 2; midiView, found via the id
        // table, is not touched.
        this.root.setTag(null);
        this.scoreProgress.setTag(null);
        this.skillBoardView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so if no model has been set by the first executeBindings pass,
        // nulls are pushed into all three view setters.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone intersects every mask used in executeBindings, so assigning rather
                // than OR-ing loses nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (10 == variableId) {
            setVm((com.telmezo.android.renvolix.section.singnew.SingMainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telmezo.android.renvolix.section.singnew.SingMainViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 falls inside all three view masks, so a new model re-reads and re-registers
            // all three LiveData sources.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 2 are the slots passed to updateLiveDataRegistration in
        // executeBindings; an unknown id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSongSkillCount((androidx.lifecycle.MutableLiveData<com.telmezo.basic.media.score.SongExData>) object, fieldId);
            case 1 :
                return onChangeVmSongSkillMatchCount((androidx.lifecycle.MutableLiveData<com.telmezo.basic.media.score.SongExData>) object, fieldId);
            case 2 :
                return onChangeVmCurrentScoreRate((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSongSkillCount(androidx.lifecycle.MutableLiveData<com.telmezo.basic.media.score.SongExData> VmSongSkillCount, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; returning true tells the base class
        // this binding needs a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSongSkillMatchCount(androidx.lifecycle.MutableLiveData<com.telmezo.basic.media.score.SongExData> VmSongSkillMatchCount, int fieldId) {
        // Same pattern for bit 0x2, which only the skill match count mask 0x1a contains.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentScoreRate(androidx.lifecycle.MutableLiveData<java.lang.Double> VmCurrentScoreRate, int fieldId) {
        // Bit 0x4 lies only in mask 0x1c, so a score rate change refreshes the progress view
        // alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means changes that arrive during this
            // pass set fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telmezo.android.renvolix.section.singnew.SingMainViewModel vm = mVm;
        androidx.lifecycle.MutableLiveData<com.telmezo.basic.media.score.SongExData> vmSongSkillCount = null;
        com.telmezo.basic.media.score.SongExData vmSongSkillCountGetValue = null;
        androidx.lifecycle.MutableLiveData<com.telmezo.basic.media.score.SongExData> vmSongSkillMatchCount = null;
        androidx.lifecycle.MutableLiveData<java.lang.Double> vmCurrentScoreRate = null;
        com.telmezo.basic.media.score.SongExData vmSongSkillMatchCountGetValue = null;
        java.lang.Double vmCurrentScoreRateGetValue = null;

        // 0x1f covers all five bits; each block below reads one LiveData only when its own bit,
        // the model bit or the full-invalidation bit is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (vm != null) {
                        // read vm.songSkillCount
                        vmSongSkillCount = vm.getSongSkillCount();
                    }
                    updateLiveDataRegistration(0, vmSongSkillCount);


                    if (vmSongSkillCount != null) {
                        // read vm.songSkillCount.getValue()
                        vmSongSkillCountGetValue = vmSongSkillCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (vm != null) {
                        // read vm.songSkillMatchCount
                        vmSongSkillMatchCount = vm.getSongSkillMatchCount();
                    }
                    updateLiveDataRegistration(1, vmSongSkillMatchCount);


                    if (vmSongSkillMatchCount != null) {
                        // read vm.songSkillMatchCount.getValue()
                        vmSongSkillMatchCountGetValue = vmSongSkillMatchCount.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (vm != null) {
                        // read vm.currentScoreRate
                        vmCurrentScoreRate = vm.getCurrentScoreRate();
                    }
                    updateLiveDataRegistration(2, vmCurrentScoreRate);


                    if (vmCurrentScoreRate != null) {
                        // read vm.currentScoreRate.getValue()
                        vmCurrentScoreRateGetValue = vmCurrentScoreRate.getValue();
                    }
            }
        }
        // Example: a score rate update alone leaves flags at 0x4; 0x4 & 0x1c is nonzero while 0x4
        // & 0x19 and 0x4 & 0x1a are zero, so only setScore runs, with null if the model or its
        // value is null.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.scoreProgress.setScore(vmCurrentScoreRateGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.skillBoardView.setSkillCount(vmSongSkillCountGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.skillBoardView.setSkillMatchCount(vmSongSkillMatchCountGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.songSkillCount
        flag 1 (0x2L): vm.songSkillMatchCount
        flag 2 (0x4L): vm.currentScoreRate
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
    flag mapping end*/
}
