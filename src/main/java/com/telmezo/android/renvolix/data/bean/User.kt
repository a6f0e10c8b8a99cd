/*
 * Models a user record that is at once a Room row in the users table, a Gson-mapped response
 * object and an Android Parcelable, plus small predicates that read its codes. Constructor
 * properties carry both column and JSON names, while those marked Ignore reach only JSON and
 * memory, and most body properties are JSON-only too. writeToParcel and the Parcel constructor
 * must walk the same sequence of fields, with self and creatingRoom read last in the constructor
 * body, and several nullable numbers are flattened to defaults on the way. equals and hashCode
 * rest on the uid alone, while isChanged compares a wider set of display fields. The top-level
 * constants name the codes that gender, liveSignType, relation and status hold.
 */
package com.telmezo.android.renvolix.data.bean

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.bean.PreferInfo
import com.telmezo.android.renvolix.avatar.bean.AvatarJSONObject
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.family.data.bean.FamilyRelation
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.toastResourceDuration
import com.telmezo.basic.view.lyric.Lyric
import image.createPendantImageInfo
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Room stores this class as table users keyed by uid, and every constructor property without
 * Ignore becomes a column, including status, which has no ColumnInfo and so takes its property
 * name. Properties marked Ignore are filled only by Gson and live in memory. songCount also
 * accepts the JSON key mv_count through the alternate name. guideGiftNumber is the last
 * constructor property and is not written by writeToParcel, so a parcelled copy keeps its null
 * default.
 */
