package com.telmezo.android.renvolix.data.bean

// Config blocks of XConfig that nothing in the app reads: the files hold none of their fields, so
// each is an empty type.

class BannerInfo

class IconFn

class AdsInfo

class VipCard

class Url

class ShelfConfig

class RoomConfig

class Permission

class NewGames

class MemberConfig

class MVSenceChange

class LiveFrameConfig

class IpInfo

class GroupChat

class FeiyuSetting

class CpuInfo

class BulletinBean

class Agreement

class AdsLink

class AdSimpleConfig

