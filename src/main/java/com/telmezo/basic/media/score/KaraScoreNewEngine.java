/*
 * Converts a Midi and a Lyric into three SongFeatureNew arrays (pitch notes, lyric-line phrases
 * and mark-based paragraphs), hands them to the PokePlayer score engine, and relays that engine's
 * pitch, skill, line and error results to listeners registered here. A single shared instance is
 * reached through getInstance. Building the pitch array also fills paragraphInfo, midiSkillInfos
 * and the skill totals in mSongEx, so init or setNewSong must create mSongEx first. Phrases are
 * then built and linked to pitches before the engine is started or reset. Skill results pass
 * through a dedupe that seek, init and setNewSong reset.
 */
package com.telmezo.basic.media.score;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telmezo.android.renvolix.media.NewLineScore;
import com.telmezo.android.renvolix.media.PokePlayer;
import com.telmezo.android.renvolix.media.ScoreConfigNew;
import com.telmezo.android.renvolix.media.SongFeatureNew;
import com.telmezo.basic.view.lyric.Lyric;
import com.telmezo.basic.view.lyric.LyricLine;
import com.telmezo.basic.view.midi.Midi;
import com.telmezo.basic.view.midi.MidiUnit;

import java.util.Collections;
import java.util.List;

/**
 * 谱面 歌词 数据结构
 * 将 MIDI 与歌词数据按照 SongFeatureNew 结构体，传入评分引擎
 */
public class KaraScoreNewEngine {
    private final static String TAG = "KaraScoreNewEngine";
    /**
     * One entry per MIDI pitch unit, in sorted order; phraseInfo holds one entry per lyric line
     * and paragraphInfo one per mark unit.
     */
    private SongFeatureNew[] pitchInfo;
    private SongFeatureNew[] phraseInfo;
    /**
     * Filled as a side effect of createSongFeatureFromMidi, not by its return value.
     */
    private SongFeatureNew[] paragraphInfo;
    private LineScoreCallback mLineCallback;
    private PitchScoreCallback mPitchCallback;
    private SkillScoreCallback mSkillCallback;
    private ScoreErrCallback scoreErrCallback;
    /**
     * Skill totals counted while the pitch array is built; replaced with a fresh object by every
     * init and setNewSong.
     */
    private SongExData mSongEx;
    private boolean isHeadsetOn = false;
    /**
     * Same index as pitchInfo when built from MIDI, but setSongMidi can replace it with an array
     * of a different length.
     */
    private SkillMidiEvent[] midiSkillInfos;