@Entity(tableName = "users")
data class User(
  @PrimaryKey
  @ColumnInfo(name = "uid")
  @SerializedName("uid")
  var uid: String = "",

  @ColumnInfo(name = "screen_name")
  @SerializedName(value = "screen_name")
  var screenName: String = "",

  @ColumnInfo(name = "large_image_url")
  @SerializedName(value = "large_image_url")
  var largeImageUrl: ImageInfo? = null,

  @ColumnInfo(name = "avatar_url")
  @SerializedName(value = "avatar_url")
  var avatarUrl: ImageInfo? = null,

  @ColumnInfo(name = "home_page_url")
  @SerializedName(value = "home_page_url")
  var homePageUrl: ImageInfo? = null,

  @ColumnInfo(name = "gender")
  @SerializedName(value = "gender")
  var gender: Int? = null,

  @ColumnInfo(name = "birthday")
  @SerializedName(value = "birthday")
  var birthday: Long? = null,

  @ColumnInfo(name = "signature")
  @SerializedName(value = "signature")
  var signature: String? = null,

  @ColumnInfo(name = "relationship")
  @SerializedName(value = "relationship")
  var relationship: Int? = null,

  @ColumnInfo(name = "city")
  @SerializedName(value = "city")
  var city: String? = null,

  @ColumnInfo(name = "country")
  @SerializedName(value = "country")
  var country: String? = null,

  @ColumnInfo(name = "profession")
  @SerializedName(value = "profession")
  var profession: String? = null,

  @ColumnInfo(name = "last_login_time")
  @SerializedName(value = "last_login_time")
  var lastLoginTime: Long? = null,

  @ColumnInfo(name = "display_id")
  @SerializedName(value = "display_id")
  var displayId: Long? = null,

  @ColumnInfo(name = "phone_type")
  @SerializedName(value = "phone_type")
  var phoneType: String? = null,

  @ColumnInfo(name = "phone")
  @SerializedName(value = "phone")
  var phone: String? = null,

  @ColumnInfo(name = "email")
  @SerializedName(value = "email")
  var email: String? = null,

  @ColumnInfo(name = "favorite_artist")
  @SerializedName(value = "favorite_artist")
  var favoriteArtist: String? = null,

  @ColumnInfo(name = "favorite_song")
  @SerializedName(value = "favorite_song")
  var favoriteSong: String? = null,

  @ColumnInfo(name = "age")
  @SerializedName(value = "age")
  var age: Int = 0,

  @ColumnInfo(name = "constellation")
  @SerializedName(value = "constellation")
  var constellation: Int = 0,

  @ColumnInfo(name = "follower_count")
  @SerializedName(value = "follower_count")
  var followerCount: Int = 0,

  @ColumnInfo(name = "song_count")
  @SerializedName(value = "song_count", alternate = ["mv_count"])
  var songCount: Int = 0,

  @ColumnInfo(name = "has_followed")
  @SerializedName(value = "has_followed")
  var hasFollowed: Int = 0,

  @ColumnInfo(name = "rec_switch_sms")
  @SerializedName(value = "rec_switch_sms")
  var recSwitchSms: Int = 1,

  @ColumnInfo(name = "rec_switch_twitter")
  @SerializedName(value = "rec_switch_twitter")
  var recSwitchTwitter: Int = 1,

  @ColumnInfo(name = "rec_switch_facebook")
  @SerializedName(value = "rec_switch_facebook")
  var recSwitchFacebook: Int = 1,

  @Ignore
  @SerializedName(value = "avatar_album")
  var avatarAlbum: List<ImageInfo>? = null,

  @Ignore
  @SerializedName(value = "highlight_screen_name")
  var highlightScreenName: String? = null,

  @Ignore
  @SerializedName(value = "official")
  var official: Boolean = false,

  @Ignore
  @SerializedName(value = "platform")
  var platform: Int = -1,

  @Ignore
  @SerializedName(value = "platform_screen_name")
  var platformScreenName: String? = null,

  @Ignore
  @SerializedName(value = "relation")
  var relation: Int? = null,

  @Ignore
  @SerializedName(value = "third_platform_id")
  var pokePlatformUid: String? = null,

  @Ignore
  @SerializedName(value = "secret")
  var pokeSecret: String? = null,

  @Ignore
  @SerializedName(value = "avatar_modifiers")
  var avatarModifiers: List<AvatarModifier>? = null,

  @Ignore
  @SerializedName("membership")
  var membership: Int? = null,

  @ColumnInfo(name = "member_level")
  @SerializedName("member_level")
  var memberLevel: Int? = 0,

  @ColumnInfo(name = "kol_type")
  @SerializedName("kol_type")
  var kolType: Int = 0,

  @ColumnInfo(name = "kol_cert")
  @SerializedName("kol_cert")
  var kolCert: String? = null,

  @ColumnInfo(name = "kol_extra")
  @SerializedName("kol_extra")
  var kolExtra: String? = null,

  @ColumnInfo(name = "identity_type")
  @SerializedName("identity_type")
  var identityType: Int? = null,

  @SerializedName("status")
  var status: Int? = 0,

  @Ignore
  var coinCount: Long? = 0L,

  @ColumnInfo(name = "poke_session_id")
  var oldPokeSessionId: String? = null,

  @ColumnInfo(name = "poke_session_id_2")
  var pokeSessionId: String = "",

  @Ignore
  @SerializedName(value = "labels")
  var labels: List<UserLabels>? = null,

  @ColumnInfo(name = "ctime")
  @SerializedName("ctime")
  var ctime: Long? = 0,

  @ColumnInfo(name = "live_auth")
  @SerializedName("live_auth")
  var liveAuth: Int = 0,

  @ColumnInfo(name = "cover_uri")
  @SerializedName("cover_uri")
  var coverUri: ImageInfo? = null,

  @ColumnInfo(name = "tags")
  @SerializedName("tags")
  var tags: List<Hashtag>? = null,

  @Ignore
  @SerializedName("audio")
  var audioGreet: AudioGreetData? = null,

  @Ignore
  @SerializedName("family_can_invite")
  var familyCanInvite: Boolean = false,

  @Ignore
  @SerializedName("family_relation")
  var familyRelation: FamilyRelation? = null,

  @Ignore
  @SerializedName("family_cell_type")
  var familyCellType: Int = 0,

  @Ignore
  @SerializedName("room_open_url")
  var roomOpenUrl: String? = null,

  @ColumnInfo(name = "generation")
  @SerializedName("generation")
  var generation: String? = null,

  @Ignore
  @SerializedName("is_mc")
  var isMC: Boolean = false,

  @Ignore
  @SerializedName("room_status")
  var roomStatus: Int? = null,

  @Ignore
  @SerializedName("black_by_me")
  var blackByMe: Boolean = false,

  @ColumnInfo(name = "sing_level")
  @SerializedName("sing_level")
  var singLevel: Int? = 0,

  @ColumnInfo(name = "pro_type")
  @SerializedName("pro_type")
  var proType: Int = 0,

  @ColumnInfo(name = "sing_sub_level")
  @SerializedName("sing_sub_level")
  var singSubLevel: Int? = 0,

  @ColumnInfo(name = "social_level")
  @SerializedName("social_level")
  var socialLevel: Int? = 0,

  @ColumnInfo(name = "social_sub_level")
  @SerializedName("social_sub_level")
  var socialSubLevel: Int? = 0,

  @Ignore
  @SerializedName("comment_box_image")
  var commentBoxImage: ImageInfo? = null,

  @Ignore
  @SerializedName("comment_box_image_Light")
  var commentBoxImageLight: ImageInfo? = null,

  @Ignore
  @SerializedName("user_cover_image")
  var userCoverImage: ImageInfo? = null,

  @Ignore
  @SerializedName("send_gift_seat_image")
  var sendGiftSeatImage: ImageInfo? = null,

  @Ignore
  @SerializedName("profile_gif")
  val profileGif: String? = null,

  @Ignore
  @SerializedName("profile_gif_v2")
  val profileGifV2: String? = null,

  @Ignore
  @SerializedName("enter_room_gif")
  val enterRoomGif: String? = null,

  @Ignore
  @SerializedName("card_profile_gif")
  val cardProfileGif: String? = null,

  @Ignore
  @SerializedName("play_tag_image")
  var playTagImage: PlayTagImage? = null,

  @Ignore
  @SerializedName("nick_colors")
  var nickColors: List<String>? = null,

  @Ignore
  @SerializedName("rank_style_image")
  var singRewardIcon: ImageInfo? = null,

  @Ignore
  @SerializedName(value = "can_invite")
  var canInvite: Boolean = false,

  @Ignore
  @SerializedName(value = "introduction")
  var introduction: String? = null,

  @Ignore
  @SerializedName(value = "info_category")
  var introductionCategory: String? = null,

  @ColumnInfo(name = "large_cover_uri")
  @SerializedName(value = "large_cover_uri")
  var largeCoverUri: ImageInfo? = null,

  @Ignore
  @SerializedName(value = "top_user_type")
  var topUserType: Int? = null,

  @Ignore
  @SerializedName(value = "live_sign_type")
  var liveSignType: Int? = 0,

  @Ignore
  @SerializedName("extra")
  var extra: UserExtra? = null,

  @ColumnInfo(name = "member_song_group")
  @SerializedName("member_song_group")
  var memberSongGroup: Boolean = false,

  @ColumnInfo(name = "has_set_avatar")
  @SerializedName("has_set_avatar")
  var hasSetAvatar: Boolean = false,

  @ColumnInfo(name = "has_set_avatar_v2")
  @SerializedName("has_set_avatar_v2")
  var hasSetAvatarV2: Boolean = false,

  @ColumnInfo(name = "member_song_group_v2")
  @SerializedName("member_song_group_v2")
  var memberSongGroupV2: Int = 0,

  @Ignore
  @SerializedName(value = "enter_room_prefer")
  var enterRoomPrefer: PreferInfo? = null,

  /** The guide gift count of the signed-in user (the room's idle tip); not a column, not parcelled. */
  @Ignore
  @SerializedName("guide_gift_number")
  var guideGiftNumber: Int? = null
) : Parcelable {

  // Rebuilds a User by reading values in exactly the order writeToParcel writes them and passing
  // them by position to the primary constructor, so adding, removing or moving a field on one side
  // alone shifts every later read. Nullable ints that writeToParcel flattens come back non-null: a
  // null relation, status, identityType, roomStatus, topUserType, liveSignType or level returns as
  // 0, and a null membership or memberLevel returns as -1. Booleans travel as ints and read back
  // true only for 1. A null pokeSessionId string becomes empty.
  constructor(parcel: Parcel) : this(
    parcel.readString() ?: "",
    parcel.readString() ?: "",
    parcel.readParcelable(ImageInfo::class.java.classLoader),
    parcel.readParcelable(ImageInfo::class.java.classLoader),
    parcel.readParcelable(ImageInfo::class.java.classLoader),
    parcel.readValue(Int::class.java.classLoader) as? Int,
    parcel.readValue(Long::class.java.classLoader) as? Long,
    parcel.readString(),
    parcel.readValue(Int::class.java.classLoader) as? Int,
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readValue(Long::class.java.classLoader) as? Long,
    parcel.readValue(Long::class.java.classLoader) as? Long,
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.createTypedArrayList(ImageInfo.CREATOR),
    parcel.readString(),
    parcel.readInt() == 1,
    parcel.readInt(),
    parcel.readString(),
    parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    parcel.createTypedArrayList(AvatarModifier.CREATOR),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readLong(),
    parcel.readString(),
    parcel.readString() ?: "",
    parcel.createTypedArrayList(UserLabels.CREATOR),
    parcel.readLong(),
    parcel.readInt(),
    parcel.readParcelable(ImageInfo::class.java.classLoader),
    parcel.createTypedArrayList(Hashtag.CREATOR),
    parcel.readParcelable(AudioGreetData::class.java.classLoader),
    parcel.readInt() == 1,
    parcel.readParcelable(FamilyRelation::class.java.classLoader),
    parcel.readInt(),
    parcel.readString(),
    parcel.readString(),
    parcel.readInt() == 1,
    parcel.readInt(),
    parcel.readInt() == 1,
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readParcelable(ImageInfo::class.java.classLoader),
    parcel.readParcelable(ImageInfo::class.java.classLoader),
    parcel.readParcelable(ImageInfo::class.java.classLoader),
    parcel.readParcelable(ImageInfo::class.java.classLoader),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readString(),
    parcel.readParcelable(PlayTagImage::class.java.classLoader),
    parcel.createStringArrayList(),
    parcel.readParcelable(ImageInfo::class.java.classLoader),
    parcel.readInt() == 1,
    parcel.readString(),
    parcel.readString(),
    parcel.readParcelable(ImageInfo::class.java.classLoader),
    parcel.readInt(),
    parcel.readInt(),
    parcel.readParcelable<Parcelable>(UserExtra::class.java.classLoader) as? UserExtra,
    parcel.readInt() == 1,
    parcel.readInt() == 1,
    parcel.readInt() == 1,
    parcel.readInt(),
    parcel.readParcelable(PreferInfo::class.java.classLoader)
  ) {
    // self and creatingRoom are body properties, so they are read here after all constructor
    // arguments, matching their place at the end of writeToParcel.
    self = parcel.readInt()
    creatingRoom = parcel.readString()
  }

  /***
   * 广告ID，非空说明是广告数据
   */
  @Ignore
  @SerializedName(value = "ad_id")
  var adId: String? = null
    // The private setter keeps code outside this class from assigning the ad id; Gson fills it
    // through the field during deserialization, and isAd reports whether it is set. It is neither
    // stored nor parcelled.
    private set


  /**
   * 是否离线
   */
  @Ignore
  @SerializedName(value = "is_offline")
  var isOffline: Boolean? = null

  // This and the other Ignore body properties below are filled from JSON only; writeToParcel does
  // not write them, so a parcelled copy returns them at their initializers, for example userType 0
  // and joinIndex null. They are also left out of toString.
  @Ignore
  @SerializedName(value = "user_type")
  var userType: Int = 0

  @Ignore
  @SerializedName(value = "join_index")
  var joinIndex: Int? = null

  @Ignore
  @SerializedName(value = "silver_phase_id")
  var silverPhaseId: String? = null

  @Ignore
  @SerializedName(value = "rec_reason")
  var recReason: String? = null

  @Ignore
  @SerializedName(value = "live_new_type")
  var liveNewType: Int? = null

  @Ignore
  @SerializedName(value = "is_auto_join_gambling")
  var autoJoinTurnTable: Boolean? = null

  // vipEnable, cellType and micDynamicStyleId have private setters, so outside this class they
  // change only through deserialization.
  @Ignore
  @SerializedName("vip_enabled")
  var vipEnable: String? = null
    private set

  @Ignore
  @SerializedName(value = "avatar_3d_switch")
  var avatar3dSwitch: Avatar3dSwitch? = null

  @Ignore
  @SerializedName(value = "avatar_json")
  var avatarJson: String? = null

  @Ignore
  @SerializedName("cell_type")
  var cellType: String? = null
    private set

  @SerializedName("mic_dynamic_style_id")
  @Ignore
  var micDynamicStyleId: Int = 0
    private set

  @Ignore
  var isInBlackList: Boolean = false

  @Ignore
  var site: String? = null

  /** The site setter, for the callers that call it. */
  @JvmName("setSiteValue")
  fun setSite(site: String?) {
    // The JvmName on this function is needed because the property site already compiles a setter
    // named setSite taking a String, and two identical JVM signatures would not compile; both
    // routes write the same field.
    this.site = site
  }

  @Ignore
  var hasSelected: Boolean = false

  // self is a Room column and is parcelled, but has no JSON name and is outside equals and
  // toString; isSelf() does not read it and asks AccountManager instead.
  @ColumnInfo(name = "self")
  var self = 0

  @ColumnInfo(name = "creating_room")
  var creatingRoom: String? = null

  // For the signed-in user the answer comes from the avatar mode flag in ConfigManager.xConfig,
  // for others from a non-empty profileGifV2; both also require avatar3dSwitch.profileSwitch to be
  // 1, so a null avatar3dSwitch yields false in both branches.
  fun hasAvatar(): Boolean {
    return if (AccountManager.instance.isSelf(uid)) {
      ConfigManager.xConfig.openAvatarMode() && avatar3dSwitch?.profileSwitch == 1
    } else {
      !profileGifV2.isNullOrEmpty() && avatar3dSwitch?.profileSwitch == 1
    }
  }

  // 账号注销中或已注销时提示并返回false
  fun checkStatus(context: Context): Boolean {
    // status 1 (USER_LOGOFFING) and 2 (USER_LOGOFF) each show their own string resource and return
    // false; 0, null and any other value return true without a toast.
    return if (status == 1) {
      toastResourceDuration(context, R.string.common_user_off_signing)
      false
    } else if (status == 2) {
      toastResourceDuration(context, R.string.common_user_off)
      false
    } else {
      true
    }
  }

  /** isSelf(), for the callers that read it as a property. */
  val isSelf: Boolean
      // A Boolean property named isSelf would compile its getter to isSelf(), the same JVM
      // signature as the function below, so the getter is renamed; isLogOffing, isLogOff,
      // isKolAccount, isFollow, isAd and isInWhiteList repeat this pattern.
      @JvmName("isSelfValue") get() = isSelf()

  fun isSelf(): Boolean {
    // Decided by AccountManager against the signed-in account, so the stored or parcelled self
    // value plays no part here.
    return !AccountManager.instance.isDifferentUser(this)
  }

  // True when kolType is 1 or the JSON official flag is set; tags are not consulted here, unlike
  // hasOfficalTag.
  val needOfficialIcon: Boolean
    get() = isKolAccount() || official

  fun isNewUser(): Boolean {
    // ctime holds seconds and is multiplied by 1000 for the millisecond Date. Both dates are
    // formatted as year-month-day in the default time zone and compared as strings, so the user is
    // new only on the same calendar day, not within 24 hours: a ctime of 23:59 yesterday gives
    // false a minute later. A null ctime becomes epoch millisecond 0.
    val format = SimpleDateFormat("yyyy-MM-dd")
    val date = Date(if (ctime != null) ctime!! * 1000 else 0)
    return TextUtils.equals(format.format(date), format.format(Date(System.currentTimeMillis())))
  }

  fun equalUid(uid: String?): Boolean {
    // A blank own uid answers false even when the argument is also blank, so two users that both
    // lack a uid never match here, unlike equals.
    return if (this.uid.isNotBlank()) {
      this.uid == uid
    } else false

  }

  // Covers both log-off states, 1 and 2, which checkStatus tells apart with separate toasts.
  fun isUnavailable(): Boolean {
    return status == 1 || status == 2
  }

  /** isLogOffing(), for the callers that read it as a property. */
  val isLogOffing: Boolean
      @JvmName("isLogOffingValue") get() = isLogOffing()

  fun isLogOffing(): Boolean {
    return status == 1
  }

  /** isLogOff(), for the callers that read it as a property. */
  val isLogOff: Boolean
      @JvmName("isLogOffValue") get() = isLogOff()

  fun isLogOff(): Boolean {
    return status == 2
  }

  /** isKolAccount(), for the callers that read it as a property. */
  val isKolAccount: Boolean
      @JvmName("isKolAccountValue") get() = isKolAccount()

  fun isKolAccount(): Boolean {
    // Only kolType 1 counts; the default 0 and any other value do not.
    return kolType == 1
  }

  // Recomputed on each read from the current avatarUrl and avatarModifiers; no result is cached.
  val pendantInfo: Any
    get() = createPendantImageInfo(avatarUrl, avatarModifiers)

  fun isChanged(user: User): Boolean {
    // Returns true when any of uid, screen name, gender, status, avatar JSON, the first valid
    // avatar URL or the id of the first avatar modifier differs; other fields such as signature or
    // counts are ignored. Null and empty modifier lists both give a null first id, so switching
    // between them is not a change.
    return !(uid == user.uid && screenName == user.screenName && gender == user.gender && status == user.status
        && avatarJson == user.avatarJson && avatarUrl?.firstValidUrl == user.avatarUrl?.firstValidUrl
        && avatarModifiers?.firstOrNull()?.id == user.avatarModifiers?.firstOrNull()?.id)
  }

  override fun equals(other: Any?): Boolean {
    // Identity rests on uid alone, matching hashCode, so two User objects with the same uid are
    // equal even when every other field differs, and two with empty uids are equal too; isChanged
    // is the check for content differences.
    return other != null && other is User && (other === this || other.uid == uid)
  }

  override fun hashCode(): Int {
    return uid.hashCode()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Each write must stay in step with the Parcel constructor. writeValue keeps nulls for gender,
    // birthday, relationship, lastLoginTime and displayId, whereas writeInt and writeLong need a
    // value, so the other nullable numbers are flattened with a default here and come back
    // non-null.
    parcel.writeString(uid)
    parcel.writeString(screenName)
    parcel.writeParcelable(largeImageUrl, flags)
    parcel.writeParcelable(avatarUrl, flags)
    parcel.writeParcelable(homePageUrl, flags)
    parcel.writeValue(gender)
    parcel.writeValue(birthday)
    parcel.writeString(signature)
    parcel.writeValue(relationship)
    parcel.writeString(city)
    parcel.writeString(country)
    parcel.writeString(profession)
    parcel.writeValue(lastLoginTime)
    parcel.writeValue(displayId)
    parcel.writeString(phoneType)
    parcel.writeString(phone)
    parcel.writeString(email)
    parcel.writeString(favoriteArtist)
    parcel.writeString(favoriteSong)
    parcel.writeInt(age)
    parcel.writeInt(constellation)
    parcel.writeInt(followerCount)
    parcel.writeInt(songCount)
    parcel.writeInt(hasFollowed)
    parcel.writeInt(recSwitchSms)
    parcel.writeInt(recSwitchTwitter)
    parcel.writeInt(recSwitchFacebook)
    parcel.writeTypedList(avatarAlbum)
    parcel.writeString(highlightScreenName)
    parcel.writeInt(if (official) 1 else 0)
    parcel.writeInt(platform)
    parcel.writeString(platformScreenName)
    parcel.writeInt(relation ?: 0)
    parcel.writeString(pokePlatformUid)
    parcel.writeString(pokeSecret)
    parcel.writeTypedList(avatarModifiers)
    // membership and memberLevel use -1 for null instead of 0, so after a round trip a missing
    // memberLevel (-1) stays distinct from its default 0.
    parcel.writeInt(getMembershipInt())
    parcel.writeInt(getMemberLevelInt())
    parcel.writeInt(kolType)
    parcel.writeString(kolCert)
    parcel.writeString(kolExtra)
    parcel.writeInt(identityType ?: 0)
    parcel.writeInt(status ?: 0)
    parcel.writeLong(coinCount ?: 0L)
    parcel.writeString(oldPokeSessionId)
    parcel.writeString(pokeSessionId)
    parcel.writeTypedList(labels)
    parcel.writeLong(ctime ?: 0L)
    parcel.writeInt(liveAuth)
    parcel.writeParcelable(coverUri, flags)
    parcel.writeTypedList(tags)
    parcel.writeParcelable(audioGreet, flags)
    parcel.writeInt(if (familyCanInvite) 1 else 0)
    parcel.writeParcelable(familyRelation, flags)
    parcel.writeInt(familyCellType)
    parcel.writeString(roomOpenUrl)
    parcel.writeString(generation)
    parcel.writeInt(if (isMC) 1 else 0)
    parcel.writeInt(roomStatus ?: 0)
    parcel.writeInt(if (blackByMe) 1 else 0)
    parcel.writeInt(singLevel ?: 0)
    parcel.writeInt(proType)
    parcel.writeInt(singSubLevel ?: 0)
    parcel.writeInt(socialLevel ?: 0)
    parcel.writeInt(socialSubLevel ?: 0)
    parcel.writeParcelable(commentBoxImage, flags)
    parcel.writeParcelable(commentBoxImageLight, flags)
    parcel.writeParcelable(userCoverImage, flags)
    parcel.writeParcelable(sendGiftSeatImage, flags)
    parcel.writeString(profileGif)
    parcel.writeString(profileGifV2)
    parcel.writeString(enterRoomGif)
    parcel.writeString(cardProfileGif)
    parcel.writeParcelable(playTagImage, flags)
    parcel.writeStringList(nickColors)
    parcel.writeParcelable(singRewardIcon, flags)
    parcel.writeInt(if (canInvite) 1 else 0)
    parcel.writeString(introduction)
    parcel.writeString(introductionCategory)
    parcel.writeParcelable(largeCoverUri, flags)
    parcel.writeInt(topUserType ?: 0)
    parcel.writeInt(liveSignType ?: 0)
    parcel.writeParcelable(extra, flags)
    parcel.writeInt(if (memberSongGroup) 1 else 0)
    parcel.writeInt(if (hasSetAvatar) 1 else 0)
    parcel.writeInt(if (hasSetAvatarV2) 1 else 0)
    parcel.writeInt(memberSongGroupV2)
    parcel.writeParcelable(enterRoomPrefer, flags)
    // self and creatingRoom go last; the constructor body reads them after the primary-constructor
    // arguments.
    parcel.writeInt(self)
    parcel.writeString(creatingRoom)
    ActivityUtils.apply { this@User.writeToParcel(parcel) }
  }

  fun setDesign() {
    // Sets only the local hasSetAvatar flag, which hasDesignAvatarMode reads back; hasSetAvatarV2
    // is left untouched.
    hasSetAvatar = true
  }

  fun hasDesignAvatarMode() = hasSetAvatar

  fun getActivityLabelsByNumber(maxAllMedalSize: Int = Int.MAX_VALUE, isFromLiveRoom: Boolean = false): List<UserLabels> =
    getActivityLabels(isFromLiveRoom)

  // Builds a new list on every call, so callers may modify it without touching labels; a null or
  // empty labels gives an empty list.
  private fun getActivityLabels(isFromLiveRoom: Boolean = false): List<UserLabels> {
    val list = mutableListOf<UserLabels>()
    val originLabels = labels
    if (originLabels.isNullOrEmpty()) {
      return list
    }

    for (i in originLabels.indices) {
      // Outside a live room every label is kept in its original order. In a live room only types
      // 0, 6, 8, 15 and 16 with a non-null labelInfo pass: from labels of type 0 with info, type
      // 3, and type 8 without info, only the first remains.
      if (!isFromLiveRoom) {
        list.add(originLabels[i])
      } else {
        when (originLabels[i].labelType) {
          0, 6, 8, 15, 16 -> {
            if (originLabels[i].labelInfo != null)
              list.add(originLabels[i])
          }
          else -> {
          }
        }
      }
    }
    return list
  }

  private fun getMembershipInt() = membership ?: -1

  private fun getMemberLevelInt() = memberLevel ?: -1

  // A null or blank avatarJson yields null; otherwise a new AvatarJSONObject is built from the raw
  // string on each call.
  fun avatarCfg(): AvatarJSONObject? = if (avatarJson.isNullOrBlank()) null else AvatarJSONObject(avatarJson!!)

  /** isFollow(), for the callers that read it as a property. */
  val isFollow: Boolean
      @JvmName("isFollowValue") get() = isFollow()

  fun isFollow(): Boolean {
    // Relation 1 (RELATION_FOLLOW_TARGET) and 3 (RELATION_FOLLOW_BOTH) count as following; 2
    // (RELATION_FOLLOW_ME) alone counts as false.
    return relation == 1 || relation == 3
  }

  fun isFollowEachOther(): Boolean {
    return relation == 3
  }

  // For example, a mutual pair at 3 unfollowed becomes 2, so isFollow and isFollowEachOther both
  // turn false, and following again restores 3.
  fun toggleFollowTarget(follow: Boolean) {
    // 1 and 3 count as following, and 3 is mutual. Unfollowing from 3 gives 2, and from 0 or 1
    // gives 0. Following from 2 gives 3, and unfollowing keeps 2. Any other value, including
    // null, is set to -1 regardless of follow.
    when (relation) {
      -1 -> {
        relation = if (follow) 1 else -1
      }
      0 -> {
        relation = if (follow) 1 else 0
      }
      1 -> {
        relation = if (follow) 1 else 0
      }
      2 -> {
        relation = if (follow) 3 else 2
      }
      3 -> {
        relation = if (follow) 3 else 2
      }
      else -> {
        relation = -1
      }
    }
  }

  fun hasOfficalTag(): Boolean {
    // A null tags list gives false; otherwise the scan stops at the first Hashtag whose official
    // flag is set.
    val tagArray = tags ?: return false
    tagArray.forEach {
      if (it.official) {
        return true
      }
    }
    return false
  }

  /** isAd(), for the callers that read it as a property. */
  val isAd
      @JvmName("isAdValue") get() = isAd()

  // True when adId is non-blank; a null, empty or whitespace-only id marks an ordinary user.
  fun isAd() = !adId.isNullOrBlank()

  override fun toString(): String {
    // Lists the constructor properties except guideGiftNumber; properties declared in the class
    // body, such as adId, self and site, are not included.
    return "User(uid=$uid, screenName=$screenName, largeImageUrl=$largeImageUrl, avatarUrl=$avatarUrl, homePageUrl=$homePageUrl, gender=$gender, birthday=$birthday, signature=$signature, relationship=$relationship, city=$city, country=$country, profession=$profession, lastLoginTime=$lastLoginTime, displayId=$displayId, phoneType=$phoneType, phone=$phone, email=$email, favoriteArtist=$favoriteArtist, favoriteSong=$favoriteSong, age=$age, constellation=$constellation, followerCount=$followerCount, songCount=$songCount, hasFollowed=$hasFollowed, recSwitchSms=$recSwitchSms, recSwitchTwitter=$recSwitchTwitter, recSwitchFacebook=$recSwitchFacebook, avatarAlbum=$avatarAlbum, highlightScreenName=$highlightScreenName, official=$official, platform=$platform, platformScreenName=$platformScreenName, relation=$relation, pokePlatformUid=$pokePlatformUid, pokeSecret=$pokeSecret, avatarModifiers=$avatarModifiers, membership=$membership, memberLevel=$memberLevel, kolType=$kolType, kolCert=$kolCert, kolExtra=$kolExtra, identityType=$identityType, status=$status, coinCount=$coinCount, oldPokeSessionId=$oldPokeSessionId, pokeSessionId=$pokeSessionId, labels=$labels, ctime=$ctime, liveAuth=$liveAuth, coverUri=$coverUri, tags=$tags, audioGreet=$audioGreet, familyCanInvite=$familyCanInvite, familyRelation=$familyRelation, familyCellType=$familyCellType, roomOpenUrl=$roomOpenUrl, generation=$generation, isMC=$isMC, roomStatus=$roomStatus, blackByMe=$blackByMe, singLevel=$singLevel, proType=$proType, singSubLevel=$singSubLevel, socialLevel=$socialLevel, socialSubLevel=$socialSubLevel, commentBoxImage=$commentBoxImage, commentBoxImageLight=$commentBoxImageLight, userCoverImage=$userCoverImage, sendGiftSeatImage=$sendGiftSeatImage, profileGif=$profileGif, profileGifV2=$profileGifV2, enterRoomGif=$enterRoomGif, cardProfileGif=$cardProfileGif, playTagImage=$playTagImage, nickColors=$nickColors, singRewardIcon=$singRewardIcon, canInvite=$canInvite, introduction=$introduction, introductionCategory=$introductionCategory, largeCoverUri=$largeCoverUri, topUserType=$topUserType, liveSignType=$liveSignType, extra=$extra, memberSongGroup=$memberSongGroup, hasSetAvatar=$hasSetAvatar, hasSetAvatarV2=$hasSetAvatarV2, memberSongGroupV2=$memberSongGroupV2, enterRoomPrefer=$enterRoomPrefer)"
  }

  // inKtv starts true and is neither stored nor parcelled, so an unparcelled copy reports true
  // whatever the original held.
  @Ignore
  var inKtv: Boolean? = true

  // These role flags and hasReqRole come only from JSON and, like inKtv, are lost in a parcel
  // round trip, returning to false and 0.
  @Ignore
  @SerializedName(value = "is_admin")
  var isAdmin: Boolean? = false

  @Ignore
  @SerializedName(value = "is_singer")
  var isSinger: Boolean? = false

  @Ignore
  @SerializedName(value = "is_member")
  var isMember: Boolean? = false

  @Ignore
  @SerializedName(value = "has_req_role")
  var hasReqRole: Int? = 0

  fun toLyricUser(): Lyric.LyricUser {
    // Copies only uid, the first valid avatar URL and gender into a new LyricUser; a null gender
    // becomes 0, the GENDER_UNKNOWN code.
    val user = Lyric.LyricUser()
    user.uid = this.uid
    user.userHeader = avatarUrl?.firstValidUrl
    user.userGender = gender ?: 0
    return user
  }

  /** isInWhiteList(), for the callers that read it as a property. */
  val isInWhiteList: Boolean
      @JvmName("isInWhiteListValue") get() = isInWhiteList()

  fun isInWhiteList(): Boolean {
    // Needs both a non-blank avatarJson and the avatar-version flag from ConfigManager.xConfig; a
    // blank JSON returns false before the config is read.
    return !avatarJson.isNullOrBlank() && ConfigManager.xConfig
      .avatarVersionAvailable()
  }

  fun toSimpleUser(): SimpleUser {
    // Passes six fields to SimpleUser; everything else, including relation and status, is dropped.
    return SimpleUser(uid ?: "", screenName ?: "", avatarUrl, gender, official, avatarModifiers)
  }

  companion object CREATOR : Parcelable.Creator<User> {
    /**
     * Delegates to the Parcel constructor; Android's Parcelable lookup finds it because the
     * companion is named CREATOR.
     */
    override fun createFromParcel(parcel: Parcel): User {
      return User(parcel)
    }

    override fun newArray(size: Int): Array<User?> {
      return arrayOfNulls(size)
    }

  }
}

