/*
 * Holds three fixed tables of GameViewData rows; each table is built once, on its first read, and
 * then shared. Every table has 28 rows of the same shape: a running index from 0 to 27, then a
 * second index that counts 0 to 13 twice. Next comes a third value, 0 in the first fourteen rows
 * and 1 in the last fourteen. Each row ends with two integer ids and a CoordinateData of two
 * fractions between 0 and 1 plus two small integers. Callers reach a table either through its lazy
 * property or through the matching get function, and both return the same list object.
 */
package com.telmezo.android.renvolix.liveroom.social.game.escapeshark.helper

import app.game.view.CoordinateData
import app.game.view.GameViewData

/**
 * Apart from the three cached lists and the self-returning instance property, the object keeps no
 * state.
 */
object ToothLayouts {
    /** The object itself, for callers that reach it as ToothLayouts.instance. */
    val instance: ToothLayouts
        get() = this


    /**
     * by lazy uses Kotlin's default synchronized mode, so the list is built once even if several
     * threads read it together. Every later read returns that same ArrayList, which is mutable and
     * shared: adding, removing or reordering rows through any caller changes the table for every
     * later reader.
     */
    val layoutOne: ArrayList<GameViewData> by lazy { createLayoutOne() }
    /**
     * Same lazy, shared build as layoutOne, filled by createLayoutTwo.
     */
    val layoutTwo: ArrayList<GameViewData> by lazy { createLayoutTwo() }
    /**
     * Same lazy, shared build as layoutOne, filled by createLayoutThree.
     */
    val layoutThree: ArrayList<GameViewData> by lazy { createLayoutThree() }

    // The call forms PelsaBexView uses.
    @JvmName("layoutOneList")
    fun getLayoutOne(): ArrayList<GameViewData> = layoutOne

    /**
     * Each of these functions would compile to the same JVM method name as its property's getter
     * and clash with it, which is why it gets a JvmName. Kotlin callers still write
     * getLayoutTwo(), while Java callers see layoutTwoList().
     */
    @JvmName("layoutTwoList")
    fun getLayoutTwo(): ArrayList<GameViewData> = layoutTwo

    /**
     * Returns the cached list itself, not a copy, so the sharing rule on the properties applies
     * here too.
     */
    @JvmName("layoutThreeList")
    fun getLayoutThree(): ArrayList<GameViewData> = layoutThree

