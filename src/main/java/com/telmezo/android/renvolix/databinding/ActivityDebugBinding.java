/*
 * Gives code typed access to the views of the activity_debug layout. inflate turns the layout
 * resource into a view tree, optionally adds it to a parent, and passes the tree's root to bind.
 * bind looks up each required child by resource ID, stops at the first lookup that comes back
 * null, and throws a NullPointerException naming that ID. When every lookup succeeds, bind hands
 * the found views, in a fixed order, to the private constructor, which stores them in public final
 * fields next to the root ScrollView that getRoot returns. A caller therefore gets either a
 * binding with every field set or no binding at all.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Implementing ViewBinding lets code that only knows that interface reach the root through
 * getRoot, while the individual view fields are reachable only through this concrete type.
 */
public final class ActivityDebugBinding implements ViewBinding {
  /**
   * Root of the bound tree, private and exposed only through getRoot. bind gets it by casting the
   * view it was given to ScrollView, and that cast runs only after every child lookup has
   * succeeded, so a layout with a different root type fails with ClassCastException rather than
   * with the missing-view error.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up first in bind, so whenever this ID is among several missing ones, the error always
   * names this one.
   */
  @NonNull
  public final Button aiChorusScore;

  /**
   * Typed TextView, not Button, so holders get TextView methods such as setText without a cast,
   * and bind throws ClassCastException if an unrelated view type sits at this ID.
   */
  @NonNull
  public final TextView autoSaveInfo;

  @NonNull
  public final Button avatarHomeScreenShot;

  /**
   * An EditText whose contents this class never reads or checks; parsing the text, including an
   * empty or non-numeric entry, is up to the code that holds the binding.
   */
  @NonNull
  public final EditText blockDuration;

  /**
   * Uses the prefix bt rather than btn, and bind reads it from R.id.btEnterFamilyRoom, so the
   * resource ID keeps that spelling as well.
   */
  @NonNull
  public final Button btEnterFamilyRoom;

  @NonNull
  public final Button btnAvatar;

  /**
   * Looked up before editBitRate in bind but stored independently; this class creates no link
   * between the Button and the EditText that share a suffix.
   */
  @NonNull
  public final Button btnBitRate;

  @NonNull
  public final Button btnClearData;

  @NonNull
  public final Button btnClearEasySp;

  @NonNull
  public final Button btnCrash;

  @NonNull
  public final Button btnDebugRewardAd;

  @NonNull
  public final Button btnDebugTempWebview;

  @NonNull
  public final Button btnDebugWebview;

  @NonNull
  public final Button btnDeleteUser;

  @NonNull
  public final Button btnDialog;

  @NonNull
  public final Button btnEasyLogin;

  @NonNull
  public final Button btnFakeEasyToken;

  @NonNull
  public final Button btnFreeSize;

  @NonNull
  public final Button btnGoogle;

  @NonNull
  public final Button btnKeyFrame;

  @NonNull
  public final Button btnLang;

  @NonNull
  public final Button btnLikeView;

  /**
   * Typed EditText despite the btn prefix. bind assigns the lookup result straight to an EditText
   * local, so the view at this ID must be an EditText or a subclass.
   */
  @NonNull
  public final EditText btnLocalSongEt;

  @NonNull
  public final Button btnLocalSongInsert;

  @NonNull
  public final Button btnLoginEasy;

  @NonNull
  public final Button btnLoginFull;

  @NonNull
  public final Button btnLoginHistory;

  @NonNull
  public final Button btnLoginNew;

  @NonNull
  public final Button btnLoginReturn;

  @NonNull
  public final Button btnMSponge;

  @NonNull
  public final Button btnMaxAdBtn;

  @NonNull
  public final Button btnModifyMember;

  @NonNull
  public final Button btnNewDeviceDays;

  /**
   * Another EditText under a btn name, looked up in bind directly after the Button named
   * btnNewDeviceDays.
   */
  @NonNull
  public final EditText btnNewDeviceDaysEt;

  /**
   * A TextView, not a Button, despite its btn prefix; it is looked up right after
   * btnNewDeviceDaysEt, so if both are missing the error names the EditText.
   */
  @NonNull
  public final TextView btnNewDeviceDaysResult;

  @NonNull
  public final Button btnNotificationGuide;

  @NonNull
  public final Button btnPush;

  @NonNull
  public final Button btnSetErrorUdid;

  @NonNull
  public final Button btnSingClear;

  @NonNull
  public final Button btnSingResult;

  @NonNull
  public final Button btnSingResultAnim;

  @NonNull
  public final Button btnSingResultLandscape;

  @NonNull
  public final Button btnTestIns;

  @NonNull
  public final Button btnTestMediation;

  @NonNull
  public final Button btnToNewDevice;

  @NonNull
  public final Button btnVoiceFactor;

  @NonNull
  public final Button changeCommonParam;

  @NonNull
  public final Button changeSingScoreEnterType;

  /**
   * A CheckBox whose starting checked state comes from the layout; nothing in this class reads or
   * changes it.
   */
  @NonNull
  public final CheckBox chbLowMemory;

  /**
   * The field name is camelCase, while the resource ID it is bound from is check_block; a rename
   * must keep the field, the R.id reference in bind and the layout entry in step.
   */
  @NonNull
  public final CheckBox checkBlock;

  /**
   * Bound from R.id.check_debug_crash. The same mapping from underscore ID to camelCase field
   * holds for check_leak, check_login_before, check_reward and check_soft_encode.
   */
  @NonNull
  public final CheckBox checkDebugCrash;

  @NonNull
  public final CheckBox checkLeak;

  @NonNull
  public final CheckBox checkLoginBefore;

  @NonNull
  public final CheckBox checkReward;

  @NonNull
  public final CheckBox checkSoftEncode;

  /**
   * Unlike the check_ group, its ID checkboxScore matches the field name exactly, so searching the
   * layout by field name finds it directly.
   */
  @NonNull
  public final CheckBox checkboxScore;

  @NonNull
  public final Button clearCookie;

  @NonNull
  public final Button clearCookieDelay;

  @NonNull
  public final Button clearFamilyMigrate;

  /**
   * The binding stores only the reference, so the text this view shows comes from the layout or is
   * set later through this field.
   */
  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final Button customTestBtn;

  @NonNull
  public final Button customTestBtn2;

  /**
   * Typed as the platform ImageView, so any ImageView subclass at this ID satisfies the lookup in
   * bind.
   */
  @NonNull
  public final ImageView customTestImg;

  @NonNull
  public final Button debugAvatarEnter;

  @NonNull
  public final Button debugBombGame;

  @NonNull
  public final Button debugMatchGame;

  @NonNull
  public final Button debugStrictScore;

  @NonNull
  public final Button debugTopic;

  @NonNull
  public final Button debugVoiceDetector;

  @NonNull
  public final Button delAllsp;

  @NonNull
  public final Button delGeneration;

  /**
   * The first of four EditTexts with the edit prefix (editBitRate, editKeyFrame, editPush,
   * editVoiceFactor). bind looks them up in that order, so the first one missing is the one
   * reported.
   */
  @NonNull
  public final EditText editBitRate;

  @NonNull
  public final EditText editKeyFrame;

  @NonNull
  public final EditText editPush;

  @NonNull
  public final EditText editVoiceFactor;