/**
 * Gender codes held in gender; toLyricUser maps a null gender to GENDER_UNKNOWN.
 */
const val GENDER_UNKNOWN = 0

const val GENDER_MALE = 1

const val GENDER_FEMALE = 2

/**
 * Codes for liveSignType; a null liveSignType is parcelled as 0, which reads back as
 * LIVE_SIGN_TYPE_NORMAL.
 */
const val LIVE_SIGN_TYPE_NORMAL = 0

const val LIVE_SIGN_TYPE_ROOM = 1

const val LIVE_SIGN_TYPE_LIVE = 10

const val LIVE_SIGN_TYPE_ROOM_AND_LIVE = 11

/**
 * Relation codes read by isFollow, isFollowEachOther and toggleFollowTarget; a null relation is
 * parcelled as RELATION_FOLLOW_NOTHING, while toggleFollowTarget turns null into
 * RELATION_FOLLOW_UNKNOWN.
 */
const val RELATION_FOLLOW_TARGET = 1

const val RELATION_FOLLOW_ME = 2

const val RELATION_FOLLOW_BOTH = 3

const val RELATION_FOLLOW_NOTHING = 0

const val RELATION_FOLLOW_UNKNOWN = -1

/**
 * Status codes: checkStatus and isUnavailable treat USER_LOGOFFING and USER_LOGOFF as unavailable,
 * and USER_COMMON, null or any other value as usable.
 */
const val USER_COMMON = 0

/**
 * user logging off state
 */
const val USER_LOGOFFING = 1

/**
 * user logged off state
 */
const val USER_LOGOFF = 2

/**
 * Equals the default maxAllMedalSize of getActivityLabelsByNumber.
 */
const val USER_LABEL_SHOW_MAX_COUNT = Int.MAX_VALUE