    /**
     * Rows are added in index order, so each row's first argument matches its position in the
     * list. The first ids do not rise with the row: row 0 uses 2131232931, rows 1 to 8 use
     * 2131232937 to 2131232944, and rows 9 to 13 use 2131232932 to 2131232936. Because of this, a
     * row's ids cannot be derived from a base id plus its index, and each row has to be edited on
     * its own.
     */
    private fun createLayoutOne(): ArrayList<GameViewData> {
        val layout = ArrayList<GameViewData>()
        // In rows 0 to 13 of this table, the second id is the first id minus 14 in every row, so
        // changing one id of a pair means checking its partner as well.
        layout.add(GameViewData(0, 0, 0, 2131232931, 2131232917, CoordinateData(0.15333334f, 0.56666666f, 20, 26)))
        layout.add(GameViewData(1, 1, 0, 2131232937, 2131232923, CoordinateData(0.17f, 0.5233333f, 20, 26)))
        layout.add(GameViewData(2, 2, 0, 2131232938, 2131232924, CoordinateData(0.18333334f, 0.45666668f, 20, 27)))
        layout.add(GameViewData(3, 3, 0, 2131232939, 2131232925, CoordinateData(0.21666667f, 0.41666666f, 20, 29)))
        layout.add(GameViewData(4, 4, 0, 2131232940, 2131232926, CoordinateData(0.26666668f, 0.38666666f, 22, 30)))
        layout.add(GameViewData(5, 5, 0, 2131232941, 2131232927, CoordinateData(0.33333334f, 0.35666665f, 26, 35)))
        layout.add(GameViewData(6, 6, 0, 2131232942, 2131232928, CoordinateData(0.41666666f, 0.34f, 28, 36)))
        layout.add(GameViewData(7, 7, 0, 2131232943, 2131232929, CoordinateData(0.50666666f, 0.34f, 28, 36)))
        layout.add(GameViewData(8, 8, 0, 2131232944, 2131232930, CoordinateData(0.5966667f, 0.35333332f, 25, 33)))
        layout.add(GameViewData(9, 9, 0, 2131232932, 2131232918, CoordinateData(0.67333335f, 0.38333333f, 23, 30)))
        layout.add(GameViewData(10, 10, 0, 2131232933, 2131232919, CoordinateData(0.72333336f, 0.42f, 22, 28)))
        layout.add(GameViewData(11, 11, 0, 2131232934, 2131232920, CoordinateData(0.76666665f, 0.46666667f, 20, 27)))
        layout.add(GameViewData(12, 12, 0, 2131232935, 2131232921, CoordinateData(0.78f, 0.5233333f, 20, 26)))
        layout.add(GameViewData(13, 13, 0, 2131232936, 2131232922, CoordinateData(0.7966667f, 0.56666666f, 20, 26)))

        // Second half of the table: the second index restarts at 0 and the third value becomes 1.
        // Here the second id is the first id plus 126 in every row, for example 2131232777 and
        // 2131232903.
        layout.add(GameViewData(14, 0, 1, 2131232777, 2131232903, CoordinateData(0.15333334f, 0.65f, 19, 22)))
        layout.add(GameViewData(15, 1, 1, 2131232783, 2131232909, CoordinateData(0.16666667f, 0.6666667f, 22, 27)))
        layout.add(GameViewData(16, 2, 1, 2131232784, 2131232910, CoordinateData(0.19f, 0.69666666f, 22, 27)))
        layout.add(GameViewData(17, 3, 1, 2131232785, 2131232911, CoordinateData(0.21666667f, 0.71666664f, 24, 30)))
        layout.add(GameViewData(18, 4, 1, 2131232786, 2131232912, CoordinateData(0.25666666f, 0.74f, 26, 32)))
        layout.add(GameViewData(19, 5, 1, 2131232787, 2131232913, CoordinateData(0.33666667f, 0.7633333f, 26, 32)))
        layout.add(GameViewData(20, 6, 1, 2131232788, 2131232914, CoordinateData(0.42f, 0.77f, 28, 33)))
        layout.add(GameViewData(21, 7, 1, 2131232789, 2131232915, CoordinateData(0.51f, 0.77f, 28, 33)))
        layout.add(GameViewData(22, 8, 1, 2131232790, 2131232916, CoordinateData(0.5933333f, 0.76666665f, 24, 30)))
        layout.add(GameViewData(23, 9, 1, 2131232778, 2131232904, CoordinateData(0.67f, 0.75f, 23, 29)))
        layout.add(GameViewData(24, 10, 1, 2131232779, 2131232905, CoordinateData(0.71666664f, 0.7266667f, 23, 29)))
        layout.add(GameViewData(25, 11, 1, 2131232780, 2131232906, CoordinateData(0.75333333f, 0.7f, 23, 27)))
        layout.add(GameViewData(26, 12, 1, 2131232781, 2131232907, CoordinateData(0.78f, 0.67333335f, 21, 26)))
        layout.add(GameViewData(27, 13, 1, 2131232782, 2131232908, CoordinateData(0.80333334f, 0.6533333f, 18, 21)))
        // Runs only once, on the first read of layoutOne, because the lazy property keeps the list
        // it returns.
        return layout
    }

