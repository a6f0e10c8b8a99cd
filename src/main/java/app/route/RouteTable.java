/*
 * Builds a lazily filled lookup table, shared by the whole process, that maps fully qualified
 * Android activity, fragment and dialog class names to PageNode records. The one static HashMap is
 * shared by every caller. getRoutes fills it through populate whenever it finds the map empty,
 * then hands back that same map object. clear empties it so that the next getRoutes call refills
 * it. Each PageNode is built from four positional values: a string, a NodeType of IActivity or
 * IFragment, a second string that is empty, "live" or a dotted class name, and a boolean flag.
 */
package app.route;

import node.NodeType;
import java.util.HashMap;
import page.PageNode;

/**
 * Holds only static state and static methods, so there is a single table for the class and nothing
 * here depends on creating an instance.
 */
public class RouteTable {
    /**
     * Keyed by dotted class-name strings exactly as written in populate. HashMap compares keys
     * with equals and hashCode, so any difference in package, spelling or case is a miss and get
     * returns null. Iteration order does not follow the order of the put calls below, so code must
     * not rely on entries coming out in the order they are listed.
     */
    private static HashMap<String, PageNode> routes = new HashMap<>();

    /**
     * Empties the shared map in place instead of replacing it, so a caller still holding the
     * reference that getRoutes returned earlier now sees an empty map too. Nothing is rebuilt
     * here: the table stays empty until the next getRoutes call finds it empty and runs populate
     * again.
     */
    public static void clear(){
        routes.clear();
    }


    /**
     * Emptiness is the only test for whether the table has been loaded. On the first call, or
     * after clear, the map is empty, so populate runs and the filled map comes back; later calls
     * go straight to the return. Because of this, a caller that puts even one entry before the
     * first getRoutes call stops populate from ever running, and a caller that removes every entry
     * from the returned map gets the full table back on the next call.
     */
    public static HashMap<String, PageNode> getRoutes() {
        if(routes.isEmpty()) {
            populate();
        }
        // Returns the backing map itself, not a copy, so any put or remove a caller makes on it
        // changes what every later caller sees until clear runs.
        return routes;
    }

