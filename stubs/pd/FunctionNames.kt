// Stand-in for the short names that the MV cover image providers give Kotlin's function types of four and five
// parameters.
package pd

typealias o_2<P1, P2, P3, P4, R> = (P1, P2, P3, P4) -> R

typealias p_2<P1, P2, P3, P4, P5, R> = (P1, P2, P3, P4, P5) -> R