    /**
     * The nested holder class is loaded, and the instance created, on the first getInstance call;
     * JVM class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        public static KaraScoreNewEngine instance = new KaraScoreNewEngine();
    }

    private KaraScoreNewEngine() {

    }

    public static KaraScoreNewEngine getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Sorts the pitch and mark lists, returns the pitch features, and on the way writes
     * paragraphInfo, midiSkillInfos, the mSongEx skill totals and the midi's min/max note.
     */
    private SongFeatureNew[] createSongFeatureFromMidi(Midi midi, boolean useSkillTag) {
        // For invalid MIDI, paragraphInfo and midiSkillInfos are also emptied, so nothing from a
        // previous song remains.
        if (!Midi.Companion.isValid(midi)) {
            paragraphInfo = new SongFeatureNew[0];
            midiSkillInfos = new SkillMidiEvent[0];
            return new SongFeatureNew[0];
        }
        List<MidiUnit> midiPitchList = midi.getPitch();
        List<MidiUnit> markList = midi.getMark();

        int pitchCount = 0;
        int markCount = 0;

        if (midiPitchList != null) {
            Collections.sort(midiPitchList);
            pitchCount = midiPitchList.size();
        }

        if (markList != null) {
            Collections.sort(markList);
            markCount = markList.size();
        }

        paragraphInfo = new SongFeatureNew[markCount];
        SongFeatureNew[] pitchInfo = new SongFeatureNew[pitchCount];
        midiSkillInfos = new SkillMidiEvent[pitchCount];

        // If there are no pitch units, or all are null, MAX_VALUE and 0 are what gets written back
        // to the midi as min and max.
        int minNote = Integer.MAX_VALUE;
        int maxNote = 0;

        for (int i = 0; i < pitchCount; i++) {
            pitchInfo[i] = new SongFeatureNew();
            midiSkillInfos[i] = new SkillMidiEvent();
            MidiUnit midiUnit = midiPitchList.get(i);
            // A null unit leaves its feature and skill event at their defaults.
            if (midiUnit != null) {
                pitchInfo[i].startTimestamp = (float) midiUnit.getStart();
                pitchInfo[i].duration = (float) midiUnit.getDuration();
                pitchInfo[i].note = midiUnit.getNote();

                if (minNote > midiUnit.getNote()) {
                    minNote = midiUnit.getNote();
                }

                if (maxNote < midiUnit.getNote()) {
                    maxNote = midiUnit.getNote();
                }

                midiSkillInfos[i].t = (float) midiUnit.getStart();
                midiSkillInfos[i].n = midiUnit.getNote();
                midiSkillInfos[i].d = (float) midiUnit.getDuration();

                // 音符过短或 flag 为 0x8 时不识别技巧；{1 颤音, 2 倚音, 4 滑音}
                if (midiUnit.getDuration() < 0.1 || midiUnit.getFlag() == 0x8) {
                    pitchInfo[i].flag = 0;
                } else {
                    if (useSkillTag) {
                        pitchInfo[i].flag = midiUnit.getFlag();
                    } else {
                        //不使用技巧标记时置 0
                        pitchInfo[i].flag = 0;
                    }
                    //记录到技巧音符信息里面。
                    midiSkillInfos[i].f = midiUnit.getFlag();

                    if (midiUnit.getFlag() == 0x1) {
                        mSongEx.vibratoTotal++;
                    } else if (midiUnit.getFlag() == 0x2) {
                        mSongEx.mordentTotal++;
                    } else if (midiUnit.getFlag() == 0x04) {
                        mSongEx.glissandoTotal++;
                    }
                }
            }
        }

        midi.setMinNote(minNote);
        midi.setMaxNote(maxNote);

        if (markList != null) {
            for (int i = 0; i < paragraphInfo.length; i++) {
                paragraphInfo[i] = new SongFeatureNew();
                MidiUnit markUnit = markList.get(i);
                if (markUnit != null) {
                    paragraphInfo[i].startTimestamp = (float) markUnit.getStart();
                    paragraphInfo[i].duration = (float) markUnit.getDuration();
                    // Only the pitch class is kept in both note and flag; a mark note of 62 gives
                    // 2.
                    paragraphInfo[i].note = markUnit.getNote() % 12;
                    paragraphInfo[i].flag = markUnit.getNote() % 12;
                }
            }
        }

        // parse paragraph info into pitch info
        if (markList != null) {
            // A single forward pointer over the marks, which depends on both lists being sorted:
            // each pitch takes the raw note of the first mark ending after its start. With marks
            // [0,10) and [10,20), a pitch at 12 moves j to 1. Once j passes the last mark, the
            // next pitch logs the warning and the loop stops, so later pitches keep their existing
            // type.
            int j = 0;
            for (int i = 0; i < pitchInfo.length; i++) {
                SongFeatureNew info = pitchInfo[i];
                if (j < markList.size()) {
                    while (j < markList.size()) {
                        if ((markList.get(j).getStart() + markList.get(j).getDuration())> info.startTimestamp) {
                            info.type = markList.get(j).getNote();
                            break;
                        }
                        j++;
                    }
                } else {
                    Log.w(TAG, "some pitch do not have type info");
                    break;
                }
            }
        }

        return pitchInfo;
    }

    //由歌词行生成乐句的 开始时间 和 持续时间
    private SongFeatureNew[] createSongFeatureFromLyric(Lyric lyric) {

        // An invalid lyric yields no phrases, and setMidiFeaturePhrase then assigns phIdx 0 to
        // every pitch.
        if (!Lyric.isValid(lyric)) {
            return new SongFeatureNew[0];
        }

        int lineCount = lyric.lyricLineList.size();

        SongFeatureNew[] phraseInfo = new SongFeatureNew[lineCount];

        int lyricShift = lyric.meta.lyricShift;

        for (int i = 0; i < lineCount; i++) {
            phraseInfo[i] = new SongFeatureNew();
            LyricLine lyricLine = lyric.lyricLineList.get(i);
            if (lyricLine != null) {

                // Line times come in milliseconds, shifted by lyricShift, and are stored in
                // seconds: 12500 becomes 12.5f.
                phraseInfo[i].startTimestamp = lyricLine.getLineWordStartTime(lyricShift) / 1000.0f;
                phraseInfo[i].duration = (lyricLine.getLineWordEndTime(lyricShift) - lyricLine.getLineWordStartTime(lyricShift)) / 1000.0f;
                phraseInfo[i].phIdx = i;

                // 如果歌词持续时间<=0.001,并且第一个歌词字符为空，则设置 1，
                // 其他歌词flag为 0.
                if (phraseInfo[i].duration <= 0.001f
                        && lyricLine.lyricWordList.get(0).text.isEmpty()) {
                    phraseInfo[i].lyricFlag = 1;
                } else {
                    phraseInfo[i].lyricFlag = 0;
                }
            }
        }

        return phraseInfo;
    }

