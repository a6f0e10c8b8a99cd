package functional

/** A function of thirteen parameters: the live-room entry that the sing permission guide calls back. */
typealias LiveRoomCallback13<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, P13, R> =
    (P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, P12, P13) -> R
