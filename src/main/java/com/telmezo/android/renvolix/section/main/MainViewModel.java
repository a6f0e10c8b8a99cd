package com.telmezo.android.renvolix.section.main;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.telmezo.android.renvolix.app.App;
import com.telmezo.android.renvolix.app.AppStatesRepository;
import com.telmezo.android.renvolix.app.LaunchInitializer;
import com.telmezo.android.renvolix.app.PersonalProvider;
import com.telmezo.android.renvolix.common.account.AccountManager;
import com.telmezo.android.renvolix.common.storage.StoragePrefs;
import com.telmezo.android.renvolix.data.bean.ChatRewardPopResponse;
import com.telmezo.android.renvolix.data.bean.DailyRankCall;
import com.telmezo.android.renvolix.data.bean.FirstChargePrize;
import com.telmezo.android.renvolix.live.data.LiveInfo;
import com.telmezo.android.renvolix.liveroom.data.LiveRoom;

import dagger.hilt.android.EntryPointAccessors;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * State that MainActivity shares with its tabs and with the launch alerts: the room or live to go
 * back to, the selected tab, the daily rank call, the chat reward pop and the first-visit flags.
 * Written in Java so that Kotlin callers can use both the property and the getter form.
 */
public class MainViewModel extends AndroidViewModel {
  private static final String PREFS = "tip_record";
  private static final String KEY_MAIN_VISITED = "main_visited";
  private static final String KEY_LOUNGE_AD_FIRST_TIME = "lounge_ad_first_time_recorded";
  private static final String KEY_LOUNGE_AD_GUIDE = "lounge_ad_guide_recorded";
  private static final String KEY_LOUNGE_AD_SINCE = "lounge_ad_since";
  private static final String KEY_FIRST_CHARGE_GUIDE_DAY = "first_charge_guide_day";
  private static final long DAY_MS = 24L * 60 * 60 * 1000;

  private final LaunchInitializer launchInitializer;
  private final AppStatesRepository appStatesRepository;
  private final MutableLiveData<LiveRoom> activeRoom = new MutableLiveData<>();
  private final MutableLiveData<LiveInfo> activeLive = new MutableLiveData<>();
  private final MutableLiveData<Boolean> liveCreateHide = new MutableLiveData<>(false);
  private final MutableLiveData<String> currentTabLiveData = new MutableLiveData<>();
  private final MutableLiveData<String> gotoMainEvent = new MutableLiveData<>();
  private final MutableStateFlow<ChatRewardPopResponse> chatRewardPopFlow = StateFlowKt.MutableStateFlow(null);
  private final boolean firstTimeVisitMain;
  private DailyRankCall lastDailyRankCall;
  private boolean needJumpToRankCall;
  private boolean chatRewardGuideTipShow;

  /**
   * The last prize the server gave for the first-charge guide; a new collector gets it at once.
   */
  public final MutableSharedFlow<FirstChargePrize> mFirstChargePrize =
      SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

  public boolean billingRenewalDialogShow;
  public boolean checkPopDialogLock;
  public boolean hasOwnerQuitRoom;

  public MainViewModel(@NonNull Application application, AppStatesRepository appStatesRepository) {
    super(application);
    launchInitializer = ((App) application).launchInitializer;
    this.appStatesRepository = appStatesRepository;
    SharedPreferences prefs = prefs();
    // Read once, so every check during this main screen's life sees the same answer.
    firstTimeVisitMain = !prefs.getBoolean(KEY_MAIN_VISITED, false);
    prefs.edit().putBoolean(KEY_MAIN_VISITED, true).apply();
    if (fromLoungeAd() && !prefs.contains(KEY_LOUNGE_AD_SINCE)) {
      prefs.edit().putLong(KEY_LOUNGE_AD_SINCE, System.currentTimeMillis()).apply();
    }
  }

  private static SharedPreferences prefs() {
    return StoragePrefs.INSTANCE.getPrefs(PREFS);
  }

  private static boolean fromLoungeAd() {
    return DeeplinkManager.Companion.getInstance().isLoungeAdIntent(null);
  }

  public LaunchInitializer getLaunchInitializer() {
    return launchInitializer;
  }

  public MutableLiveData<LiveRoom> getActiveRoom() {
    return activeRoom;
  }