    /**
     * The error callback is kept; only the three score callbacks are dropped.
     */
    public void release() {
        PokePlayer.getInstance().destroyScoreEngine();

        mPitchCallback = null;
        mSkillCallback = null;
        mLineCallback = null;
    }

    /**
     * 初始化评分引擎
     */
    public SongExData init(Midi midi, Lyric lyric, ScoreConfigNew config, boolean useSkillTag) {
        mSongEx = new SongExData();
        // Reset so the first skill score of the new song is not filtered out.
        preIndex = -1;

        pitchInfo = createSongFeatureFromMidi(midi, useSkillTag);
        phraseInfo = createSongFeatureFromLyric(lyric);
        // Needs both arrays already built, because it stamps each pitch with the index of the
        // phrase it falls in.
        setMidiFeaturePhrase(phraseInfo, pitchInfo);
        //根据 MIDI 相关数据，初始化评分器。
        PokePlayer.getInstance().initScoreEngine(
                pitchInfo, pitchInfo.length,
                phraseInfo, phraseInfo.length,
                paragraphInfo, paragraphInfo.length,
                config, this
        );

        return mSongEx;

    }

    /**
     * 更换歌曲
     */
    public SongExData setNewSong(Midi midi, Lyric lyric){
        mSongEx = new SongExData();
        preIndex = -1;
        // Always builds without skill tags, so every pitch flag sent to the engine is 0, while
        // midiSkillInfos and the totals still get the MIDI flags.
        pitchInfo = createSongFeatureFromMidi(midi, false);
        phraseInfo = createSongFeatureFromLyric(lyric);
        setMidiFeaturePhrase(phraseInfo, pitchInfo);
        PokePlayer.getInstance().resetScoreEngine(
                pitchInfo, pitchInfo.length,
                phraseInfo, phraseInfo.length,
                paragraphInfo, paragraphInfo.length
        );
        return mSongEx;
    }

    /**
     * The room's song MIDI: only its first unit carries the skill list, which becomes the skill
     * events; an empty list keeps the previous MIDI.
     */
    public void setSongMidi(List<MidiUnit> pitchList) {
        if (pitchList == null || pitchList.isEmpty() || pitchList.get(0).getSkills() == null) {
            return;
        }
        midiSkillInfos = pitchList.get(0).getSkills().toArray(new SkillMidiEvent[0]);
    }

    /**
     * Returns the stored array itself, so later changes by the caller are seen here.
     */
    public SkillMidiEvent[] getCurrentMidiArray() {
        return midiSkillInfos;
    }

    /**
     * Also a single forward pointer: each pitch gets the phIdx of the first phrase ending after
     * the pitch starts. With phrases [0,5) and [5,9), a pitch at 6 gets 1. A pitch starting after
     * the last phrase ends leaves the scan at the end without assigning; any pitch after that gets
     * phIdx equal to the phrase count.
     */
    private void setMidiFeaturePhrase(SongFeatureNew[] phraseInfo, SongFeatureNew[] pitchInfo) {
        if (phraseInfo == null || pitchInfo == null) {
            return;
        }

        int idx = 0;
        for (SongFeatureNew pitch : pitchInfo) {
            if (idx < phraseInfo.length) {
                while (idx < phraseInfo.length) {
                    SongFeatureNew phrase = phraseInfo[idx];
                    if (phrase.startTimestamp + phrase.duration > pitch.startTimestamp) {
                        pitch.phIdx = phrase.phIdx;
                        break;
                    }
                    idx++;
                }
            } else {
                pitch.phIdx = idx;
            }
        }

    }

    /**
     * 耳机状态切换，需要直接设置耳机的状态(耳机是否可用)。
     */
    public void setHeadsetOn(boolean enable) {
        isHeadsetOn = enable;
    }