  /**
   * Bound from R.id.et_clear_delay. Its neighbours etFamilyId and etSingResult use camelCase IDs,
   * so the ID spelling has to be checked per field rather than inferred from the prefix.
   */
  @NonNull
  public final EditText etClearDelay;

  @NonNull
  public final EditText etFamilyId;

  /**
   * Bound from R.id.et_free_size, the other et field whose ID uses underscores.
   */
  @NonNull
  public final EditText etFreeSize;

  @NonNull
  public final EditText etSingResult;

  @NonNull
  public final Button forceUseSkuDetail;

  @NonNull
  public final Button forcedConsumeCoinBtn;

  @NonNull
  public final Button frameErrorBtn;

  /**
   * bind looks up frameErrorEt right after frameErrorBtn and frameWarnEt right after frameWarnBtn,
   * so each EditText follows the Button with the same prefix.
   */
  @NonNull
  public final EditText frameErrorEt;

  @NonNull
  public final Button frameWarnBtn;

  @NonNull
  public final EditText frameWarnEt;

  @NonNull
  public final Button getCommon;

  /**
   * Typed as RoundCornerImageView from the app's widget package, so bind succeeds only when the
   * layout has that class, or a subclass, at this ID; a plain ImageView there fails the assignment
   * with ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView guideStepImg3;

  @NonNull
  public final Button httpGlide;

  @NonNull
  public final Button httpImgTask;

  @NonNull
  public final Button insertFakeNotification;

  @NonNull
  public final TextView installTime;

  @NonNull
  public final Button killProcess;

  /**
   * A LinearLayout container. Binding it gives the holder group-level calls such as setVisibility
   * or addView on the whole row, and it does not bind the views inside it.
   */
  @NonNull
  public final LinearLayout llSoftEncode;

  @NonNull
  public final LinearLayout llYoutubeDebugCrash;

  @NonNull
  public final Button matrixEnter;

  @NonNull
  public final CheckBox notificationPermissionSkip;

  @NonNull
  public final Button resetRoomGuideData;

  @NonNull
  public final Button reviewBtn;

  @NonNull
  public final Button scanQr;

  /**
   * The first of five CheckBoxes bound in a row (scoreChallenge, scoreComment, scoreRhythm,
   * scoreVibrato, scoreVocalRange), which are followed in bind by the two vocal range EditTexts.
   */
  @NonNull
  public final CheckBox scoreChallenge;

  @NonNull
  public final CheckBox scoreComment;

  @NonNull
  public final CheckBox scoreRhythm;

  @NonNull
  public final CheckBox scoreVibrato;

  @NonNull
  public final CheckBox scoreVocalRange;

  /**
   * bind looks up the High field before the Low one. Nothing here compares their values, so a low
   * entry above the high one is not caught by this class.
   */
  @NonNull
  public final EditText scoreVocalRangeHigh;

  @NonNull
  public final EditText scoreVocalRangeLow;

  @NonNull
  public final Button setCommon;

  @NonNull
  public final Button showMatchDebugPanel;

  @NonNull
  public final Button showTurnTable;

  /**
   * A TextView looked up between showTurnTable and singscoreFull; the text it displays is whatever
   * the layout or the holder sets.
   */
  @NonNull
  public final TextView singClearLog;

  @NonNull
  public final Button singscoreFull;

  @NonNull
  public final TextView spaceInfo;

  /**
   * Typed as plain View, so only View methods such as setLayoutParams or setVisibility are
   * available without a cast, and any view class at this ID satisfies bind.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final CheckBox swipeLiveWithFeed;

  @NonNull
  public final Button switchAccountState;

  @NonNull
  public final Button switchLyricDrawMode;

  @NonNull
  public final Button switchSaveVideoEncodeGif;

  /**
   * testDialogType1 through testDialogType4 are four separate Buttons looked up in numeric order.
   * There is no array or list over them, so code that handles all four must name each field.
   */
  @NonNull
  public final Button testDialogType1;

  @NonNull
  public final Button testDialogType2;

  @NonNull
  public final Button testDialogType3;

  @NonNull
  public final Button testDialogType4;

  @NonNull
  public final Button testEnterLiveInfo;

  @NonNull
  public final Button testEnterRankList;

  /**
   * Typed as the androidx ConstraintLayout imported above, not a platform class, so the layout
   * must use that library's class at this ID.
   */
  @NonNull
  public final ConstraintLayout testGradientContainer;

  /**
   * Despite the Container name this is an ImageView, not a ViewGroup, so no child views can be
   * added through this reference.
   */
  @NonNull
  public final ImageView testImgContainer;

  @NonNull
  public final Button testLiveAudio;

  @NonNull
  public final Button testLiveAudioAudience;

  @NonNull
  public final Button testLiveExit;

  @NonNull
  public final Button testLiveVideo;

  @NonNull
  public final Button testLiveVideoAudience;

  /**
   * The only CheckBox among the testLive fields; the rest of that group are Buttons.
   */
  @NonNull
  public final CheckBox testLiveVideoLandscape;

  @NonNull
  public final EditText testRoomId;

  /**
   * Typed AppCompatTextView, which is narrower than TextView, so bind's assignment needs the view
   * at this ID to be that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView testText;

  @NonNull
  public final AppCompatTextView testText1;

  @NonNull
  public final Button textAiGift;

  @NonNull
  public final Button textCommonResource;

  @NonNull
  public final TextView textDeviceLevel;

  /**
   * A Button despite the text prefix, like textAiGift, textCommonResource, textLatency, textManual
   * and textUiMode; textDeviceLevel is the only TextView in that group.
   */
  @NonNull
  public final Button textEnvironment;

  @NonNull
  public final Button textLatency;

  @NonNull
  public final Button textManual;

  @NonNull
  public final Button textUiMode;

  /**
   * tvDeviceStatus, tvDtype and tvResolution are TextViews that share the tv prefix, and bind
   * looks them up in that order.
   */
  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvDtype;

  @NonNull
  public final TextView tvResolution;

  @NonNull
  public final TextView txtLastLoginRequest;

  /**
   * A Button, not a text field, despite the name; holders get Button methods, and bind requires a
   * Button at R.id.userId.
   */
  @NonNull
  public final Button userId;

  /**
   * The last field, and the last lookup in bind, so a failure on it means every other ID was
   * found.
   */
  @NonNull
  public final Button webviewTest;

