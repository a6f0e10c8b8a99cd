/*
 * Defines the 88 entries for MIDI notes 21 to 108 in ascending order. Each entry has an isHalf
 * flag and a name, and some isHalf entries have an empty name. A second label appears only where a
 * fourth argument is given. After the list is built, an apply block walks it once in order and
 * writes each entry's drawIndex. The 52 entries without isHalf get indices 0 to 51, and the 36
 * isHalf entries reuse a neighbour's index.
 */
package com.telmezo.android.renvolix.data.bean

/**
 * Built once as a top-level val. apply changes the MidiMapItem instances in place, so every reader
 * of the list sees the same drawIndex values.
 */
val midiTableList = listOf(
        MidiMapItem(21, false, "A0"),
        MidiMapItem(22, true, ""),
        MidiMapItem(23, false, "B0"),
        MidiMapItem(24, false, "C1"),
        MidiMapItem(25, true, ""),
        MidiMapItem(26, false, "D1"),
        MidiMapItem(27, true, ""),
        MidiMapItem(28, false, "E1"),
        MidiMapItem(29, false, "F1"),
        MidiMapItem(30, true, ""),
        MidiMapItem(31, false, "G1"),
        MidiMapItem(32, true, ""),
        MidiMapItem(33, false, "A1"),
        MidiMapItem(34, true, ""),
        MidiMapItem(35, false, "B1"),
        MidiMapItem(36, false, "C2"),
        MidiMapItem(37, true, ""),
        MidiMapItem(38, false, "D2"),
        MidiMapItem(39, true, ""),
        MidiMapItem(40, false, "E2"),
        MidiMapItem(41, false, "F2", "ファ"),
        MidiMapItem(42, true, "F2#", "ファ#"),
        MidiMapItem(43, false, "G2", "ソ"),
        MidiMapItem(44, true, "G2#", "ソ#"),
        MidiMapItem(45, false, "A2", "ラ"),
        MidiMapItem(46, true, "A2#", "ラ#"),
        MidiMapItem(47, false, "B2", "シ"),
        MidiMapItem(48, false, "C3", "ド"),
        MidiMapItem(49, true, "C3#", "ド#"),
        MidiMapItem(50, false, "D3", "レ"),
        MidiMapItem(51, true, "D3#", "レ#"),
        MidiMapItem(52, false, "E3", "ミ"),
        MidiMapItem(53, false, "F3", "ファ"),
        MidiMapItem(54, true, "F3#", "ファ#"),
        MidiMapItem(55, false, "G3", "ソ"),
        MidiMapItem(56, true, "G3#", "ソ#"),
        MidiMapItem(57, false, "A3", "ラ"),
        MidiMapItem(58, true, "A3#", "ラ#"),
        MidiMapItem(59, false, "B3", "シ"),
        MidiMapItem(60, false, "C4", "ド"), //<-C4 middle
        MidiMapItem(61, true, "C4#", "ド#"),
        MidiMapItem(62, false, "D4", "レ"),
        MidiMapItem(63, true, "D4#", "レ#"),
        MidiMapItem(64, false, "E4", "ミ"),
        MidiMapItem(65, false, "F4", "ファ"),
        MidiMapItem(66, true, "F4#", "ファ#"),
        MidiMapItem(67, false, "G4", "ソ"),
        MidiMapItem(68, true, "G4#", "ソ#"),
        MidiMapItem(69, false, "A4", "ラ"),
        MidiMapItem(70, true, "A4#", "ラ#"),
        MidiMapItem(71, false, "B4", "シ"),
        MidiMapItem(72, false, "C5", "ド"),
        MidiMapItem(73, true, "C5#", "ド#"),
        MidiMapItem(74, false, "D5", "レ"),
        MidiMapItem(75, true, "D5#", "レ#"),
        MidiMapItem(76, false, "E5", "ミ"),
        MidiMapItem(77, false, "F5", "ファ"),
        MidiMapItem(78, true, "F5#", "ファ#"),
        MidiMapItem(79, false, "G5", "ソ"),
        MidiMapItem(80, true, "G5#", "ソ#"),
        MidiMapItem(81, false, "A5", "ラ"),
        MidiMapItem(82, true, "A5#", "ラ#"),
        MidiMapItem(83, false, "B5", "シ"),
        MidiMapItem(84, false, "C6", ""),
        MidiMapItem(85, true, "C6#"),
        MidiMapItem(86, false, "D6"),
        MidiMapItem(87, true, "D6#"),
        MidiMapItem(88, false, "E6"),
        MidiMapItem(89, false, "F6"),
        MidiMapItem(90, true, ""),
        MidiMapItem(91, false, "G6"),
        MidiMapItem(92, true, ""),
        MidiMapItem(93, false, "A6"),
        MidiMapItem(94, true, ""),
        MidiMapItem(95, false, "B6"),
        MidiMapItem(96, false, "C7"),
        MidiMapItem(97, true, ""),
        MidiMapItem(98, false, "D7"),
        MidiMapItem(99, true, ""),
        MidiMapItem(100, false, "E7"),
        MidiMapItem(101, false, "F7"),
        MidiMapItem(102, true, ""),
        MidiMapItem(103, false, "G7"),
        MidiMapItem(104, true, ""),
        MidiMapItem(105, false, "A7"),
        MidiMapItem(106, true, ""),
        MidiMapItem(107, false, "B7"),
        MidiMapItem(108, false, "C8")
).apply {
    // Only white keys advance the index; a black key shares the index of the next white key.
    var spaceIndex = 0
    // Order matters: spaceIndex is the next free column only because entries arrive sorted by note
    // number.
    forEach {
        if (it.isHalf) {
            // There is no increment here, so two isHalf entries in a row would share one index;
            // this table never places two in a row.
            it.drawIndex = spaceIndex
        } else {
            // The postfix increment stores the current value and then advances it. For example, A0
            // (21) gets 0, 22 gets 1 without advancing, B0 (23) also gets 1, and C8 (108) ends at
            // 51.
            it.drawIndex = spaceIndex++
        }
    }
}