    /**
     * Public, so it can also be called directly on a map that is already filled. HashMap.put
     * replaces the value for a key that is already present, so a second run keeps the same key set
     * but swaps every value for a newly built PageNode. Entries a caller added under other keys
     * survive a second run. If the same literal key appeared twice in this method, the later put
     * would win.
     */
    public static void populate(){
        // In this table every IActivity entry passes an empty third argument. A dotted class name,
        // or the word "live", appears in the third position only in IFragment entries.
        routes.put("com.telmezo.android.renvolix.family.ui.FamilyHomeActivity", new PageNode("family_profile", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.billing.BillingDetailActivity", new PageNode("vip_purchase_full", NodeType.IActivity, "", false));
        // The audio, video and avatar live info fragments are the only entries whose third
        // argument is the plain word "live" rather than empty or a dotted class name. So map.get
        // with that third argument finds no entry and returns null.
        routes.put("com.telmezo.android.renvolix.live.fragment.AudioLiveInfoFragment", new PageNode("audio_create", NodeType.IFragment, "live", false));
        routes.put("com.telmezo.android.renvolix.section.singnew.publish.VideoEditCoverActivity", new PageNode("publish_choose_photo", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.ktv.history.SongKtvVisitHistoryActivity", new PageNode("live_join_history", NodeType.IActivity, "", false));
        // The third argument names an activity that is itself a key further down. Following it one
        // step reaches that activity's own PageNode, whose third argument is empty, so the walk
        // stops there. Four fragments name this same activity: this one passes "member", and the
        // search, list and match-invite-list fragments all pass "online".
        routes.put("com.telmezo.android.renvolix.section.ktv.user.UserListRoomMemberFragment", new PageNode("member", NodeType.IFragment, "com.telmezo.android.renvolix.section.ktv.user.UserListKtvActivity", false));
        routes.put("com.telmezo.android.renvolix.section.song.PlaylistActivity", new PageNode("group_songs", NodeType.IActivity, "", false));
        // The first argument is not unique across the table. This activity and UserListKtvActivity
        // both pass "ktv_user_list", so going from that string back to a class cannot pick a
        // single key.
        routes.put("com.telmezo.android.renvolix.liveroom.match.MatchInviteActivity", new PageNode("ktv_user_list", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.artist.ArtistListFragment", new PageNode("artist", NodeType.IFragment, "com.telmezo.android.renvolix.section.artist.ArtistMainActivity", false));
        routes.put("com.telmezo.android.renvolix.section.desirewall.DesireWallListActivity", new PageNode("mywishwall", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.edit.cover.EditUserCoverActivity", new PageNode("profile_cover_edit", NodeType.IActivity, "", false));
        // MomentFragment, RecommendFragment, ImmersiveFragment, BrowserFeedFragment and
        // PokeRankFragment all name DiscoverFragment in their third position, and this entry in
        // turn names MainActivity. Worked walk: MomentFragment gives "api_feed_following" and
        // points to DiscoverFragment, which gives "discover" and points to MainActivity, which
        // gives "main" and has an empty third argument, so the walk ends after three lookups.
        routes.put("com.telmezo.android.renvolix.section.discover.DiscoverFragment", new PageNode("discover", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.MainActivity", false));
        // The first argument "main" is also used by AvatarHomeFragment, with IFragment as its
        // type. The same first string can therefore belong to both an activity and a fragment, and
        // only the key and NodeType tell them apart.
        routes.put("com.telmezo.android.renvolix.section.main.MainActivity", new PageNode("main", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.family.ui.notice.FamilyNoticeDetailActivity", new PageNode("family_message_detail", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.recommend.MineMvRecommendSelectActivity", new PageNode("mine_mv_rec", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.advancelounge.ui.MyCircleActivity", new PageNode("my_house", NodeType.IActivity, "", false));
        // A fragment entry may have an empty third argument, as this one does. IFragment on its
        // own does not mean that a containing class is named.
        routes.put("com.telmezo.android.renvolix.section.main.simplify.FeedAgeFragment", new PageNode("all_tab", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.search.SearchActivity", new PageNode("search", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.chat.ChatDesireActivity", new PageNode("chat_wish_list", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.personalauthentication.PersonalAuthenticationMainActivity", new PageNode("user_level", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.ktv.SpecialTopicActivity", new PageNode("special_topic", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.singnew.SingPublishFamilyFragment", new PageNode("synchro_family", NodeType.IFragment, "", false));
        // The class named in the third position need not be an activity. KtvHomeFragment is itself
        // an IFragment entry whose own third argument names MainActivity, so a walk up from here
        // takes two steps before it reaches an activity.
        routes.put("com.telmezo.android.renvolix.sudgame.SudGameHomePageFragment", new PageNode("interactive_game", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.KtvHomeFragment", false));
        routes.put("com.telmezo.android.renvolix.family.ui.FamilyManagerActivity", new PageNode("family_admin_list", NodeType.IActivity, "", false));
        // SongKtv1Fragment, SongKtvFragment and LoungeFeedListFragment all pass "ktv_house",
        // IFragment and KtvHomeFragment. Their PageNodes carry the same first three values and
        // differ only by the key they are stored under.
        routes.put("com.telmezo.android.renvolix.section.ktv.home.SongKtv1Fragment", new PageNode("ktv_house", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.KtvHomeFragment", false));
        routes.put("com.telmezo.android.renvolix.section.me.feedback.FeedbackActivity", new PageNode("feedback", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.personal.PersonalDynamicFragment", new PageNode("dynamics", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.live.fragment.VideoLiveInfoFragment", new PageNode("video_create", NodeType.IFragment, "live", false));
        // "webview" is shared by four entries: this fragment with an empty third argument, the
        // browser fragment under DiscoverFragment, TaskWebViewActivity and BrowserActivity. Type
        // and third argument are the only values that separate them.
        routes.put("com.telmezo.android.renvolix.section.webview.BrowserFragment", new PageNode("webview", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.family.ui.FamilySendMsgActivity", new PageNode("family_amm_input", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.member.SharedVipInviteListFragment", new PageNode("vip_join_details", NodeType.IFragment, "com.telmezo.android.renvolix.section.member.VipMemberActivity", false));
        routes.put("com.telmezo.android.renvolix.section.me.ProfileActivity", new PageNode("profile", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.personal.PersonalMomentFragment", new PageNode("mvs", NodeType.IFragment, "", false));
        // The third argument names SongDetailActivity, which has its own entry with first argument
        // "song_detail" and an empty third argument. One lookup from here reaches it, and the walk
        // stops.
        routes.put("com.telmezo.android.renvolix.section.song.SongRankFragment", new PageNode("song_detail_rank_placeholder", NodeType.IFragment, "com.telmezo.android.renvolix.section.song.SongDetailActivity", false));
        routes.put("com.telmezo.android.renvolix.section.discover.moment.MomentFragment", new PageNode("api_feed_following", NodeType.IFragment, "com.telmezo.android.renvolix.section.discover.DiscoverFragment", false));
        routes.put("com.telmezo.android.renvolix.family.ui.FamilyHomeDynamicFragment", new PageNode("moments", NodeType.IFragment, "com.telmezo.android.renvolix.family.ui.FamilyHomeActivity", false));
        routes.put("com.telmezo.android.renvolix.section.ktv.user.UserListKtvSearchFragment", new PageNode("online", NodeType.IFragment, "com.telmezo.android.renvolix.section.ktv.user.UserListKtvActivity", false));
        routes.put("com.telmezo.android.renvolix.section.member.VipSongPetitionCreateActivity", new PageNode("accompany_collect", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.discover.recommend.RecommendFragment", new PageNode("api_feed_recommend", NodeType.IFragment, "com.telmezo.android.renvolix.section.discover.DiscoverFragment", false));
        routes.put("com.telmezo.android.renvolix.section.message.CommentMsgFragment", new PageNode("comment", NodeType.IFragment, "com.telmezo.android.renvolix.section.message.MessageContainerActivity", false));
        routes.put("com.telmezo.android.renvolix.section.desirewall.DesirePublishActivity", new PageNode("make_wish", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.personal.DynamicListActivity", new PageNode("dynamics_more", NodeType.IActivity, "", false));
        // Dialog classes such as this one, LuckyScrollsDialog, AvatarChipExchangeDialog and the
        // download dialog under the song-load package are all typed IFragment. No separate dialog
        // NodeType value is used in this table. Dialog entries vary in the third position: some
        // are empty and some name a class.
        routes.put("com.telmezo.android.renvolix.live.dialog.TrafficBoxDialog", new PageNode("traffic_box", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.sing.SingScoreActivity", new PageNode("sing_score", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.sudgame.SudGameRecordActivity", new PageNode("game_record", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.playback.local.LocalPlaybackActivity", new PageNode("local_mv_player", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.ktv.rank.KtvRankActivity", new PageNode("multi_tab_webvc", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.song.MyMvListFragment", new PageNode("publish", NodeType.IFragment, "", false));
        // This fragment's third argument is empty even though AvatarHomeActivity has an entry of
        // its own, so nothing here links the two. Its first argument "main" matches
        // MainActivity's.
        routes.put("com.telmezo.android.renvolix.avatar.fragment.AvatarHomeFragment", new PageNode("main", NodeType.IFragment, "", false));
        // "resource_preview" is shared by this fragment, SongLoadFragment and the download dialog.
        // The two song-load fragments both name SingActivity, while the dialog names
        // BrowserActivity, so the third argument is what separates them.
        routes.put("com.telmezo.android.renvolix.section.song.load.SongLoadChallengeFragment", new PageNode("resource_preview", NodeType.IFragment, "com.telmezo.android.renvolix.section.singnew.SingActivity", false));
        routes.put("com.telmezo.android.renvolix.family.ui.FamilyHomeRankFragment", new PageNode("ranks", NodeType.IFragment, "com.telmezo.android.renvolix.family.ui.FamilyHomeActivity", false));
        routes.put("com.telmezo.android.renvolix.section.feedback.SongFeedbackActivity", new PageNode("song_feedback", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.liveroom.match.game.LiveMGMatchingActivity", new PageNode("pkm_match", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.login.guide.LoginNewOrRegressGuideActivity", new PageNode("sign_login_page_dialog", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.contacts.BlackListActivity", new PageNode("block_list", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.liveroom.LiveRoomFinishActivity", new PageNode("ktv_finish", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.avatar.activity.AvatarPhotoSettingActivity", new PageNode("avatar_photo", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.ktv.user.UserListKtvFragment", new PageNode("online", NodeType.IFragment, "com.telmezo.android.renvolix.section.ktv.user.UserListKtvActivity", false));
        routes.put("com.telmezo.android.renvolix.section.me.privacy.AccountPrivacyManageActivity", new PageNode("account_privacy_settings", NodeType.IActivity, "", false));
        // Named here as the containing class, AvatarHomeActivity has its own entry with first
        // argument "avatar_profile". This dialog's first argument, "avatar_fragment", differs from
        // that and from the other avatar entries.
        routes.put("com.telmezo.android.renvolix.avatar.chip.AvatarChipExchangeDialog", new PageNode("avatar_fragment", NodeType.IFragment, "com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity", false));
        // Shares "mvs", IFragment and an empty third argument with PersonalMomentFragment. The two
        // keys produce PageNodes with identical values.
        routes.put("com.telmezo.android.renvolix.section.me.personal.PersonalMineMomentFragment", new PageNode("mvs", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.message.FansMsgFragment", new PageNode("following", NodeType.IFragment, "com.telmezo.android.renvolix.section.message.MessageContainerActivity", false));
        routes.put("com.telmezo.android.renvolix.section.login.profile.ProfileEditFragment", new PageNode("login_user_edit", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.live.LiveFinishActivity", new PageNode("live_finish", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.live.fragment.LiveFeedFragment", new PageNode("live_house", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.KtvHomeFragment", false));
        routes.put("com.telmezo.android.renvolix.section.me.edit.EditProfileActivity", new PageNode("profile_edit", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.topic.TopicListFragment", new PageNode("time", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.ktv.choose.KtvChooseMvActivity", new PageNode("ktv_my_work", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.login.ThirdPartActivity", new PageNode("sign_login_page_third", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.topic.TopicHomeActivity", new PageNode("hashtag_profile", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.sudgame.ui.SudLikeActivity", new PageNode("sudgame_detail_like", NodeType.IActivity, "", false));
        // The final flag is true here. Scanning every entry, it is true only for this activity,
        // SingChallengeActivity, SingBgResourceSelectActivity and SingPreviewActivity, and all
        // four are IActivity. This activity and SingChallengeActivity also share the first
        // argument "record", so that string alone cannot tell which of the two a node came from.
        routes.put("com.telmezo.android.renvolix.section.singnew.SingActivity", new PageNode("record", NodeType.IActivity, "", true));
        // Shares "my_house" with MyCircleActivity. Both are activities with empty third arguments,
        // so their PageNodes hold identical values under different keys.
        routes.put("com.telmezo.android.renvolix.advancelounge.ui.LoungeMineListActivity", new PageNode("my_house", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.artist.ArtistMainActivity", new PageNode("singer_category", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.setting.tv.TVSingActivity", new PageNode("tv_sing", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.liveroom.match.game.LiveMGMainRankActivity", new PageNode("pkm_rank", NodeType.IActivity, "", false));
        // The third argument names ChooseSongFragment, whose own entry is an IFragment with an
        // empty third argument. A walk up from here stops after one step at a fragment and never
        // reaches an IActivity entry.
        routes.put("com.telmezo.android.renvolix.live.fragment.ChooseSongTabFragment", new PageNode("reservation", NodeType.IFragment, "com.telmezo.android.renvolix.live.fragment.ChooseSongFragment", false));
        routes.put("com.telmezo.android.renvolix.section.song.PlaylistDetailFragment", new PageNode("group_songs", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.feedback.FeedbackSuccActivity", new PageNode("feedback_succ", NodeType.IActivity, "", false));
        // Shares "consumables_purchase" with CoinCreditNewFragment. That fragment names
        // GoldenCoinActivity as its container, while this one leaves the third argument empty, so
        // the two differ only in that position.
        routes.put("com.telmezo.android.renvolix.section.billing.CoinCreditFragment", new PageNode("consumables_purchase", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.message.NewFriendMessageActivity", new PageNode("chat_new_friends", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.ktv.home.SongKtvFragment", new PageNode("ktv_house", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.KtvHomeFragment", false));
        routes.put("com.telmezo.android.renvolix.section.me.edit.EditContentActivity", new PageNode("nickname_edit", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.search.result.SearchUserFragment", new PageNode("user", NodeType.IFragment, "com.telmezo.android.renvolix.section.search.SearchActivity", false));
        routes.put("com.telmezo.android.renvolix.section.recommend.SelectedMvRecommendListActivity", new PageNode("singer_poke_applied", NodeType.IActivity, "", false));
        // The first argument is empty here. LiveFinishFragment, SingMainFragment and
        // GiftHistoryFragment also pass an empty first argument while naming a container, so code
        // reading the first value must handle "" and not assume every entry has one.
        routes.put("com.telmezo.android.renvolix.section.discover.immersive.ImmersiveFragment", new PageNode("", NodeType.IFragment, "com.telmezo.android.renvolix.section.discover.DiscoverFragment", false));
        routes.put("com.telmezo.android.renvolix.section.song.load.SunoDownloadDialog", new PageNode("resource_preview", NodeType.IFragment, "com.telmezo.android.renvolix.section.webview.BrowserActivity", false));
        routes.put("com.telmezo.android.renvolix.section.me.accountbind.AccountBindActivity", new PageNode("bindings", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.artist.ArtistPersonalActivity", new PageNode("artist_songs", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.setting.tv.TVSingControlFragment", new PageNode("tv_remote_control", NodeType.IFragment, "com.telmezo.android.renvolix.section.me.setting.tv.TVSingActivity", false));
        // The container named here, LiveFinishActivity, has its own entry with first argument
        // "live_finish". This fragment contributes no first string of its own, so the only
        // non-empty string on its node is that class name.
        routes.put("com.telmezo.android.renvolix.live.fragment.LiveFinishFragment", new PageNode("", NodeType.IFragment, "com.telmezo.android.renvolix.live.LiveFinishActivity", false));
        routes.put("com.telmezo.android.renvolix.section.singnew.preview.aichorus.view.AiChorusModeFragment", new PageNode("ai_chorus_home", NodeType.IFragment, "com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity", false));
        // This activity is the target of four fragments' third arguments, which makes it one of
        // the most referenced containers in the table. Its own first argument is repeated by
        // MatchInviteActivity.
        routes.put("com.telmezo.android.renvolix.section.ktv.user.UserListKtvActivity", new PageNode("ktv_user_list", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.singnew.video.VideoAlbumActivity", new PageNode("mv_video_picker", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.album.AvatarAlbumActivity", new PageNode("avatar_edit", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.family.ui.FamilySquareActivity", new PageNode("family_square", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.pendant.PendantSettingActivity", new PageNode("pendant_edit", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.search.result.SearchAllFragment", new PageNode("all", NodeType.IFragment, "com.telmezo.android.renvolix.section.search.SearchActivity", false));
        routes.put("com.telmezo.android.renvolix.section.album.AlbumSettingActivity", new PageNode("mine_pictures", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.ktv.create.CreateKtvActivity", new PageNode("ktv_create", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.setting.MicSettingActivity", new PageNode("mic_setting", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.billing.GoldenCoinActivity", new PageNode("wallet", NodeType.IActivity, "", false));
        // Worked walk from a song tab: SongAgeListFragment gives "song_feed_tab_age" and names
        // this fragment, which gives "sing" and names MainActivity, which gives "main" and has an
        // empty third argument. SongListFragment and PlaylistCollectionFragment name this fragment
        // too, so all three walks take the same path.
        routes.put("com.telmezo.android.renvolix.section.main.SongHomeFragment", new PageNode("sing", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.MainActivity", false));
        // Second of the two flagged activities that share "record". Replacing either first
        // argument would change which keys that string can be traced back to.
        routes.put("com.telmezo.android.renvolix.section.singnew.SingChallengeActivity", new PageNode("record", NodeType.IActivity, "", true));
        routes.put("com.telmezo.android.renvolix.section.webview.TaskWebViewActivity", new PageNode("webview", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.singnew.SingPublishActivity", new PageNode("publish", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.chat.ChatActivity", new PageNode("chat", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.webview.BrowserFeedFragment", new PageNode("webview", NodeType.IFragment, "com.telmezo.android.renvolix.section.discover.DiscoverFragment", false));
        routes.put("com.telmezo.android.renvolix.section.song.MyMvActivity", new PageNode("sing_video", NodeType.IActivity, "", false));
        // This first argument holds a colon-separated suffix. It is the only first argument in
        // this table that contains a colon, so code that splits first arguments on a colon only
        // meets that case here.
        routes.put("com.telmezo.android.renvolix.section.singsing.SingingGroundActivity", new PageNode("resource_preview:landscape", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.singnew.SingMainFragment", new PageNode("", NodeType.IFragment, "com.telmezo.android.renvolix.section.singnew.SingActivity", false));
        routes.put("com.telmezo.android.renvolix.section.desirewall.MineDesireReplyFragment", new PageNode("reply", NodeType.IFragment, "com.telmezo.android.renvolix.section.desirewall.DesireWallListActivity", false));
        routes.put("com.telmezo.android.renvolix.section.me.setting.SkinSettingActivity", new PageNode("theme_switch", NodeType.IActivity, "", false));
        // Shares "avatar_photo" with AvatarPhotoSettingActivity. This one is a fragment naming
        // AvatarHomeActivity, while the other is an activity with an empty third argument.
        routes.put("com.telmezo.android.renvolix.avatar.photo.AvatarPhotoFragment", new PageNode("avatar_photo", NodeType.IFragment, "com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity", false));
        routes.put("com.telmezo.android.renvolix.section.medal.MedalListActivity", new PageNode("user_hit", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.personal.PersonalUgcFragment", new PageNode("songs", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.billing.SharedBillingActivity", new PageNode("vip_public", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.login.email.EmailLoginActivity", new PageNode("sign_login_page_email", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.search.result.SearchChorusFragment", new PageNode("chorus", NodeType.IFragment, "com.telmezo.android.renvolix.section.search.SearchActivity", false));
        routes.put("com.telmezo.android.renvolix.section.playback.PlaybackActivity", new PageNode("mv", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.oke.OkeFragment", new PageNode("gashapon", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.song.history.SongHistoryAndFavoriteActivity", new PageNode("sing_history", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.family.ui.notice.FamilyFriendInviteMsgActivity", new PageNode("family_message_invite", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.family.ui.FamilyMembersActivity", new PageNode("family_memberlist", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.liveroom.LiveRoomActivity", new PageNode("songhouse_room", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.song.SongAgeListFragment", new PageNode("song_feed_tab_age", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.SongHomeFragment", false));
        routes.put("com.telmezo.android.renvolix.section.discover.recommend.GiftRankActivity", new PageNode("mv_gift", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.discover.pokerank.RankDetailFragment", new PageNode("popularity_history", NodeType.IFragment, "com.telmezo.android.renvolix.section.discover.pokerank.RankHistoryActivity", false));
        routes.put("com.telmezo.android.renvolix.section.me.edit.cover.SimpleUserAlbumSelectActivity", new PageNode("mv_image_picker", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.main.simplify.MainNewSimplestFragment", new PageNode("simple", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.collection.MineCollectionActivity", new PageNode("collection", NodeType.IActivity, "", false));
        // Named as the container by the comment, follow, gift, gift-history and access message
        // fragments. Its own first argument "msg" differs from MessageFragment's "msg_home", which
        // sits under MainActivity instead.
        routes.put("com.telmezo.android.renvolix.section.message.MessageContainerActivity", new PageNode("msg", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.discover.pokerank.PokeRankFragment", new PageNode("api_feed_popularity", NodeType.IFragment, "com.telmezo.android.renvolix.section.discover.DiscoverFragment", false));
        routes.put("com.telmezo.android.renvolix.section.recommend.SelectMVRecommendActivity", new PageNode("singer_poke_apply", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.live.fragment.ChooseSongFragment", new PageNode("songPlatform", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.ktv.choose.KtvChooseSongActivity", new PageNode("ktv", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.liveroom.match.MatchInviteListFragment", new PageNode("online", NodeType.IFragment, "com.telmezo.android.renvolix.section.ktv.user.UserListKtvActivity", false));
        routes.put("com.telmezo.android.renvolix.sudgame.ui.prepare.SudGamePrepareActivity", new PageNode("sud_game_prepare", NodeType.IActivity, "", false));
        // Worked walk: LoungeFeedListFragment gives "ktv_house" and names this fragment, which
        // gives "lounge" and names MainActivity, which gives "main" and stops, for three lookups
        // in all. The game home, ktv home, live feed and family square fragments also name this
        // fragment.
        routes.put("com.telmezo.android.renvolix.section.main.KtvHomeFragment", new PageNode("lounge", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.MainActivity", false));
        routes.put("com.telmezo.android.renvolix.section.song.SongCategoryRootActivity", new PageNode("group", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.live.LiveInfoActivity", new PageNode("live_edit", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.webview.BrowserActivity", new PageNode("webview", NodeType.IActivity, "", false));
        // This fragment and AudioFragment both name LiveActivity as their container. LiveActivity
        // has its own entry further down, with an empty third argument.
        routes.put("com.telmezo.android.renvolix.live.fragment.VideoFragment", new PageNode("live_room", NodeType.IFragment, "com.telmezo.android.renvolix.live.LiveActivity", false));
        routes.put("com.telmezo.android.renvolix.section.me.record.HistoryActivity", new PageNode("local_mv", NodeType.IActivity, "", false));
        // "mv_image_picker" is shared by this activity, AlbumSelectCoverActivity and
        // SimpleUserAlbumSelectActivity. All three are activities with empty third arguments and a
        // false flag, so their nodes hold identical values.
        routes.put("com.telmezo.android.renvolix.section.album.AlbumSelectActivity", new PageNode("mv_image_picker", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.discover.callwall.CallWallActivity", new PageNode("user_hit_list", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.search.result.SearchMvFragment", new PageNode("mv", NodeType.IFragment, "com.telmezo.android.renvolix.section.search.SearchActivity", false));
        routes.put("com.telmezo.android.renvolix.section.member.VipMemberActivity", new PageNode("vip_home", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.advancelounge.ui.notice.LoungeNoticeActivity", new PageNode("lounge_message_entries", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.invite.CommonInviteRecentFragment", new PageNode("recent", NodeType.IFragment, "com.telmezo.android.renvolix.family.ui.FamilyInviteActivity", false));
        routes.put("com.telmezo.android.renvolix.avatar.activity.AvatarProfileSettingActivity", new PageNode("avatar_clothes", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.setting.SettingActivity", new PageNode("setting", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.live.dialog.LuckyScrollsDialog", new PageNode("lucky_scrolls", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.song.SongListFragment", new PageNode("song_feed_id_placeholder", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.SongHomeFragment", false));
        routes.put("com.telmezo.android.renvolix.section.search.SearchHistoryFragment", new PageNode("song_history", NodeType.IFragment, "com.telmezo.android.renvolix.section.search.SearchActivity", false));
        routes.put("com.telmezo.android.renvolix.section.me.chatswitchsetting.ChatSwitchSettingActivity", new PageNode("dm_permission", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.chorus.StartChorusFragment", new PageNode("start", NodeType.IFragment, "com.telmezo.android.renvolix.section.chorus.ChorusHomeActivity", false));
        routes.put("com.telmezo.android.renvolix.sudgame.ui.SudGameActivity", new PageNode("sudgame_room", NodeType.IActivity, "", false));
        // The third of the fragments that name SongHomeFragment. Each of them has a different
        // first argument, so the first value is what tells the tabs apart.
        routes.put("com.telmezo.android.renvolix.section.song.PlaylistCollectionFragment", new PageNode("song_feed_tab_group", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.SongHomeFragment", false));
        routes.put("com.telmezo.android.renvolix.avatar.activity.AvatarHomeActivity", new PageNode("avatar_profile", NodeType.IActivity, "", false));
        // Shares "family_square" with FamilySquareActivity. This one is a fragment under
        // KtvHomeFragment, while the activity has an empty third argument.
        routes.put("com.telmezo.android.renvolix.family.ui.FamilySquareFragment", new PageNode("family_square", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.KtvHomeFragment", false));
        routes.put("com.telmezo.android.renvolix.section.album.AlbumSelectCoverActivity", new PageNode("mv_image_picker", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.ktv.create.CreateKtvOpenRangeActivity", new PageNode("lounge_room_permiss_selected", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.roomeffects.MeRoomEffectsActivity", new PageNode("avatar_enterroom", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.main.MessageFragment", new PageNode("msg_home", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.MainActivity", false));
        routes.put("com.telmezo.android.renvolix.section.me.matchsetting.MatchSettingActivity", new PageNode("match_permission", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.singnew.SingPractiseActivity", new PageNode("lyric_select", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.advancelounge.ui.notice.LoungeNoticeDetailActivity", new PageNode("lounge_message_list", NodeType.IActivity, "", false));
        // Under the same container as GiftMsgFragment, but with an empty first argument where that
        // one passes "gift". Code that treats an empty first argument as missing will handle this
        // fragment differently from its neighbour.
        routes.put("com.telmezo.android.renvolix.section.message.GiftHistoryFragment", new PageNode("", NodeType.IFragment, "com.telmezo.android.renvolix.section.message.MessageContainerActivity", false));
        routes.put("com.telmezo.android.renvolix.section.singnew.SingPublishPermissionFragment", new PageNode("mv_visibility", NodeType.IFragment, "com.telmezo.android.renvolix.section.singnew.SingPublishActivity", false));
        routes.put("com.telmezo.android.renvolix.avatar.activity.AvatarSettingActivity", new PageNode("settings_privacy_avatar", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.song.SongDetailActivity", new PageNode("song_detail", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.edit.labels.EditUserTagActivity", new PageNode("profile_tag_edit", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.MineFragment", new PageNode("mine", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.MainActivity", false));
        routes.put("com.telmezo.android.renvolix.section.chorus.ChorusHomeActivity", new PageNode("chorus_home", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.discover.pokerank.RankHistoryActivity", new PageNode("popularity_7days", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.VoiceGreetActivity", new PageNode("profile_voice_edit", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.family.ui.FamilyHistoryMsgActivity", new PageNode("family_amm_list", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.billing.CoinCreditNewFragment", new PageNode("consumables_purchase", NodeType.IFragment, "com.telmezo.android.renvolix.section.billing.GoldenCoinActivity", false));
        routes.put("com.telmezo.android.renvolix.advancelounge.ui.notice.LoungeSendMsgActivity", new PageNode("lounge_amm_input", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.liveplayback.LivePlaybackActivity", new PageNode("live_clip_video_player", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.live.fragment.AvatarLiveInfoFragment", new PageNode("avatar_create", NodeType.IFragment, "live", false));
        routes.put("com.telmezo.android.renvolix.live.LiveFriendListActivity", new PageNode("live_list", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.invite.CommonInviteActivity", new PageNode("family_invite", NodeType.IActivity, "", false));
        // Shares "group" with SongCategoryRootActivity and names that same activity as its
        // container. Looking up the parent of this fragment therefore returns a node with the same
        // first string.
        routes.put("com.telmezo.android.renvolix.section.song.SongCategoryFragment", new PageNode("group", NodeType.IFragment, "com.telmezo.android.renvolix.section.song.SongCategoryRootActivity", false));
        routes.put("com.telmezo.android.renvolix.section.me.pushsetting.PushSettingActivity", new PageNode("push_setting", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.feedback.RealFeedbackActivity", new PageNode("feedback_write", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.topic.TopicActivity", new PageNode("hashtag_list_square", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.login.phone.PhoneActivity", new PageNode("sign_login_page_phone", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.search.result.SearchSongFragment", new PageNode("song", NodeType.IFragment, "com.telmezo.android.renvolix.section.search.SearchActivity", false));
        routes.put("com.telmezo.android.renvolix.live.fragment.AudioFragment", new PageNode("radio_room", NodeType.IFragment, "com.telmezo.android.renvolix.live.LiveActivity", false));
        routes.put("com.telmezo.android.renvolix.section.sing.SingScoreLandscapeActivity", new PageNode("landscape_sing_score", NodeType.IActivity, "", false));
        // One of the four entries with the flag set to true. It is an activity with an empty third
        // argument, like the other three.
        routes.put("com.telmezo.android.renvolix.section.singnew.preview.SingBgResourceSelectActivity", new PageNode("bg_portrait", NodeType.IActivity, "", true));
        routes.put("com.telmezo.android.renvolix.sudgame.ui.GameUsersFragment", new PageNode("interactive_game_user_list", NodeType.IFragment, "com.telmezo.android.renvolix.sudgame.ui.SudGameActivity", false));
        routes.put("com.telmezo.android.renvolix.liveroom.match.game.LiveMGMainEnterActivity", new PageNode("pkm_main", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.invite.CommonInviteFollowFragment", new PageNode("following", NodeType.IFragment, "com.telmezo.android.renvolix.family.ui.FamilyInviteActivity", false));
        routes.put("com.telmezo.android.renvolix.section.billing.BillingActivity", new PageNode("vip_purchase_sheet", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.ktv.feed.LoungeFeedListFragment", new PageNode("ktv_house", NodeType.IFragment, "com.telmezo.android.renvolix.section.main.KtvHomeFragment", false));
        routes.put("com.telmezo.android.renvolix.section.me.personal.PersonalChorusFragment", new PageNode("chorus", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.personal.PersonalFamilyFragment", new PageNode("families", NodeType.IFragment, "", false));
        // Flagged true, and also the container named by the AI chorus mode fragment. So a walk up
        // from that fragment lands on a flagged node after one step.
        routes.put("com.telmezo.android.renvolix.section.singnew.preview.SingPreviewActivity", new PageNode("preview", NodeType.IActivity, "", true));
        // The only entry in this table where both strings are empty. Its PageNode carries nothing
        // beyond the IFragment type and the false flag.
        routes.put("com.telmezo.android.renvolix.advancelounge.ui.LoungeMineListFragment", new PageNode("", NodeType.IFragment, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.setting.tv.TvSwitchSongFragment", new PageNode("tv_remote_platform", NodeType.IFragment, "com.telmezo.android.renvolix.section.me.setting.tv.TVSingActivity", false));
        routes.put("com.telmezo.android.renvolix.family.ui.notice.FamilyNoticeActivity", new PageNode("family_message", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.studentauth.StudentAuthActivity", new PageNode("student_verify", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.desirewall.DesireListFragment", new PageNode("tome", NodeType.IFragment, "com.telmezo.android.renvolix.section.desirewall.DesireWallListActivity", false));
        // The first argument "live" is the same text as the third argument of the three live info
        // fragments, while the video and audio fragments reach this entry through its dotted class
        // name.
        routes.put("com.telmezo.android.renvolix.live.LiveActivity", new PageNode("live", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.privatemessage.ui.PrivateMessageActivity", new PageNode("chat_earn_coin", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.me.privacy.PrivacySettingActivity", new PageNode("settings_privacy", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.chorus.JoinChorusFragment", new PageNode("join", NodeType.IFragment, "com.telmezo.android.renvolix.section.chorus.ChorusHomeActivity", false));
        routes.put("com.telmezo.android.renvolix.section.song.load.SongLoadFragment", new PageNode("resource_preview", NodeType.IFragment, "com.telmezo.android.renvolix.section.singnew.SingActivity", false));
        routes.put("com.telmezo.android.renvolix.advancelounge.ui.LoungeRoomMemberApplyActivity", new PageNode("lounge_join_apply_list", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.family.ui.FamilySearchActivity", new PageNode("family_search", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.message.GiftMsgFragment", new PageNode("gift", NodeType.IFragment, "com.telmezo.android.renvolix.section.message.MessageContainerActivity", false));
        routes.put("com.telmezo.android.renvolix.section.me.collection.CommonCollectionFragment", new PageNode("mv_favorite", NodeType.IFragment, "com.telmezo.android.renvolix.section.me.collection.MineCollectionActivity", false));
        routes.put("com.telmezo.android.renvolix.section.invite.CommonSearchUserActivity", new PageNode("follow_searching", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.section.message.AccessMsgMixFragment", new PageNode("access", NodeType.IFragment, "com.telmezo.android.renvolix.section.message.MessageContainerActivity", false));
        routes.put("com.telmezo.android.renvolix.section.singnew.video.VideoPlayActivity", new PageNode("video_import_trim", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.HashtagSongActivity", new PageNode("lite_sing_v2", NodeType.IActivity, "", false));
        // Shares "video_import_trim" with VideoPlayActivity. Both are activities with empty third
        // arguments, so the two keys map to identical values.
        routes.put("com.telmezo.android.renvolix.section.singnew.video.VideoEditActivity", new PageNode("video_import_trim", NodeType.IActivity, "", false));
        // "following" is used here by an activity and by two fragments, the fans message fragment
        // and the invite follow fragment. Each has a different third argument: empty,
        // MessageContainerActivity and FamilyInviteActivity.
        routes.put("com.telmezo.android.renvolix.section.me.list.CommonListActivity", new PageNode("following", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.family.ui.FamilyManagerAddingActivity", new PageNode("family_admin_add", NodeType.IActivity, "", false));
        routes.put("com.telmezo.android.renvolix.advancelounge.ui.LoungeDetailActivity", new PageNode("lounge_detail", NodeType.IActivity, "", false));
        // Last put in populate. Once it runs, getRoutes returns the map holding one entry for each
        // distinct literal key above.
        routes.put("com.telmezo.android.renvolix.section.message.VipCardSendHistoryActivity", new PageNode("gift_card_info", NodeType.IActivity, "", false));
    }

}