    /**
     * Same row shape as createLayoutOne, with its own ids and positions, and the same out-of-order
     * first ids. For example, row 0 uses 2131232833, and rows 1 to 8 use 2131232839 to 2131232846.
     */
    private fun createLayoutTwo(): ArrayList<GameViewData> {
        val layout = ArrayList<GameViewData>()
        // In rows 0 to 13 the second id is the first id minus 14 in every row, for example
        // 2131232833 and 2131232819.
        layout.add(GameViewData(0, 0, 0, 2131232833, 2131232819, CoordinateData(0.34333333f, 0.5366667f, 30, 30)))
        layout.add(GameViewData(1, 1, 0, 2131232839, 2131232825, CoordinateData(0.39f, 0.47f, 31, 33)))
        layout.add(GameViewData(2, 2, 0, 2131232840, 2131232826, CoordinateData(0.45f, 0.40666667f, 33, 36)))
        layout.add(GameViewData(3, 3, 0, 2131232841, 2131232827, CoordinateData(0.5233333f, 0.36f, 31, 37)))
        layout.add(GameViewData(4, 4, 0, 2131232842, 2131232828, CoordinateData(0.60333335f, 0.32333332f, 29, 37)))
        layout.add(GameViewData(5, 5, 0, 2131232843, 2131232829, CoordinateData(0.69f, 0.31f, 28, 38)))
        layout.add(GameViewData(6, 6, 0, 2131232844, 2131232830, CoordinateData(0.78333336f, 0.31666666f, 29, 40)))
        layout.add(GameViewData(7, 7, 0, 2131232845, 2131232831, CoordinateData(0.85333335f, 0.34666666f, 26, 35)))
        layout.add(GameViewData(8, 8, 0, 2131232846, 2131232832, CoordinateData(0.87666667f, 0.38666666f, 25, 34)))
        layout.add(GameViewData(9, 9, 0, 2131232834, 2131232820, CoordinateData(0.8466667f, 0.44666666f, 20, 28)))
        layout.add(GameViewData(10, 10, 0, 2131232835, 2131232821, CoordinateData(0.80333334f, 0.47333333f, 20, 27)))
        layout.add(GameViewData(11, 11, 0, 2131232836, 2131232822, CoordinateData(0.76f, 0.49333334f, 20, 27)))
        layout.add(GameViewData(12, 12, 0, 2131232837, 2131232823, CoordinateData(0.72333336f, 0.5233333f, 18, 24)))
        layout.add(GameViewData(13, 13, 0, 2131232838, 2131232824, CoordinateData(0.69f, 0.5466667f, 17, 19)))

        // From here the second index restarts at 0 and the third value becomes 1. The second id is
        // now the first id plus 14 instead of minus 14, for example 2131232791 and 2131232805.
        layout.add(GameViewData(14, 0, 1, 2131232791, 2131232805, CoordinateData(0.36333334f, 0.6533333f, 27, 31)))
        layout.add(GameViewData(15, 1, 1, 2131232797, 2131232811, CoordinateData(0.43666667f, 0.7f, 25, 28)))
        layout.add(GameViewData(16, 2, 1, 2131232798, 2131232812, CoordinateData(0.50666666f, 0.73f, 24, 28)))
        layout.add(GameViewData(17, 3, 1, 2131232799, 2131232813, CoordinateData(0.5833333f, 0.75333333f, 24, 28)))
        layout.add(GameViewData(18, 4, 1, 2131232800, 2131232814, CoordinateData(0.6566667f, 0.75666666f, 24, 28)))
        layout.add(GameViewData(19, 5, 1, 2131232801, 2131232815, CoordinateData(0.73f, 0.75333333f, 24, 27)))
        layout.add(GameViewData(20, 6, 1, 2131232802, 2131232816, CoordinateData(0.79333335f, 0.72f, 25, 30)))
        layout.add(GameViewData(21, 7, 1, 2131232803, 2131232817, CoordinateData(0.8233333f, 0.68f, 26, 30)))
        layout.add(GameViewData(22, 8, 1, 2131232804, 2131232818, CoordinateData(0.8233333f, 0.65f, 23, 27)))
        layout.add(GameViewData(23, 9, 1, 2131232792, 2131232806, CoordinateData(0.8f, 0.6333333f, 21, 24)))
        layout.add(GameViewData(24, 10, 1, 2131232793, 2131232807, CoordinateData(0.77f, 0.61333334f, 18, 22)))
        layout.add(GameViewData(25, 11, 1, 2131232794, 2131232808, CoordinateData(0.74f, 0.6166667f, 17, 20)))
        layout.add(GameViewData(26, 12, 1, 2131232795, 2131232809, CoordinateData(0.71666664f, 0.61f, 15, 18)))
        layout.add(GameViewData(27, 13, 1, 2131232796, 2131232810, CoordinateData(0.68666667f, 0.6066667f, 16, 17)))
        return layout
    }