  /**
   * Private, so instances come only from bind, which has already checked every view. The arguments
   * are positional: the call in bind must list them in exactly this order, and swapping two of the
   * same type, such as two Buttons, still compiles but stores each view under the other's field.
   */
  private ActivityDebugBinding(@NonNull ScrollView rootView, @NonNull Button aiChorusScore,
      @NonNull TextView autoSaveInfo, @NonNull Button avatarHomeScreenShot,
      @NonNull EditText blockDuration, @NonNull Button btEnterFamilyRoom, @NonNull Button btnAvatar,
      @NonNull Button btnBitRate, @NonNull Button btnClearData, @NonNull Button btnClearEasySp,
      @NonNull Button btnCrash, @NonNull Button btnDebugRewardAd,
      @NonNull Button btnDebugTempWebview, @NonNull Button btnDebugWebview,
      @NonNull Button btnDeleteUser, @NonNull Button btnDialog, @NonNull Button btnEasyLogin,
      @NonNull Button btnFakeEasyToken, @NonNull Button btnFreeSize, @NonNull Button btnGoogle,
      @NonNull Button btnKeyFrame, @NonNull Button btnLang, @NonNull Button btnLikeView,
      @NonNull EditText btnLocalSongEt, @NonNull Button btnLocalSongInsert,
      @NonNull Button btnLoginEasy, @NonNull Button btnLoginFull, @NonNull Button btnLoginHistory,
      @NonNull Button btnLoginNew, @NonNull Button btnLoginReturn, @NonNull Button btnMSponge,
      @NonNull Button btnMaxAdBtn, @NonNull Button btnModifyMember, @NonNull Button btnNewDeviceDays,
      @NonNull EditText btnNewDeviceDaysEt, @NonNull TextView btnNewDeviceDaysResult,
      @NonNull Button btnNotificationGuide, @NonNull Button btnPush,
      @NonNull Button btnSetErrorUdid, @NonNull Button btnSingClear, @NonNull Button btnSingResult,
      @NonNull Button btnSingResultAnim, @NonNull Button btnSingResultLandscape,
      @NonNull Button btnTestIns, @NonNull Button btnTestMediation, @NonNull Button btnToNewDevice,
      @NonNull Button btnVoiceFactor, @NonNull Button changeCommonParam,
      @NonNull Button changeSingScoreEnterType, @NonNull CheckBox chbLowMemory,
      @NonNull CheckBox checkBlock, @NonNull CheckBox checkDebugCrash, @NonNull CheckBox checkLeak,
      @NonNull CheckBox checkLoginBefore, @NonNull CheckBox checkReward,
      @NonNull CheckBox checkSoftEncode, @NonNull CheckBox checkboxScore,
      @NonNull Button clearCookie, @NonNull Button clearCookieDelay,
      @NonNull Button clearFamilyMigrate, @NonNull TextView currentVersion,
      @NonNull Button customTestBtn, @NonNull Button customTestBtn2,
      @NonNull ImageView customTestImg, @NonNull Button debugAvatarEnter,
      @NonNull Button debugBombGame, @NonNull Button debugMatchGame,
      @NonNull Button debugStrictScore, @NonNull Button debugTopic,
      @NonNull Button debugVoiceDetector, @NonNull Button delAllsp,
      @NonNull Button delGeneration, @NonNull EditText editBitRate, @NonNull EditText editKeyFrame,
      @NonNull EditText editPush, @NonNull EditText editVoiceFactor,
      @NonNull EditText etClearDelay, @NonNull EditText etFamilyId, @NonNull EditText etFreeSize,
      @NonNull EditText etSingResult, @NonNull Button forceUseSkuDetail,
      @NonNull Button forcedConsumeCoinBtn, @NonNull Button frameErrorBtn,
      @NonNull EditText frameErrorEt, @NonNull Button frameWarnBtn, @NonNull EditText frameWarnEt,
      @NonNull Button getCommon, @NonNull RoundCornerImageView guideStepImg3,
      @NonNull Button httpGlide, @NonNull Button httpImgTask,
      @NonNull Button insertFakeNotification, @NonNull TextView installTime,
      @NonNull Button killProcess, @NonNull LinearLayout llSoftEncode,
      @NonNull LinearLayout llYoutubeDebugCrash, @NonNull Button matrixEnter,
      @NonNull CheckBox notificationPermissionSkip, @NonNull Button resetRoomGuideData,
      @NonNull Button reviewBtn, @NonNull Button scanQr, @NonNull CheckBox scoreChallenge,
      @NonNull CheckBox scoreComment, @NonNull CheckBox scoreRhythm, @NonNull CheckBox scoreVibrato,
      @NonNull CheckBox scoreVocalRange, @NonNull EditText scoreVocalRangeHigh,
      @NonNull EditText scoreVocalRangeLow, @NonNull Button setCommon,
      @NonNull Button showMatchDebugPanel, @NonNull Button showTurnTable,
      @NonNull TextView singClearLog, @NonNull Button singscoreFull, @NonNull TextView spaceInfo,
      @NonNull View statusBarView, @NonNull CheckBox swipeLiveWithFeed,
      @NonNull Button switchAccountState, @NonNull Button switchLyricDrawMode,
      @NonNull Button switchSaveVideoEncodeGif, @NonNull Button testDialogType1,
      @NonNull Button testDialogType2, @NonNull Button testDialogType3,
      @NonNull Button testDialogType4, @NonNull Button testEnterLiveInfo,
      @NonNull Button testEnterRankList, @NonNull ConstraintLayout testGradientContainer,
      @NonNull ImageView testImgContainer, @NonNull Button testLiveAudio,
      @NonNull Button testLiveAudioAudience, @NonNull Button testLiveExit,
      @NonNull Button testLiveVideo, @NonNull Button testLiveVideoAudience,
      @NonNull CheckBox testLiveVideoLandscape, @NonNull EditText testRoomId,
      @NonNull AppCompatTextView testText, @NonNull AppCompatTextView testText1,
      @NonNull Button textAiGift, @NonNull Button textCommonResource,
      @NonNull TextView textDeviceLevel, @NonNull Button textEnvironment,
      @NonNull Button textLatency, @NonNull Button textManual, @NonNull Button textUiMode,
      @NonNull TextView tvDeviceStatus, @NonNull TextView tvDtype, @NonNull TextView tvResolution,
      @NonNull TextView txtLastLoginRequest, @NonNull Button userId, @NonNull Button webviewTest) {
    // The only place rootView is set. Because every field is final, a binding never switches to
    // another view tree, and a new tree needs a new bind call.
    this.rootView = rootView;
    this.aiChorusScore = aiChorusScore;
    this.autoSaveInfo = autoSaveInfo;
    this.avatarHomeScreenShot = avatarHomeScreenShot;
    this.blockDuration = blockDuration;
    this.btEnterFamilyRoom = btEnterFamilyRoom;
    this.btnAvatar = btnAvatar;
    this.btnBitRate = btnBitRate;
    this.btnClearData = btnClearData;
    this.btnClearEasySp = btnClearEasySp;
    this.btnCrash = btnCrash;
    this.btnDebugRewardAd = btnDebugRewardAd;
    this.btnDebugTempWebview = btnDebugTempWebview;
    this.btnDebugWebview = btnDebugWebview;
    this.btnDeleteUser = btnDeleteUser;
    this.btnDialog = btnDialog;
    this.btnEasyLogin = btnEasyLogin;
    this.btnFakeEasyToken = btnFakeEasyToken;
    this.btnFreeSize = btnFreeSize;
    this.btnGoogle = btnGoogle;
    this.btnKeyFrame = btnKeyFrame;
    this.btnLang = btnLang;
    this.btnLikeView = btnLikeView;
    this.btnLocalSongEt = btnLocalSongEt;
    this.btnLocalSongInsert = btnLocalSongInsert;
    this.btnLoginEasy = btnLoginEasy;
    this.btnLoginFull = btnLoginFull;
    this.btnLoginHistory = btnLoginHistory;
    this.btnLoginNew = btnLoginNew;
    this.btnLoginReturn = btnLoginReturn;
    this.btnMSponge = btnMSponge;
    this.btnMaxAdBtn = btnMaxAdBtn;
    this.btnModifyMember = btnModifyMember;
    this.btnNewDeviceDays = btnNewDeviceDays;
    this.btnNewDeviceDaysEt = btnNewDeviceDaysEt;
    this.btnNewDeviceDaysResult = btnNewDeviceDaysResult;
    this.btnNotificationGuide = btnNotificationGuide;
    this.btnPush = btnPush;
    this.btnSetErrorUdid = btnSetErrorUdid;
    this.btnSingClear = btnSingClear;
    this.btnSingResult = btnSingResult;
    this.btnSingResultAnim = btnSingResultAnim;
    this.btnSingResultLandscape = btnSingResultLandscape;
    this.btnTestIns = btnTestIns;
    this.btnTestMediation = btnTestMediation;
    this.btnToNewDevice = btnToNewDevice;
    this.btnVoiceFactor = btnVoiceFactor;
    this.changeCommonParam = changeCommonParam;
    this.changeSingScoreEnterType = changeSingScoreEnterType;
    this.chbLowMemory = chbLowMemory;
    this.checkBlock = checkBlock;
    this.checkDebugCrash = checkDebugCrash;
    this.checkLeak = checkLeak;
    this.checkLoginBefore = checkLoginBefore;
    this.checkReward = checkReward;
    this.checkSoftEncode = checkSoftEncode;
    this.checkboxScore = checkboxScore;
    this.clearCookie = clearCookie;
    this.clearCookieDelay = clearCookieDelay;
    this.clearFamilyMigrate = clearFamilyMigrate;
    this.currentVersion = currentVersion;
    this.customTestBtn = customTestBtn;
    this.customTestBtn2 = customTestBtn2;
    this.customTestImg = customTestImg;
    this.debugAvatarEnter = debugAvatarEnter;
    this.debugBombGame = debugBombGame;
    this.debugMatchGame = debugMatchGame;
    this.debugStrictScore = debugStrictScore;
    this.debugTopic = debugTopic;
    this.debugVoiceDetector = debugVoiceDetector;
    this.delAllsp = delAllsp;
    this.delGeneration = delGeneration;
    this.editBitRate = editBitRate;
    this.editKeyFrame = editKeyFrame;
    this.editPush = editPush;
    this.editVoiceFactor = editVoiceFactor;
    this.etClearDelay = etClearDelay;
    this.etFamilyId = etFamilyId;
    this.etFreeSize = etFreeSize;
    this.etSingResult = etSingResult;
    this.forceUseSkuDetail = forceUseSkuDetail;
    this.forcedConsumeCoinBtn = forcedConsumeCoinBtn;
    this.frameErrorBtn = frameErrorBtn;
    this.frameErrorEt = frameErrorEt;
    this.frameWarnBtn = frameWarnBtn;
    this.frameWarnEt = frameWarnEt;
    this.getCommon = getCommon;
    this.guideStepImg3 = guideStepImg3;
    this.httpGlide = httpGlide;
    this.httpImgTask = httpImgTask;
    this.insertFakeNotification = insertFakeNotification;
    this.installTime = installTime;
    this.killProcess = killProcess;
    this.llSoftEncode = llSoftEncode;
    this.llYoutubeDebugCrash = llYoutubeDebugCrash;
    this.matrixEnter = matrixEnter;
    this.notificationPermissionSkip = notificationPermissionSkip;
    this.resetRoomGuideData = resetRoomGuideData;
    this.reviewBtn = reviewBtn;
    this.scanQr = scanQr;
    this.scoreChallenge = scoreChallenge;
    this.scoreComment = scoreComment;
    this.scoreRhythm = scoreRhythm;
    this.scoreVibrato = scoreVibrato;
    this.scoreVocalRange = scoreVocalRange;
    this.scoreVocalRangeHigh = scoreVocalRangeHigh;
    this.scoreVocalRangeLow = scoreVocalRangeLow;
    this.setCommon = setCommon;
    this.showMatchDebugPanel = showMatchDebugPanel;
    this.showTurnTable = showTurnTable;
    this.singClearLog = singClearLog;
    this.singscoreFull = singscoreFull;
    this.spaceInfo = spaceInfo;
    this.statusBarView = statusBarView;
    this.swipeLiveWithFeed = swipeLiveWithFeed;
    this.switchAccountState = switchAccountState;
    this.switchLyricDrawMode = switchLyricDrawMode;
    this.switchSaveVideoEncodeGif = switchSaveVideoEncodeGif;
    this.testDialogType1 = testDialogType1;
    this.testDialogType2 = testDialogType2;
    this.testDialogType3 = testDialogType3;
    this.testDialogType4 = testDialogType4;
    this.testEnterLiveInfo = testEnterLiveInfo;
    this.testEnterRankList = testEnterRankList;
    this.testGradientContainer = testGradientContainer;
    this.testImgContainer = testImgContainer;
    this.testLiveAudio = testLiveAudio;
    this.testLiveAudioAudience = testLiveAudioAudience;
    this.testLiveExit = testLiveExit;
    this.testLiveVideo = testLiveVideo;
    this.testLiveVideoAudience = testLiveVideoAudience;
    this.testLiveVideoLandscape = testLiveVideoLandscape;
    this.testRoomId = testRoomId;
    this.testText = testText;
    this.testText1 = testText1;
    this.textAiGift = textAiGift;
    this.textCommonResource = textCommonResource;
    this.textDeviceLevel = textDeviceLevel;
    this.textEnvironment = textEnvironment;
    this.textLatency = textLatency;
    this.textManual = textManual;
    this.textUiMode = textUiMode;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvDtype = tvDtype;
    this.tvResolution = tvResolution;
    this.txtLastLoginRequest = txtLastLoginRequest;
    this.userId = userId;
    // The last assignment. Since every field is final, the constructor must assign each one
    // exactly once, and the Java compiler checks that it does.
    this.webviewTest = webviewTest;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use ScrollView methods
   * such as fullScroll on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same instance on every call: the root that bind received.
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the inflater gives the root no layout parameters
   * from a container, and the caller places the root itself, for example with setContentView.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false. Passing true here would reach
    // parent.addView with a null parent and throw.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With a null parent and attachToParent
   * true, the addView call below throws NullPointerException.
   */
  @NonNull
  public static ActivityDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted: with true, inflate would
    // return parent instead of the layout root, and bind would then search the parent's children.
    // Passing parent still lets the inflater build layout params that match the parent's type.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned binding pointed at the layout's own root,
      // which now becomes a child of parent.
      parent.addView(root);
    }
    // bind can still throw if the inflated layout lacks a required ID, and in the attaching case
    // the root has already been added to parent by then.
    return bind(root);
  }

  /**
   * rootView must be a ScrollView whose descendants carry every required ID with a matching view
   * type; otherwise this method throws instead of returning a partial binding.
   */
  @NonNull
  public static ActivityDebugBinding bind(@NonNull View rootView) {
    // Left unassigned here. Every path out of the labeled block first passes the assignment of
    // aiChorusScore's ID, so Java accepts reading id after the block.
    int id;
    // A labeled block: any break missingId jumps past the return to the error code below. The
    // label and the String named missingId further down share a name, which Java allows because
    // labels live in their own namespace.
    missingId: {
      // Each step stores the ID before the lookup, so when a break fires, id still holds the ID
      // that failed. Setting it after the lookup would make the error name the previous view
      // instead.
      id = R.id.aiChorusScore;
      // findChildViewById searches each direct child of rootView and that child's descendants,
      // returning null when nothing matches or when rootView is not a ViewGroup; rootView's own ID
      // is never matched. The generic result is assigned to a Button, so a non-Button view at this
      // ID throws ClassCastException here rather than breaking out.
      Button aiChorusScore = ViewBindings.findChildViewById(rootView, id);
      // A null result ends all further lookups at once. Views after this one are never searched,
      // so a failing run reports only the first missing ID in this order.
      if (aiChorusScore == null) {
        break missingId;
      }

      id = R.id.autoSaveInfo;
      TextView autoSaveInfo = ViewBindings.findChildViewById(rootView, id);
      if (autoSaveInfo == null) {
        break missingId;
      }

      id = R.id.avatarHomeScreenShot;
      Button avatarHomeScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (avatarHomeScreenShot == null) {
        break missingId;
      }

      id = R.id.blockDuration;
      // The same rule holds for EditText lookups: an unrelated view type at this ID fails with
      // ClassCastException, not with the missing-view error.
      EditText blockDuration = ViewBindings.findChildViewById(rootView, id);
      if (blockDuration == null) {
        break missingId;
      }

      id = R.id.btEnterFamilyRoom;
      Button btEnterFamilyRoom = ViewBindings.findChildViewById(rootView, id);
      if (btEnterFamilyRoom == null) {
        break missingId;
      }

      id = R.id.btnAvatar;
      Button btnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAvatar == null) {
        break missingId;
      }

      id = R.id.btnBitRate;
      Button btnBitRate = ViewBindings.findChildViewById(rootView, id);
      if (btnBitRate == null) {
        break missingId;
      }

      id = R.id.btnClearData;
      Button btnClearData = ViewBindings.findChildViewById(rootView, id);
      if (btnClearData == null) {
        break missingId;
      }

      id = R.id.btnClearEasySp;
      Button btnClearEasySp = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEasySp == null) {
        break missingId;
      }

      id = R.id.btnCrash;
      Button btnCrash = ViewBindings.findChildViewById(rootView, id);
      if (btnCrash == null) {
        break missingId;
      }

      id = R.id.btnDebugRewardAd;
      Button btnDebugRewardAd = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugRewardAd == null) {
        break missingId;
      }

      id = R.id.btnDebugTempWebview;
      Button btnDebugTempWebview = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugTempWebview == null) {
        break missingId;
      }

      id = R.id.btnDebugWebview;
      Button btnDebugWebview = ViewBindings.findChildViewById(rootView, id);
      if (btnDebugWebview == null) {
        break missingId;
      }

      id = R.id.btnDeleteUser;
      Button btnDeleteUser = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteUser == null) {
        break missingId;
      }

      id = R.id.btnDialog;
      Button btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.btnEasyLogin;
      Button btnEasyLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnEasyLogin == null) {
        break missingId;
      }

      id = R.id.btnFakeEasyToken;
      Button btnFakeEasyToken = ViewBindings.findChildViewById(rootView, id);
      if (btnFakeEasyToken == null) {
        break missingId;
      }

      id = R.id.btnFreeSize;
      Button btnFreeSize = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeSize == null) {
        break missingId;
      }

      id = R.id.btnGoogle;
      Button btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.btnKeyFrame;
      Button btnKeyFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyFrame == null) {
        break missingId;
      }

      id = R.id.btnLang;
      Button btnLang = ViewBindings.findChildViewById(rootView, id);
      if (btnLang == null) {
        break missingId;
      }

      id = R.id.btnLikeView;
      Button btnLikeView = ViewBindings.findChildViewById(rootView, id);
      if (btnLikeView == null) {
        break missingId;
      }

      id = R.id.btnLocalSongEt;
      EditText btnLocalSongEt = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalSongEt == null) {
        break missingId;
      }

      id = R.id.btnLocalSongInsert;
      Button btnLocalSongInsert = ViewBindings.findChildViewById(rootView, id);
      if (btnLocalSongInsert == null) {
        break missingId;
      }

      id = R.id.btnLoginEasy;
      Button btnLoginEasy = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginEasy == null) {
        break missingId;
      }

      id = R.id.btnLoginFull;
      Button btnLoginFull = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFull == null) {
        break missingId;
      }

      id = R.id.btnLoginHistory;
      Button btnLoginHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginHistory == null) {
        break missingId;
      }

      id = R.id.btnLoginNew;
      Button btnLoginNew = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginNew == null) {
        break missingId;
      }

      id = R.id.btnLoginReturn;
      Button btnLoginReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginReturn == null) {
        break missingId;
      }

      id = R.id.btnMSponge;
      Button btnMSponge = ViewBindings.findChildViewById(rootView, id);
      if (btnMSponge == null) {
        break missingId;
      }

      id = R.id.btnMaxAdBtn;
      Button btnMaxAdBtn = ViewBindings.findChildViewById(rootView, id);
      if (btnMaxAdBtn == null) {
        break missingId;
      }

      id = R.id.btnModifyMember;
      Button btnModifyMember = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyMember == null) {
        break missingId;
      }

      id = R.id.btnNewDeviceDays;
      Button btnNewDeviceDays = ViewBindings.findChildViewById(rootView, id);
      if (btnNewDeviceDays == null) {
        break missingId;
      }

      id = R.id.btnNewDeviceDaysEt;
      EditText btnNewDeviceDaysEt = ViewBindings.findChildViewById(rootView, id);
      if (btnNewDeviceDaysEt == null) {
        break missingId;
      }

      id = R.id.btnNewDeviceDaysResult;
      // The declared type of the local decides which class the found view must be, not the btn in
      // its name; here that class is TextView.
      TextView btnNewDeviceDaysResult = ViewBindings.findChildViewById(rootView, id);
      if (btnNewDeviceDaysResult == null) {
        break missingId;
      }

      id = R.id.btnNotificationGuide;
      Button btnNotificationGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnNotificationGuide == null) {
        break missingId;
      }

      id = R.id.btnPush;
      Button btnPush = ViewBindings.findChildViewById(rootView, id);
      if (btnPush == null) {
        break missingId;
      }

      id = R.id.btnSetErrorUdid;
      Button btnSetErrorUdid = ViewBindings.findChildViewById(rootView, id);
      if (btnSetErrorUdid == null) {
        break missingId;
      }

      id = R.id.btnSingClear;
      Button btnSingClear = ViewBindings.findChildViewById(rootView, id);
      if (btnSingClear == null) {
        break missingId;
      }

      id = R.id.btnSingResult;
      Button btnSingResult = ViewBindings.findChildViewById(rootView, id);
      if (btnSingResult == null) {
        break missingId;
      }

      id = R.id.btnSingResultAnim;
      Button btnSingResultAnim = ViewBindings.findChildViewById(rootView, id);
      if (btnSingResultAnim == null) {
        break missingId;
      }

      id = R.id.btnSingResultLandscape;
      Button btnSingResultLandscape = ViewBindings.findChildViewById(rootView, id);
      if (btnSingResultLandscape == null) {
        break missingId;
      }

      id = R.id.btnTestIns;
      Button btnTestIns = ViewBindings.findChildViewById(rootView, id);
      if (btnTestIns == null) {
        break missingId;
      }

      id = R.id.btnTestMediation;
      Button btnTestMediation = ViewBindings.findChildViewById(rootView, id);
      if (btnTestMediation == null) {
        break missingId;
      }

      id = R.id.btnToNewDevice;
      Button btnToNewDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnToNewDevice == null) {
        break missingId;
      }

      id = R.id.btnVoiceFactor;
      Button btnVoiceFactor = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceFactor == null) {
        break missingId;
      }

      id = R.id.changeCommonParam;
      Button changeCommonParam = ViewBindings.findChildViewById(rootView, id);
      if (changeCommonParam == null) {
        break missingId;
      }

      id = R.id.changeSingScoreEnterType;
      Button changeSingScoreEnterType = ViewBindings.findChildViewById(rootView, id);
      if (changeSingScoreEnterType == null) {
        break missingId;
      }

      id = R.id.chbLowMemory;
      CheckBox chbLowMemory = ViewBindings.findChildViewById(rootView, id);
      if (chbLowMemory == null) {
        break missingId;
      }

      // From here through check_soft_encode the IDs use underscores; the R.id constant follows the
      // layout's ID spelling, while the local uses camelCase.
      id = R.id.check_block;
      CheckBox checkBlock = ViewBindings.findChildViewById(rootView, id);
      if (checkBlock == null) {
        break missingId;
      }

      id = R.id.check_debug_crash;
      CheckBox checkDebugCrash = ViewBindings.findChildViewById(rootView, id);
      if (checkDebugCrash == null) {
        break missingId;
      }

      id = R.id.check_leak;
      CheckBox checkLeak = ViewBindings.findChildViewById(rootView, id);
      if (checkLeak == null) {
        break missingId;
      }

      id = R.id.check_login_before;
      CheckBox checkLoginBefore = ViewBindings.findChildViewById(rootView, id);
      if (checkLoginBefore == null) {
        break missingId;
      }

      id = R.id.check_reward;
      CheckBox checkReward = ViewBindings.findChildViewById(rootView, id);
      if (checkReward == null) {
        break missingId;
      }

      id = R.id.check_soft_encode;
      CheckBox checkSoftEncode = ViewBindings.findChildViewById(rootView, id);
      if (checkSoftEncode == null) {
        break missingId;
      }

      // The ID is camelCase again and spelled the same as the local.
      id = R.id.checkboxScore;
      CheckBox checkboxScore = ViewBindings.findChildViewById(rootView, id);
      if (checkboxScore == null) {
        break missingId;
      }

      id = R.id.clearCookie;
      Button clearCookie = ViewBindings.findChildViewById(rootView, id);
      if (clearCookie == null) {
        break missingId;
      }

      id = R.id.clearCookieDelay;
      Button clearCookieDelay = ViewBindings.findChildViewById(rootView, id);
      if (clearCookieDelay == null) {
        break missingId;
      }

      id = R.id.clearFamilyMigrate;
      Button clearFamilyMigrate = ViewBindings.findChildViewById(rootView, id);
      if (clearFamilyMigrate == null) {
        break missingId;
      }

      id = R.id.currentVersion;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.customTestBtn;
      Button customTestBtn = ViewBindings.findChildViewById(rootView, id);
      if (customTestBtn == null) {
        break missingId;
      }

      id = R.id.customTestBtn2;
      Button customTestBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (customTestBtn2 == null) {
        break missingId;
      }

      id = R.id.customTestImg;
      ImageView customTestImg = ViewBindings.findChildViewById(rootView, id);
      if (customTestImg == null) {
        break missingId;
      }

      id = R.id.debugAvatarEnter;
      Button debugAvatarEnter = ViewBindings.findChildViewById(rootView, id);
      if (debugAvatarEnter == null) {
        break missingId;
      }

      id = R.id.debugBombGame;
      Button debugBombGame = ViewBindings.findChildViewById(rootView, id);
      if (debugBombGame == null) {
        break missingId;
      }

      id = R.id.debugMatchGame;
      Button debugMatchGame = ViewBindings.findChildViewById(rootView, id);
      if (debugMatchGame == null) {
        break missingId;
      }

      id = R.id.debugStrictScore;
      Button debugStrictScore = ViewBindings.findChildViewById(rootView, id);
      if (debugStrictScore == null) {
        break missingId;
      }

      id = R.id.debugTopic;
      Button debugTopic = ViewBindings.findChildViewById(rootView, id);
      if (debugTopic == null) {
        break missingId;
      }

      id = R.id.debugVoiceDetector;
      Button debugVoiceDetector = ViewBindings.findChildViewById(rootView, id);
      if (debugVoiceDetector == null) {
        break missingId;
      }

      id = R.id.delAllsp;
      Button delAllsp = ViewBindings.findChildViewById(rootView, id);
      if (delAllsp == null) {
        break missingId;
      }

      id = R.id.delGeneration;
      Button delGeneration = ViewBindings.findChildViewById(rootView, id);
      if (delGeneration == null) {
        break missingId;
      }

      id = R.id.editBitRate;
      EditText editBitRate = ViewBindings.findChildViewById(rootView, id);
      if (editBitRate == null) {
        break missingId;
      }

      id = R.id.editKeyFrame;
      EditText editKeyFrame = ViewBindings.findChildViewById(rootView, id);
      if (editKeyFrame == null) {
        break missingId;
      }

      id = R.id.editPush;
      EditText editPush = ViewBindings.findChildViewById(rootView, id);
      if (editPush == null) {
        break missingId;
      }

      id = R.id.editVoiceFactor;
      EditText editVoiceFactor = ViewBindings.findChildViewById(rootView, id);
      if (editVoiceFactor == null) {
        break missingId;
      }

      // The resource ID is et_clear_delay while the local is etClearDelay, so a failure here
      // reports the underscore form in its message.
      id = R.id.et_clear_delay;
      EditText etClearDelay = ViewBindings.findChildViewById(rootView, id);
      if (etClearDelay == null) {
        break missingId;
      }

      id = R.id.etFamilyId;
      EditText etFamilyId = ViewBindings.findChildViewById(rootView, id);
      if (etFamilyId == null) {
        break missingId;
      }

      // Uses the same underscore form as et_clear_delay, while etFamilyId, looked up between the
      // two, is camelCase.
      id = R.id.et_free_size;
      EditText etFreeSize = ViewBindings.findChildViewById(rootView, id);
      if (etFreeSize == null) {
        break missingId;
      }

      id = R.id.etSingResult;
      EditText etSingResult = ViewBindings.findChildViewById(rootView, id);
      if (etSingResult == null) {
        break missingId;
      }

      id = R.id.forceUseSkuDetail;
      Button forceUseSkuDetail = ViewBindings.findChildViewById(rootView, id);
      if (forceUseSkuDetail == null) {
        break missingId;
      }

      id = R.id.forcedConsumeCoinBtn;
      Button forcedConsumeCoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (forcedConsumeCoinBtn == null) {
        break missingId;
      }

      id = R.id.frameErrorBtn;
      Button frameErrorBtn = ViewBindings.findChildViewById(rootView, id);
      if (frameErrorBtn == null) {
        break missingId;
      }

      id = R.id.frameErrorEt;
      EditText frameErrorEt = ViewBindings.findChildViewById(rootView, id);
      if (frameErrorEt == null) {
        break missingId;
      }

      id = R.id.frameWarnBtn;
      Button frameWarnBtn = ViewBindings.findChildViewById(rootView, id);
      if (frameWarnBtn == null) {
        break missingId;
      }

      id = R.id.frameWarnEt;
      EditText frameWarnEt = ViewBindings.findChildViewById(rootView, id);
      if (frameWarnEt == null) {
        break missingId;
      }

      id = R.id.getCommon;
      Button getCommon = ViewBindings.findChildViewById(rootView, id);
      if (getCommon == null) {
        break missingId;
      }

      id = R.id.guideStepImg3;
      // The only lookup typed to the app's own widget class; the assignment compiles because
      // findChildViewById is generic over any View subtype.
      RoundCornerImageView guideStepImg3 = ViewBindings.findChildViewById(rootView, id);
      if (guideStepImg3 == null) {
        break missingId;
      }

      id = R.id.httpGlide;
      Button httpGlide = ViewBindings.findChildViewById(rootView, id);
      if (httpGlide == null) {
        break missingId;
      }

      id = R.id.httpImgTask;
      Button httpImgTask = ViewBindings.findChildViewById(rootView, id);
      if (httpImgTask == null) {
        break missingId;
      }

      id = R.id.insertFakeNotification;
      Button insertFakeNotification = ViewBindings.findChildViewById(rootView, id);
      if (insertFakeNotification == null) {
        break missingId;
      }

      id = R.id.installTime;
      TextView installTime = ViewBindings.findChildViewById(rootView, id);
      if (installTime == null) {
        break missingId;
      }

      id = R.id.killProcess;
      Button killProcess = ViewBindings.findChildViewById(rootView, id);
      if (killProcess == null) {
        break missingId;
      }

      id = R.id.llSoftEncode;
      // A container lookup works the same way as a leaf one; finding llSoftEncode binds nothing
      // inside it, and each child needs its own lookup.
      LinearLayout llSoftEncode = ViewBindings.findChildViewById(rootView, id);
      if (llSoftEncode == null) {
        break missingId;
      }

      id = R.id.llYoutubeDebugCrash;
      LinearLayout llYoutubeDebugCrash = ViewBindings.findChildViewById(rootView, id);
      if (llYoutubeDebugCrash == null) {
        break missingId;
      }

      id = R.id.matrixEnter;
      Button matrixEnter = ViewBindings.findChildViewById(rootView, id);
      if (matrixEnter == null) {
        break missingId;
      }

      id = R.id.notificationPermissionSkip;
      CheckBox notificationPermissionSkip = ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionSkip == null) {
        break missingId;
      }

      id = R.id.resetRoomGuideData;
      Button resetRoomGuideData = ViewBindings.findChildViewById(rootView, id);
      if (resetRoomGuideData == null) {
        break missingId;
      }

      id = R.id.reviewBtn;
      Button reviewBtn = ViewBindings.findChildViewById(rootView, id);
      if (reviewBtn == null) {
        break missingId;
      }

      id = R.id.scanQr;
      Button scanQr = ViewBindings.findChildViewById(rootView, id);
      if (scanQr == null) {
        break missingId;
      }

      id = R.id.scoreChallenge;
      CheckBox scoreChallenge = ViewBindings.findChildViewById(rootView, id);
      if (scoreChallenge == null) {
        break missingId;
      }

      id = R.id.scoreComment;
      CheckBox scoreComment = ViewBindings.findChildViewById(rootView, id);
      if (scoreComment == null) {
        break missingId;
      }

      id = R.id.scoreRhythm;
      CheckBox scoreRhythm = ViewBindings.findChildViewById(rootView, id);
      if (scoreRhythm == null) {
        break missingId;
      }

      id = R.id.scoreVibrato;
      CheckBox scoreVibrato = ViewBindings.findChildViewById(rootView, id);
      if (scoreVibrato == null) {
        break missingId;
      }

      id = R.id.scoreVocalRange;
      CheckBox scoreVocalRange = ViewBindings.findChildViewById(rootView, id);
      if (scoreVocalRange == null) {
        break missingId;
      }

      id = R.id.scoreVocalRangeHigh;
      EditText scoreVocalRangeHigh = ViewBindings.findChildViewById(rootView, id);
      if (scoreVocalRangeHigh == null) {
        break missingId;
      }

      id = R.id.scoreVocalRangeLow;
      EditText scoreVocalRangeLow = ViewBindings.findChildViewById(rootView, id);
      if (scoreVocalRangeLow == null) {
        break missingId;
      }

      id = R.id.setCommon;
      Button setCommon = ViewBindings.findChildViewById(rootView, id);
      if (setCommon == null) {
        break missingId;
      }

      id = R.id.showMatchDebugPanel;
      Button showMatchDebugPanel = ViewBindings.findChildViewById(rootView, id);
      if (showMatchDebugPanel == null) {
        break missingId;
      }

      id = R.id.showTurnTable;
      Button showTurnTable = ViewBindings.findChildViewById(rootView, id);
      if (showTurnTable == null) {
        break missingId;
      }

      id = R.id.singClearLog;
      TextView singClearLog = ViewBindings.findChildViewById(rootView, id);
      if (singClearLog == null) {
        break missingId;
      }

      id = R.id.singscoreFull;
      Button singscoreFull = ViewBindings.findChildViewById(rootView, id);
      if (singscoreFull == null) {
        break missingId;
      }

      id = R.id.spaceInfo;
      TextView spaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (spaceInfo == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      // Typed as View, so this step can fail only when no view has this ID, never because of the
      // view's class.
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.swipeLiveWithFeed;
      CheckBox swipeLiveWithFeed = ViewBindings.findChildViewById(rootView, id);
      if (swipeLiveWithFeed == null) {
        break missingId;
      }

      id = R.id.switchAccountState;
      Button switchAccountState = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountState == null) {
        break missingId;
      }

      id = R.id.switchLyricDrawMode;
      Button switchLyricDrawMode = ViewBindings.findChildViewById(rootView, id);
      if (switchLyricDrawMode == null) {
        break missingId;
      }

      id = R.id.switchSaveVideoEncodeGif;
      Button switchSaveVideoEncodeGif = ViewBindings.findChildViewById(rootView, id);
      if (switchSaveVideoEncodeGif == null) {
        break missingId;
      }

      id = R.id.testDialogType1;
      Button testDialogType1 = ViewBindings.findChildViewById(rootView, id);
      if (testDialogType1 == null) {
        break missingId;
      }

      id = R.id.testDialogType2;
      Button testDialogType2 = ViewBindings.findChildViewById(rootView, id);
      if (testDialogType2 == null) {
        break missingId;
      }

      id = R.id.testDialogType3;
      Button testDialogType3 = ViewBindings.findChildViewById(rootView, id);
      if (testDialogType3 == null) {
        break missingId;
      }

      id = R.id.testDialogType4;
      Button testDialogType4 = ViewBindings.findChildViewById(rootView, id);
      if (testDialogType4 == null) {
        break missingId;
      }

      id = R.id.testEnterLiveInfo;
      Button testEnterLiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (testEnterLiveInfo == null) {
        break missingId;
      }

      id = R.id.testEnterRankList;
      Button testEnterRankList = ViewBindings.findChildViewById(rootView, id);
      if (testEnterRankList == null) {
        break missingId;
      }

      id = R.id.testGradientContainer;
      // A layout that puts any class other than the imported androidx ConstraintLayout, or a
      // subclass of it, at this ID fails the assignment here.
      ConstraintLayout testGradientContainer = ViewBindings.findChildViewById(rootView, id);
      if (testGradientContainer == null) {
        break missingId;
      }

      id = R.id.testImgContainer;
      ImageView testImgContainer = ViewBindings.findChildViewById(rootView, id);
      if (testImgContainer == null) {
        break missingId;
      }

      id = R.id.testLiveAudio;
      Button testLiveAudio = ViewBindings.findChildViewById(rootView, id);
      if (testLiveAudio == null) {
        break missingId;
      }

      id = R.id.testLiveAudioAudience;
      Button testLiveAudioAudience = ViewBindings.findChildViewById(rootView, id);
      if (testLiveAudioAudience == null) {
        break missingId;
      }

      id = R.id.testLiveExit;
      Button testLiveExit = ViewBindings.findChildViewById(rootView, id);
      if (testLiveExit == null) {
        break missingId;
      }

      id = R.id.testLiveVideo;
      Button testLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (testLiveVideo == null) {
        break missingId;
      }

      id = R.id.testLiveVideoAudience;
      Button testLiveVideoAudience = ViewBindings.findChildViewById(rootView, id);
      if (testLiveVideoAudience == null) {
        break missingId;
      }

      id = R.id.testLiveVideoLandscape;
      CheckBox testLiveVideoLandscape = ViewBindings.findChildViewById(rootView, id);
      if (testLiveVideoLandscape == null) {
        break missingId;
      }

      id = R.id.testRoomId;
      EditText testRoomId = ViewBindings.findChildViewById(rootView, id);
      if (testRoomId == null) {
        break missingId;
      }

      id = R.id.testText;
      // testText and testText1, looked up one after the other, both need AppCompatTextView; a
      // plain TextView at either ID throws ClassCastException at the assignment.
      AppCompatTextView testText = ViewBindings.findChildViewById(rootView, id);
      if (testText == null) {
        break missingId;
      }

      id = R.id.testText1;
      AppCompatTextView testText1 = ViewBindings.findChildViewById(rootView, id);
      if (testText1 == null) {
        break missingId;
      }

      id = R.id.textAiGift;
      Button textAiGift = ViewBindings.findChildViewById(rootView, id);
      if (textAiGift == null) {
        break missingId;
      }

      id = R.id.textCommonResource;
      Button textCommonResource = ViewBindings.findChildViewById(rootView, id);
      if (textCommonResource == null) {
        break missingId;
      }

      id = R.id.textDeviceLevel;
      TextView textDeviceLevel = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceLevel == null) {
        break missingId;
      }

      id = R.id.textEnvironment;
      Button textEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (textEnvironment == null) {
        break missingId;
      }

      id = R.id.textLatency;
      Button textLatency = ViewBindings.findChildViewById(rootView, id);
      if (textLatency == null) {
        break missingId;
      }

      id = R.id.textManual;
      Button textManual = ViewBindings.findChildViewById(rootView, id);
      if (textManual == null) {
        break missingId;
      }

      id = R.id.textUiMode;
      Button textUiMode = ViewBindings.findChildViewById(rootView, id);
      if (textUiMode == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvDtype;
      TextView tvDtype = ViewBindings.findChildViewById(rootView, id);
      if (tvDtype == null) {
        break missingId;
      }

      id = R.id.tvResolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      id = R.id.txtLastLoginRequest;
      TextView txtLastLoginRequest = ViewBindings.findChildViewById(rootView, id);
      if (txtLastLoginRequest == null) {
        break missingId;
      }

      id = R.id.userId;
      Button userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every ID above was found, so the
      // constructor never receives a null view.
      id = R.id.webviewTest;
      Button webviewTest = ViewBindings.findChildViewById(rootView, id);
      if (webviewTest == null) {
        break missingId;
      }

      // The cast to ScrollView happens here, after all lookups, so it runs only on a tree that has
      // already passed every ID check. The arguments follow the constructor's parameter order,
      // which is also the order of the field declarations.
      return new ActivityDebugBinding((ScrollView) rootView, aiChorusScore, autoSaveInfo,
          avatarHomeScreenShot, blockDuration, btEnterFamilyRoom, btnAvatar, btnBitRate,
          btnClearData, btnClearEasySp, btnCrash, btnDebugRewardAd, btnDebugTempWebview,
          btnDebugWebview, btnDeleteUser, btnDialog, btnEasyLogin, btnFakeEasyToken, btnFreeSize,
          btnGoogle, btnKeyFrame, btnLang, btnLikeView, btnLocalSongEt, btnLocalSongInsert,
          btnLoginEasy, btnLoginFull, btnLoginHistory, btnLoginNew, btnLoginReturn, btnMSponge,
          btnMaxAdBtn, btnModifyMember, btnNewDeviceDays, btnNewDeviceDaysEt, btnNewDeviceDaysResult,
          btnNotificationGuide, btnPush, btnSetErrorUdid, btnSingClear, btnSingResult,
          btnSingResultAnim, btnSingResultLandscape, btnTestIns, btnTestMediation, btnToNewDevice,
          btnVoiceFactor, changeCommonParam, changeSingScoreEnterType, chbLowMemory, checkBlock,
          checkDebugCrash, checkLeak, checkLoginBefore, checkReward, checkSoftEncode, checkboxScore,
          clearCookie, clearCookieDelay, clearFamilyMigrate, currentVersion, customTestBtn,
          customTestBtn2, customTestImg, debugAvatarEnter, debugBombGame, debugMatchGame,
          debugStrictScore, debugTopic, debugVoiceDetector, delAllsp, delGeneration, editBitRate,
          editKeyFrame, editPush, editVoiceFactor, etClearDelay, etFamilyId, etFreeSize,
          etSingResult, forceUseSkuDetail, forcedConsumeCoinBtn, frameErrorBtn, frameErrorEt,
          frameWarnBtn, frameWarnEt, getCommon, guideStepImg3, httpGlide, httpImgTask,
          insertFakeNotification, installTime, killProcess, llSoftEncode, llYoutubeDebugCrash,
          matrixEnter, notificationPermissionSkip, resetRoomGuideData, reviewBtn, scanQr,
          scoreChallenge, scoreComment, scoreRhythm, scoreVibrato, scoreVocalRange,
          scoreVocalRangeHigh, scoreVocalRangeLow, setCommon, showMatchDebugPanel, showTurnTable,
          singClearLog, singscoreFull, spaceInfo, statusBarView, swipeLiveWithFeed,
          switchAccountState, switchLyricDrawMode, switchSaveVideoEncodeGif, testDialogType1,
          testDialogType2, testDialogType3, testDialogType4, testEnterLiveInfo, testEnterRankList,
          testGradientContainer, testImgContainer, testLiveAudio, testLiveAudioAudience,
          testLiveExit, testLiveVideo, testLiveVideoAudience, testLiveVideoLandscape, testRoomId,
          testText, testText1, textAiGift, textCommonResource, textDeviceLevel, textEnvironment,
          textLatency, textManual, textUiMode, tvDeviceStatus, tvDtype, tvResolution,
          txtLastLoginRequest, userId, webviewTest);
    }
    // Reached only through a break, with id holding the failed lookup's ID. getResourceName
    // returns the full package:type/entry name, so a missing check_block view gives a name ending
    // in id/check_block.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a null binding; for the check_block example, the
    // message is Missing required view with ID: followed by the full name ending in
    // :id/check_block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
