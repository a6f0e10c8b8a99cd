/*
 * Holds the publish form for one Song. description, wordCount and isPrivate are LiveData that the
 * UI can observe and set. publish sends the description and privacy flag to UploadManager.upload
 * together with refer. wordCount starts at "0/140" and isPrivate at false.
 */
package com.telmezo.android.renvolix.section.sing;

import android.app.Application;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.telmezo.android.renvolix.common.upload.UploadManager;
import com.telmezo.android.renvolix.data.bean.Song;

import kotlin.jvm.internal.Intrinsics;

public final class SingPublishViewModel extends ViewModel {

    private final Application app;

    /**
     * Fixed at construction; publish may stamp its last sing time.
     */
    private final Song song;

    public final Song getSong() {
        return this.song;
    }

    private final MutableLiveData<String> description;

    public final MutableLiveData<String> getDescription() {
        return this.description;
    }

    private final MutableLiveData<String> wordCount;

    public final MutableLiveData<String> getWordCount() {
        return this.wordCount;
    }

    private final MutableLiveData<Boolean> isPrivate;

    public final MutableLiveData<Boolean> isPrivate() {
        return this.isPrivate;
    }

    private String refer;

    public final String getRefer() {
        return this.refer;
    }

    /**
     * Returns without uploading while description has never been set, or if isPrivate has been set
     * to null.
     */
    public final void publish() {
        if (this.description.getValue() == null || this.isPrivate.getValue() == null) {
            return;
        }
        // A last sing time of 0 counts as never set and is replaced with the current time before
        // upload.
        if (this.song.getLastSingTime() == 0L) {
            this.song.setLastSingTime(System.currentTimeMillis());
        }
        UploadManager uploadManager = UploadManager.INSTANCE;
        Song song = this.song;
        String value = this.description.getValue();
        if (value == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(value, "description.value!!");
        String str = this.refer;
        Boolean value2 = this.isPrivate.getValue();
        if (value2 == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(value2, "isPrivate.value!!");
        // The arguments are the song, the description text, refer and the unboxed privacy flag.
        uploadManager.upload(song, value, str, value2.booleanValue());
    }

    /**
     * False for both a null and an empty description.
     */
    public final boolean hasDescription() {
        return !TextUtils.isEmpty(this.description.getValue());
    }

    /**
     * Both arguments are checked for non-null. The initial values give the word-count display and
     * a public default before the UI writes anything.
     */
    public SingPublishViewModel(Application app, Song song) {
        super();
        Intrinsics.checkParameterIsNotNull(app, "app");
        Intrinsics.checkParameterIsNotNull(song, "song");
        this.app = app;
        this.song = song;
        this.description = new MutableLiveData<String>();
        this.wordCount = new MutableLiveData<String>();
        this.isPrivate = new MutableLiveData<Boolean>();
        this.wordCount.setValue("0/140");
        this.isPrivate.setValue(false);
    }
}