    /**
     * Same row shape and id ordering as the other two tables. For example, row 0 uses 2131232889,
     * rows 1 to 8 use 2131232895 to 2131232902, and rows 9 to 13 use 2131232890 to 2131232894.
     */
    private fun createLayoutThree(): ArrayList<GameViewData> {
        val layout = ArrayList<GameViewData>()
        // In rows 0 to 13 the second id is the first id minus 14 in every row, for example
        // 2131232889 and 2131232875.
        layout.add(GameViewData(0, 0, 0, 2131232889, 2131232875, CoordinateData(0.25f, 0.54333335f, 17, 19)))
        layout.add(GameViewData(1, 1, 0, 2131232895, 2131232881, CoordinateData(0.21333334f, 0.52f, 18, 24)))
        layout.add(GameViewData(2, 2, 0, 2131232896, 2131232882, CoordinateData(0.17f, 0.49f, 20, 27)))
        layout.add(GameViewData(3, 3, 0, 2131232897, 2131232883, CoordinateData(0.12666667f, 0.47f, 20, 27)))
        layout.add(GameViewData(4, 4, 0, 2131232898, 2131232884, CoordinateData(0.083333336f, 0.44333333f, 20, 28)))
        layout.add(GameViewData(5, 5, 0, 2131232899, 2131232885, CoordinateData(0.036666665f, 0.38333333f, 25, 34)))
        layout.add(GameViewData(6, 6, 0, 2131232900, 2131232886, CoordinateData(0.05666667f, 0.34333333f, 26, 35)))
        layout.add(GameViewData(7, 7, 0, 2131232901, 2131232887, CoordinateData(0.11666667f, 0.31333333f, 29, 40)))
        layout.add(GameViewData(8, 8, 0, 2131232902, 2131232888, CoordinateData(0.21333334f, 0.30666667f, 28, 38)))
        layout.add(GameViewData(9, 9, 0, 2131232890, 2131232876, CoordinateData(0.29666665f, 0.32f, 29, 37)))
        layout.add(GameViewData(10, 10, 0, 2131232891, 2131232877, CoordinateData(0.37f, 0.35666665f, 31, 37)))
        layout.add(GameViewData(11, 11, 0, 2131232892, 2131232878, CoordinateData(0.43666667f, 0.40333334f, 33, 36)))
        layout.add(GameViewData(12, 12, 0, 2131232893, 2131232879, CoordinateData(0.50333333f, 0.46666667f, 31, 33)))
        layout.add(GameViewData(13, 13, 0, 2131232894, 2131232880, CoordinateData(0.55333334f, 0.53333336f, 30, 30)))

        // Second half of the table, with the second index back at 0 and the third value at 1. As
        // in createLayoutTwo, the second id is the first id plus 14 here, for example 2131232847
        // and 2131232861.
        layout.add(GameViewData(14, 0, 1, 2131232847, 2131232861, CoordinateData(0.26f, 0.6066667f, 16, 17)))
        layout.add(GameViewData(15, 1, 1, 2131232853, 2131232867, CoordinateData(0.23f, 0.6066667f, 15, 18)))
        layout.add(GameViewData(16, 2, 1, 2131232854, 2131232868, CoordinateData(0.2f, 0.61333334f, 17, 20)))
        layout.add(GameViewData(17, 3, 1, 2131232855, 2131232869, CoordinateData(0.16666667f, 0.62f, 18, 22)))
        layout.add(GameViewData(18, 4, 1, 2131232856, 2131232870, CoordinateData(0.13f, 0.6333333f, 21, 24)))
        layout.add(GameViewData(19, 5, 1, 2131232857, 2131232871, CoordinateData(0.096666664f, 0.64666665f, 23, 27)))
        layout.add(GameViewData(20, 6, 1, 2131232858, 2131232872, CoordinateData(0.086666666f, 0.6766667f, 26, 30)))
        layout.add(GameViewData(21, 7, 1, 2131232859, 2131232873, CoordinateData(0.12f, 0.71666664f, 25, 30)))
        layout.add(GameViewData(22, 8, 1, 2131232860, 2131232874, CoordinateData(0.18666667f, 0.75f, 24, 27)))
        layout.add(GameViewData(23, 9, 1, 2131232848, 2131232862, CoordinateData(0.26f, 0.75333333f, 24, 28)))
        layout.add(GameViewData(24, 10, 1, 2131232849, 2131232863, CoordinateData(0.33666667f, 0.74666667f, 24, 28)))
        layout.add(GameViewData(25, 11, 1, 2131232850, 2131232864, CoordinateData(0.41f, 0.72333336f, 24, 28)))
        layout.add(GameViewData(26, 12, 1, 2131232851, 2131232865, CoordinateData(0.48f, 0.6933333f, 25, 28)))
        layout.add(GameViewData(27, 13, 1, 2131232852, 2131232866, CoordinateData(0.54333335f, 0.65f, 27, 31)))
        return layout
    }
}