    /**
     * @param noHeadsetFactor 分数缩放因子，无耳机时
     * @param isUserNoSignalProcess 由配置决定是否处理无耳机分数缩放, true=使用缩放,false=不使用缩放
     */
    public void setNoHeadsetFactor(float noHeadsetFactor, boolean isUserNoSignalProcess) {

        // With scaling switched off the factor is forced to 1, and an active headset also passes
        // 1; for example 0.8 with scaling on and no headset passes 0.8.
        if (!isUserNoSignalProcess) {
            noHeadsetFactor = 1.f;
        }
        PokePlayer.getInstance().putDuration(0.0, isHeadsetOn ? 1f : noHeadsetFactor);
    }

    // 设置音高偏移
    public void setPitchOffset(int pitchOffset) {
        PokePlayer.getInstance().setPitchOffset(pitchOffset);
    }

    /**
     * 音准评分回调
     */
    public void setPitchScoreCallback(PitchScoreCallback callback) {
        mPitchCallback = callback;
    }

    public void setSkillCallback(SkillScoreCallback callback) {
        mSkillCallback = callback;
    }

    /**
     * 当前乐句评分回调
     */
    public void setLineScoreCallback(LineScoreCallback callback) {
        mLineCallback = callback;
    }

    public void pauseEngine() {
        PokePlayer.getInstance().pauseScoreEngine();
    }

    public void resumeEngine() {
        PokePlayer.getInstance().resumeScoreEngine();
    }

    /**
     * 当前音准分数
     */
    public void onNewPitchScore(@NonNull com.telmezo.android.renvolix.media.NewPitchScore currentPitchScore) {
        // callback pitch score to upper layer
        if (mPitchCallback != null) {
            mPitchCallback.onScore(currentPitchScore);
        }
    }

    /**
     * Stored as a float and compared with the int noteIndex. Starting at -1 lets a first skill
     * score for note 0 through. It is reset by init, seek and setNewSong.
     */
    float preIndex = -1;

    // 同一音符索引的技巧分数只回调一次
    public void onNewSkillScore(@NonNull com.telmezo.android.renvolix.media.NewSkillScore currentSkillScore) {
        // Only consecutive repeats are dropped: note indices 3, 3, 4, 3 produce callbacks for 3,
        // 4, 3. preIndex is updated even when no callback is set.
        float index = currentSkillScore.noteIndex;
        if (mSkillCallback != null) {
            if (index != preIndex) {
                mSkillCallback.onScore(currentSkillScore);
            }
        }
        preIndex = index;
    }

    public void onNewLineScore(@NonNull NewLineScore lineScore) {

        // callback line score to upper layer
        if (mLineCallback != null) {
            mLineCallback.onScore(lineScore);
        }
    }


    /**
     * Milliseconds go to the engine as seconds (61000 becomes 61.0f); preIndex is reset so the
     * first skill score after the jump is delivered.
     */
    public void seek(long ts) {
        preIndex = -1;
        PokePlayer.getInstance().seekScore(ts / 1000.0f);
    }

    public void setErrCallback(ScoreErrCallback scoreErrCallback) {
        this.scoreErrCallback = scoreErrCallback;
    }

    /**
     * Does nothing when no error callback is set.
     */
    public void onScoreEngineErr(boolean immediately, int errCode, boolean hasExData, int param1, int param2) {
        if (scoreErrCallback != null) {
            scoreErrCallback.onError(immediately, errCode, hasExData, param1, param2);
        }
    }

    /**
     * Each score getter below returns whatever the engine gives, which may be null.
     */
    @Nullable
    public NewLineScore getCurrentScore() {
        //通过评分器 获取到当前的评分分数。
        return PokePlayer.getInstance().getCurrentScore();
    }

    @Nullable
    public NewLineScore getCurrentAiAecScore() {
        return PokePlayer.getInstance().getCurrentAiAecScore();
    }

    public int isMatchPitch(int user, int scoreBegin, int scoreEnd) {
        return PokePlayer.getInstance().isMatchPitch(user, scoreBegin, scoreEnd);
    }

    @Nullable
    public NewLineScore getCurrentStrictLineScore() {
        return PokePlayer.getInstance().getCurrentStrictScore();
    }

    public interface ScoreErrCallback {
        void onError(boolean immediately, int errCode, boolean hasExData, int param1, int param2);
    }

    public interface PitchScoreCallback {
        void onScore(com.telmezo.android.renvolix.media.NewPitchScore currentPitchScore);
    }

    public interface SkillScoreCallback {
        void onScore(com.telmezo.android.renvolix.media.NewSkillScore currentSkillScore);
    }

    public interface LineScoreCallback {
        void onScore(NewLineScore lineScore);
    }


}