  public MutableLiveData<LiveInfo> getActiveLive() {
    return activeLive;
  }

  public MutableLiveData<Boolean> getLiveCreateHide() {
    return liveCreateHide;
  }

  public MutableLiveData<String> getCurrentTabLiveData() {
    return currentTabLiveData;
  }

  /**
   * Carries where the user left the simple version from; MainActivity then shows the full screen.
   */
  public MutableLiveData<String> getGotoMainEvent() {
    return gotoMainEvent;
  }

  public void gotoMain(String from) {
    appStatesRepository.setMainNewPage(false);
    gotoMainEvent.setValue(from);
  }

  /**
   * Called when the simple (new) page is shown over the tabs.
   */
  public void enterMainNewPage() {
    appStatesRepository.setMainNewPage(true);
  }

  public DailyRankCall getLastDailyRankCall() {
    return lastDailyRankCall;
  }

  public void setLastDailyRankCall(DailyRankCall lastDailyRankCall) {
    this.lastDailyRankCall = lastDailyRankCall;
  }

  public boolean getNeedJumpToRankCall() {
    return needJumpToRankCall;
  }

  public void setNeedJumpToRankCall(boolean needJumpToRankCall) {
    this.needJumpToRankCall = needJumpToRankCall;
  }

  public MutableStateFlow<ChatRewardPopResponse> getChatRewardPopFlow() {
    return chatRewardPopFlow;
  }

  public void updateChatRewardPopFlow(ChatRewardPopResponse response) {
    chatRewardPopFlow.setValue(response);
  }

  public boolean isChatRewardGuideTipShow() {
    return chatRewardGuideTipShow;
  }

  public void setChatRewardGuideTipShow(boolean show) {
    chatRewardGuideTipShow = show;
  }

  /**
   * True only on the first main screen of this install.
   */
  public boolean firstTimeVisitMain() {
    return firstTimeVisitMain;
  }

  public boolean hasSingLevelNeedShow() {
    return EntryPointAccessors.fromApplication(getApplication(), PersonalProvider.class)
        .getPersonal().canShowSingerFirstUp(false);
  }

  /**
   * The user came from a lounge ad and has not yet left that first visit.
   */
  public boolean firstTimeFromLoungeAd() {
    return fromLoungeAd() && !prefs().getBoolean(KEY_LOUNGE_AD_FIRST_TIME, false);
  }

  public void recordFirstTimeFromLoungeAd() {
    prefs().edit().putBoolean(KEY_LOUNGE_AD_FIRST_TIME, true).apply();
  }

  public boolean firstTimeFromLoungeAdGuide() {
    return fromLoungeAd() && !prefs().getBoolean(KEY_LOUNGE_AD_GUIDE, false);
  }

  public void recordFirstTimeFromLoungeAdGuide() {
    prefs().edit().putBoolean(KEY_LOUNGE_AD_GUIDE, true).apply();
  }

  /**
   * Within 24 hours of the first start that came from a lounge ad.
   */
  public boolean firstDayFromLoungeAd() {
    long since = prefs().getLong(KEY_LOUNGE_AD_SINCE, -1L);
    return since >= 0 && System.currentTimeMillis() - since < DAY_MS;
  }

  /**
   * The first-charge guide is offered to a signed-in user at most once a day; a true answer
   * counts as today's offer.
   */
  public boolean checkAndShowFirstChargeGuide() {
    if (!AccountManager.INSTANCE.isLoggedIn()) {
      return false;
    }
    long today = System.currentTimeMillis() / DAY_MS;
    SharedPreferences prefs = prefs();
    if (prefs.getLong(KEY_FIRST_CHARGE_GUIDE_DAY, -1L) == today) {
      return false;
    }
    prefs.edit().putLong(KEY_FIRST_CHARGE_GUIDE_DAY, today).apply();
    return true;
  }

  /**
   * Asks the server for the first-charge prize; the callback gets it, or null when the request
   * fails. A prize also goes to mFirstChargePrize.
   */
  public void getGuideRechargePrize(Function1<? super FirstChargePrize, Unit> callback) {
    MainViewModelRequestsKt.requestGuideRechargePrize(this, callback);
  }
}
