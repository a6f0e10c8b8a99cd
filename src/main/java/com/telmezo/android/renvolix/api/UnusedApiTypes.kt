package com.telmezo.android.renvolix.api

// Bodies and responses of the HttpApi calls that nothing in the app makes or reads: the files hold
// none of their fields, so each is an empty type that Gson fills with nothing.

class AllOtherPositionInfo

class BroadcastListResponse

class ChatHistory

class CommentBody

class DanmakuResponse

class EvolutionResponse

class FeedResponse

class FeedShareIdInfo

class FeedTabBean

class GameSlotRobotGiftLeadBean

class GiftSendResponse

class InterestBean

class KaraokeResultResponse

class LiveFinishDetailInfo

class LiveFnGuideInfo

class LiveUpperSlotMessage

class MusicResponse

class PazzleListResponse

class PuzzlePiecesResponse

class RecommendInfo

class ReportRequestBody

class ShareListInfo

class UnFollowResponse

class ValidateChanceBean

class WalletLoginResponse

