/*
 * Binds a LiveRoomViewModel and one click listener to the sing panel: the two midi buttons, the
 * progress bar and texts, the lyric views, a hint text and a guide held in a ViewStub. Setters and
 * LiveData callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits, reads the sing session's LiveData, re-registers observers by local
 * field id 0–9, and writes only the views whose inputs changed. Bits 0x1–0x200 stand for the ten
 * LiveData, 0x400 for the view model, 0x800 for the listener and 0x1000 for a full refresh. Higher
 * bits are set during a pass to record which way a derived boolean went.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.telmezo.android.renvolix.data.bean.Song;
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel;
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomSingSession;

import app.binding.BindingAdapters;

public class FragmentLiveRoomSingBindingImpl extends FragmentLiveRoomSingBinding {

    /**
     * Null because the layout has no include tags handled here; the guide is reached through the
     * ViewStubProxy instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps views that have ids but no binding expressions to their slots 11–15 in the bindings
        // array filled by mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131371349, 11);
        sViewsWithIds.put(2131368777, 12);
        sViewsWithIds.put(2131369918, 13);
        sViewsWithIds.put(2131374098, 14);
        sViewsWithIds.put(2131371299, 15);
    }
    /**
     * Starting with every bit set makes hasPendingBindings report true before the constructor's
     * invalidateAll narrows it to 0x1000.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView8;

    public FragmentLiveRoomSingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, covering slots 0–15 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentLiveRoomSingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable local fields, matching ids 0–9 in onFieldChange and
        // updateLiveDataRegistration.
        super(bindingComponent, root, 10
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.telmezo.android.renvolix.widget.KaraMidiGLTextureView) bindings[12]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[15])
            , (com.telmezo.android.renvolix.widget.DragView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (com.telmezo.basic.view.lyric.LyricView) bindings[9]
            , (com.telmezo.basic.view.EdgeTransparentView) bindings[14]
            );
        // The tags that mapBindings used to find these views are cleared once the views are
        // captured.
        this.liveroomMidiClose.setTag(null);
        this.liveroomMidiOpen.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.progressBarSing.setTag(null);
        this.progressContainer.setTag(null);
        this.rootView.setTag(null);
        // Links the stub to this binding so the guide's own binding, once inflated, is run at the
        // end of executeBindings.
        this.singCloseGuide.setContainingBinding(this);
        this.textState.setTag(null);
        this.txtProgress.setTag(null);
        this.ugcLyric.setTag(null);
        this.viewLyric.setTag(null);
        // Lets the binding be looked up later from its root view.
        setRootTag(root);
        // Schedules the first full pass, so every view is set before any variable arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits; 0x1000 alone is enough because it
                // falls inside each first-level mask, such as 0x17ff, 0x1483 and 0x1800.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including ones left over from the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10 and 2 are the variable ids for vm and listener; any other id returns false so the
        // caller knows this binding did not take the value.
        if (10 == variableId) {
            setVm((com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel) variable);
        }
        else if (2 == variableId) {
            setListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel Vm) {
        // Bit 0x400 appears in the session and completion masks, so a new view model re-reads
        // every LiveData and moves all observers to it.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable android.view.View.OnClickListener Listener) {
        // Bit 0x800 is tested only by the 0x1800 mask, so a new listener re-attaches click
        // handlers without touching any LiveData.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings; a true
        // return marks the binding dirty and leads to another pass.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSingSessionSongReady((androidx.lifecycle.MutableLiveData<com.telmezo.android.renvolix.data.bean.Song>) object, fieldId);
            case 1 :
                return onChangeVmSingSessionHasLyricData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmSingSessionIsUgcLyric((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmSingSessionMidiOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmSingSessionProgressText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmSingSessionRecordText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmSingSessionProgressPercent((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVmSingCompleteLiveData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmSingSessionHasMidi((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeVmSingSessionProgressMs((androidx.lifecycle.MutableLiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    /**
     * Each of these handlers sets exactly one bit, from 0x1 for id 0 up to 0x200 for id 9;
     * LiveData observers report fieldId 0, and any other id changes nothing.
     */
    private boolean onChangeVmSingSessionSongReady(androidx.lifecycle.MutableLiveData<com.telmezo.android.renvolix.data.bean.Song> VmSingSessionSongReady, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSingSessionHasLyricData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSingSessionHasLyricData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSingSessionIsUgcLyric(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSingSessionIsUgcLyric, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSingSessionMidiOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSingSessionMidiOpen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSingSessionProgressText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSingSessionProgressText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSingSessionRecordText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSingSessionRecordText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSingSessionProgressPercent(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmSingSessionProgressPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSingCompleteLiveData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSingCompleteLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSingSessionHasMidi(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSingSessionHasMidi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSingSessionProgressMs(androidx.lifecycle.MutableLiveData<java.lang.Long> VmSingSessionProgressMs, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and reset under the lock, so a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works on one consistent pair even if a setter runs
        // meanwhile.
        LiveRoomViewModel vm = mVm;
        View.OnClickListener listener = mListener;
        // These defaults stand when a section is skipped or the LiveData is null: booleans false,
        // progress 0, texts null.
        LiveRoomSingSession vmSingSession = null;
        LiveData<Song> vmSingSessionSongReady = null;
        Song vmSingSessionSongReadyGet = null;
        LiveData<Boolean> vmSingSessionIsUgcLyric = null;
        Boolean vmSingSessionIsUgcLyricGet = null;
        boolean isUgcLyric = false;
        boolean notUgcLyric = false;
        boolean showLyricView = false;
        boolean midiOpen = false;
        boolean notMidiOpen = false;
        String vmSingSessionProgressTextGet = null;
        String vmSingSessionRecordTextGet = null;
        int progressPercent = 0;
        boolean notSingComplete = false;
        boolean showController = false;
        long lyricProgress = 0L;

        // 0x17ff covers every input bit, 0x1–0x800 plus 0x1000; without one of them no LiveData is
        // read.
        if ((dirtyFlags & 0x17ffL) != 0) {
            // Leaves out 0x2, 0x80 and 0x800, since lyric-loaded, completion and the listener are
            // not read in this block.
            if ((dirtyFlags & 0x177dL) != 0) {
                vmSingSession = (vm != null) ? vm.getSingSession() : null;

                // Song and position share one block because the lyric progress needs both.
                if ((dirtyFlags & 0x1601L) != 0) {
                    LiveData<Long> vmSingSessionProgressMs;
                    if (vmSingSession != null) {
                        vmSingSessionSongReady = vmSingSession.getSongReady();
                        vmSingSessionProgressMs = vmSingSession.getPosition();
                    } else {
                        vmSingSessionProgressMs = null;
                        vmSingSessionSongReady = null;
                    }
                    // A null LiveData drops the observer at that id, so a missing session stops
                    // further updates for it.
                    updateLiveDataRegistration(0, vmSingSessionSongReady);
                    updateLiveDataRegistration(9, vmSingSessionProgressMs);

                    vmSingSessionSongReadyGet = (vmSingSessionSongReady != null) ? vmSingSessionSongReady.getValue() : null;
                    Long vmSingSessionProgressMsGet = (vmSingSessionProgressMs != null) ? vmSingSessionProgressMs.getValue() : null;
                    // Worked case: position 12000 ms and offset 500 give lyricProgress 12500; a
                    // null position counts as 0 and a null song as offset 0.
                    long phraseOffset = (vmSingSessionSongReadyGet != null) ? vmSingSessionSongReadyGet.getPhraseOffset() : 0L;

                    // lyric position is the playback position shifted by the song's phrase offset
                    lyricProgress = ViewDataBinding.safeUnbox(Long.valueOf(ViewDataBinding.safeUnbox(vmSingSessionProgressMsGet) + phraseOffset));
                }
                // The value from getReadyLive becomes isUgcLyric; a null value unboxes to false,
                // which shows viewLyric and hides ugcLyric.
                if ((dirtyFlags & 0x1404L) != 0) {
                    vmSingSessionIsUgcLyric = (vmSingSession != null) ? vmSingSession.getReadyLive() : null;
                    updateLiveDataRegistration(2, vmSingSessionIsUgcLyric);

                    vmSingSessionIsUgcLyricGet = (vmSingSessionIsUgcLyric != null) ? vmSingSessionIsUgcLyric.getValue() : null;
                    isUgcLyric = ViewDataBinding.safeUnbox(vmSingSessionIsUgcLyricGet);
                    notUgcLyric = !isUgcLyric;
                    showLyricView = ViewDataBinding.safeUnbox(Boolean.valueOf(notUgcLyric));
                }
                // Mask 0x150c adds 0x100, because the close button's visibility depends on
                // canScore as well as on the value from getScoreEnableLive.
                if ((dirtyFlags & 0x150cL) != 0) {
                    LiveData<Boolean> vmSingSessionMidiOpen = (vmSingSession != null) ? vmSingSession.getScoreEnableLive() : null;
                    updateLiveDataRegistration(3, vmSingSessionMidiOpen);

                    midiOpen = ViewDataBinding.safeUnbox((vmSingSessionMidiOpen != null) ? vmSingSessionMidiOpen.getValue() : null);
                    // The branch bits set here choose later work: 0x1000000, 0x20000 and 0x10000
                    // fall in the mask 0x1034000, so the ready value is read again below.
                    if ((dirtyFlags & 0x140cL) != 0) {
                        dirtyFlags |= midiOpen ? 0x40000L : 0x20000L;
                    }
                    if ((dirtyFlags & 0x150cL) != 0) {
                        dirtyFlags |= midiOpen ? 0x1000000L : 0x800000L;
                    }
                    if ((dirtyFlags & 0x140cL) != 0) {
                        notMidiOpen = !midiOpen;
                        dirtyFlags |= notMidiOpen ? 0x10000L : 0x8000L;
                    }
                }
                if ((dirtyFlags & 0x1410L) != 0) {
                    LiveData<String> vmSingSessionProgressText = (vmSingSession != null) ? vmSingSession.getProgressText() : null;
                    updateLiveDataRegistration(4, vmSingSessionProgressText);

                    vmSingSessionProgressTextGet = (vmSingSessionProgressText != null) ? vmSingSessionProgressText.getValue() : null;
                }
                if ((dirtyFlags & 0x1420L) != 0) {
                    LiveData<String> vmSingSessionRecordText = (vmSingSession != null) ? vmSingSession.getRecordText() : null;
                    updateLiveDataRegistration(5, vmSingSessionRecordText);

                    vmSingSessionRecordTextGet = (vmSingSessionRecordText != null) ? vmSingSessionRecordText.getValue() : null;
                }
                // A null percent unboxes to 0, leaving the bar empty.
                if ((dirtyFlags & 0x1440L) != 0) {
                    LiveData<Integer> vmSingSessionProgressPercent = (vmSingSession != null) ? vmSingSession.getProgressPercent() : null;
                    updateLiveDataRegistration(6, vmSingSessionProgressPercent);

                    progressPercent = ViewDataBinding.safeUnbox((vmSingSessionProgressPercent != null) ? vmSingSessionProgressPercent.getValue() : null);
                }
            }
            // Completion comes from the view model itself, not the session; 0x4000 records "not
            // complete" and 0x2000 "complete".
            if ((dirtyFlags & 0x1483L) != 0) {
                LiveData<Boolean> vmSingCompleteLiveData = (vm != null) ? vm.getSingCompleteLiveData() : null;
                updateLiveDataRegistration(7, vmSingCompleteLiveData);

                notSingComplete = !ViewDataBinding.safeUnbox((vmSingCompleteLiveData != null) ? vmSingCompleteLiveData.getValue() : null);
                dirtyFlags |= notSingComplete ? 0x4000L : 0x2000L;

                // With a null or false completion value the controller row stays visible; it hides
                // once singing is complete.
                if ((dirtyFlags & 0x1480L) != 0) {
                    showController = ViewDataBinding.safeUnbox(Boolean.valueOf(notSingComplete));
                }
            }
        }

        boolean noLyricData = false;
        // The session is fetched again because the first block may have been skipped, for example
        // when only 0x80 was set, leaving vmSingSession null.
        if ((dirtyFlags & 0x1034000L) != 0) {
            if (vm != null) {
                vmSingSession = vm.getSingSession();
            }
            // Lyric-loaded state is read and registered only while singing is not complete, the
            // only case where it can change the hint.
            if ((dirtyFlags & 0x4000L) != 0) {
                LiveData<Boolean> vmSingSessionHasLyricData = (vmSingSession != null) ? vmSingSession.getLyricLoadedLive() : null;
                updateLiveDataRegistration(1, vmSingSessionHasLyricData);

                noLyricData = !ViewDataBinding.safeUnbox((vmSingSessionHasLyricData != null) ? vmSingSessionHasLyricData.getValue() : null);
            }
            // If the ready LiveData is null, the earlier snapshot is reused; both then unbox to
            // false.
            if ((dirtyFlags & 0x1030000L) != 0) {
                if (vmSingSession != null) {
                    vmSingSessionIsUgcLyric = vmSingSession.getReadyLive();
                }
                updateLiveDataRegistration(2, vmSingSessionIsUgcLyric);

                isUgcLyric = ViewDataBinding.safeUnbox((vmSingSessionIsUgcLyric != null) ? vmSingSessionIsUgcLyric.getValue() : vmSingSessionIsUgcLyricGet);
                if ((dirtyFlags & 0x1010000L) != 0) {
                    notUgcLyric = !isUgcLyric;
                }
            }
        }
        // Once singing is complete noLyricData is forced false; 0x400000 then records a true
        // result and 0x200000 a false one.
        if ((dirtyFlags & 0x1483L) != 0) {
            if (!notSingComplete) {
                noLyricData = false;
            }
            dirtyFlags |= noLyricData ? 0x400000L : 0x200000L;
        } else {
            noLyricData = false;
        }

        boolean showMidiOpen = false;
        boolean showProgress = false;
        // Worked case: midi closed and ready false give showMidiOpen true and showProgress false;
        // midi open or ready true gives showProgress true.
        if ((dirtyFlags & 0x140cL) != 0) {
            showMidiOpen = notMidiOpen ? notUgcLyric : false;
            showProgress = midiOpen ? true : isUgcLyric;
        }
        // from here on notUgcLyric also requires the midi to be open
        long midiCloseFlags = dirtyFlags & 0x150cL;
        // Bit 0x100000 set here means the close button may show, which makes the canScore read
        // below happen.
        if (midiCloseFlags != 0) {
            if (!midiOpen) {
                notUgcLyric = false;
            }
            dirtyFlags |= notUgcLyric ? 0x100000L : 0x80000L;
        } else {
            notUgcLyric = false;
        }

        boolean songReady = false;
        boolean hasMidi = false;
        // 0x500000 joins the hint case 0x400000 and the close-button case 0x100000, the only two
        // branches that need these reads.
        if ((dirtyFlags & 0x500000L) != 0) {
            if (vm != null) {
                vmSingSession = vm.getSingSession();
            }
            if ((dirtyFlags & 0x400000L) != 0) {
                if (vmSingSession != null) {
                    vmSingSessionSongReady = vmSingSession.getSongReady();
                }
                updateLiveDataRegistration(0, vmSingSessionSongReady);

                // songReady only asks whether a Song is present, not what it holds.
                songReady = ((vmSingSessionSongReady != null) ? vmSingSessionSongReady.getValue() : vmSingSessionSongReadyGet) != null;
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                // canScore is read and observed only when midi is open and the ready value is
                // false.
                LiveData<Boolean> vmSingSessionHasMidi = (vmSingSession != null) ? vmSingSession.getCanScoreLive() : null;
                updateLiveDataRegistration(8, vmSingSessionHasMidi);

                hasMidi = ViewDataBinding.safeUnbox((vmSingSessionHasMidi != null) ? vmSingSessionHasMidi.getValue() : null);
            }
        }
        // Close button shows only when midi is open, the ready value is false and canScore is
        // true; otherwise hasMidi is cleared.
        if (midiCloseFlags == 0 || !notUgcLyric) {
            hasMidi = false;
        }
        long singCompleteFlags = dirtyFlags & 0x1483L;
        // Worked case: not complete, lyrics not loaded and a song present make the hint text
        // visible; any other mix hides it.
        boolean showSongHint = (singCompleteFlags != 0) ? (noLyricData ? songReady : false) : false;

        // Both midi buttons share one listener, which must tell them apart by the clicked view.
        if ((dirtyFlags & 0x1800L) != 0) {
            this.liveroomMidiClose.setOnClickListener(listener);
            this.liveroomMidiOpen.setOnClickListener(listener);
        }
        if (midiCloseFlags != 0) {
            BindingAdapters.setVisible(this.liveroomMidiClose, hasMidi);
        }
        if ((dirtyFlags & 0x140cL) != 0) {
            BindingAdapters.setVisible(this.liveroomMidiOpen, showMidiOpen);
            BindingAdapters.setVisible(this.progressContainer, showProgress);
            BindingAdapters.setVisible(this.textState, showProgress);
            BindingAdapters.setVisible(this.txtProgress, showProgress);
        }
        if ((dirtyFlags & 0x1480L) != 0) {
            BindingAdapters.setVisible(this.mboundView1, showController);
        }
        if (singCompleteFlags != 0) {
            BindingAdapters.setVisible(this.mboundView8, showSongHint);
        }
        // Bar, state text and progress text each update only when their own LiveData, the view
        // model or a full refresh is flagged.
        if ((dirtyFlags & 0x1440L) != 0) {
            this.progressBarSing.setProgress(progressPercent);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            TextViewBindingAdapter.setText(this.textState, vmSingSessionRecordTextGet);
        }
        if ((dirtyFlags & 0x1410L) != 0) {
            TextViewBindingAdapter.setText(this.txtProgress, vmSingSessionProgressTextGet);
        }
        // ugcLyric and viewLyric always take opposite visibility from the same ready value.
        if ((dirtyFlags & 0x1404L) != 0) {
            BindingAdapters.setVisible(this.ugcLyric, isUgcLyric);
            BindingAdapters.setVisible(this.viewLyric, showLyricView);
        }
        // Position moves often, so only its bit, the song, the view model or a full refresh pushes
        // a new lyric position.
        if ((dirtyFlags & 0x1601L) != 0) {
            this.viewLyric.setProgress(lyricProgress);
        }
        // The guide's binding exists only after the stub is inflated; running it here keeps it in
        // step with this pass.
        if (singCloseGuide.getBinding() != null) {
            executeBindingsOn(singCloseGuide.getBinding());
        }
    }
}
