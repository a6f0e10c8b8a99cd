package hh

/** The shorter name some files give the Logger2 facade [a_2]. */
typealias a = a_2
