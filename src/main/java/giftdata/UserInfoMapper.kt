package giftdata

/** The gift-animation user mapper under the name that some files import. */
typealias UserInfoMapper = gifteffect.UserInfoMapper
