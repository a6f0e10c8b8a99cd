/*
 * Holds two built-in colour themes, Light and Dark, as JSON text, plus two mutable strings for a
 * custom theme. Each theme is an object with a theme_name and a theme_colors map from keys named
 * color_N to strings of six or eight hex characters. Both maps use the same key set, so a key
 * found in one is present in the other. The keys are not contiguous. Nothing here parses the JSON;
 * the getters return the text unchanged.
 */
package com.telmezo.android.renvolix.utils

/**
 * As a Kotlin object there is one shared instance, and its fields are set when the object is first
 * used.
 */
object ThemeConfig {

    /**
     * The JVM getter is named lightThemeJson because the default getter name would clash with
     * getLightTheme below. The spaces before the escaped line breaks fall between tokens, so the
     * text stays valid JSON. The keys are color_1 to color_24, color_26 to color_113, color_140 to
     * color_150, color_152 to color_160 and color_181, so a lookup for color_25, color_114 to
     * color_139, color_151 or color_161 to color_180 finds nothing. Values mix letter case:
     * color_53 is "6E39FB" while color_54 is "6e39fb", so a reader comparing them must ignore
     * case.
     */
    @get:JvmName("lightThemeJson")
    val lightTheme = "{\n" +
            "  \"theme_name\": \"Light\",\n" +
            "  \"theme_colors\": {\n" +
            "   \"color_1\":\"000000\",          \n" +
            "   \"color_2\":\"000000B2\",        \n" +
            "   \"color_3\":\"0000007F\",        \n" +
            "   \"color_4\":\"00000066\",        \n" +
            "   \"color_5\":\"1f7cfb\",          \n" +
            "   \"color_6\":\"891ef7\",          \n" +
            "   \"color_7\":\"ffffff\",          \n" +
            "   \"color_8\":\"ffffff\",          \n" +
            "   \"color_9\":\"ef42ff\",          \n" +
            "   \"color_10\":\"3E8CFC\",         \n" +
            "   \"color_11\":\"ffc029\",         \n" +
            "   \"color_12\":\"005fde\",         \n" +
            "   \"color_13\":\"ffffff\",         \n" +
            "   \"color_14\":\"000000B2\",       \n" +
            "   \"color_15\":\"000000\",         \n" +
            "   \"color_16\":\"000000B2\",       \n" +
            "   \"color_17\":\"00000066\",  \n" +
            "   \"color_18\":\"1f7cf87f\",       \n" +
            "   \"color_19\":\"54e1ff\",         \n" +
            "   \"color_20\":\"891ef7\",            \n" +
            "   \"color_21\":\"FFFFFFB2\",\n" +
            "   \"color_22\":\"000000\",\n" +
            "   \"color_23\":\"170B46\",\n" +
            "   \"color_24\":\"FFFFFF\",\n" +
            "   \"color_26\":\"ffffff7f\",\n" +
            "   \"color_27\":\"FFFFFF\",          \n" +
            "   \"color_28\":\"FFFFFF\",\n" +
            "   \"color_29\":\"F4F4F4\",\n" +
            "   \"color_30\":\"F4F4F4E5\",\n" +
            "   \"color_31\":\"FFFFFF00\",\n" +
            "   \"color_32\":\"F8F9FD\",\n" +
            "   \"color_33\":\"CCE0FC\",\n" +
            "   \"color_34\":\"F0F0F0\",\n" +
            "   \"color_35\":\"00000066\",\n" +
            "   \"color_36\":\"F8F9FD\",\n" +
            "   \"color_37\":\"EEF2FF\",\n" +
            "   \"color_38\":\"0000007F\",\n" +
            "   \"color_39\":\"FFFFFF\",\n" +
            "   \"color_40\":\"000000B2\",\n" +
            "   \"color_41\":\"AA42EC\",\n" +
            "   \"color_42\":\"00000019\",\n" +
            "   \"color_43\":\"FFFFFF00\",\n" +
            "   \"color_44\":\"1F7CF8\",\n" +
            "   \"color_45\":\"F0F0F0\",\n" +
            "   \"color_46\":\"F8F9FD\",\n" +
            "   \"color_47\":\"00000066\",\n" +
            "   \"color_48\":\"F0F0F0\",\n" +
            "   \"color_49\":\"1F7CF8\",\n" +
            "   \"color_50\":\"F8F9FD\",\n" +
            "   \"color_51\":\"2F0B66\",\n" +
            "   \"color_52\":\"2F0B66\",\n" +
            "   \"color_53\":\"6E39FB\",\n" +
            "   \"color_54\":\"6e39fb\",\n" +
            "   \"color_55\":\"FFFFFF\",\n" +
            "   \"color_56\":\"FFFFFF\",\n" +
            "   \"color_57\":\"1F7CF87F\",\n" +
            "   \"color_58\":\"F0F0F0\",\n" +
            "   \"color_59\":\"369CF2\",\n" +
            "   \"color_60\":\"0000000C\",\n" +
            "   \"color_61\":\"0000000C\",\n" +
            "   \"color_62\":\"FDCE14\",\n" +
            "   \"color_63\":\"8DB3CF\",\n" +
            "   \"color_64\":\"F8BB8F\",\n" +
            "   \"color_65\":\"000000CC\",\n" +
            "   \"color_66\":\"F3F3F6\",\n" +
            "   \"color_67\":\"8F8F8F\",\n" +
            "   \"color_68\":\"FFFFFF\",\n" +
            "   \"color_69\":\"FFFFFF\",\n" +
            "   \"color_70\":\"A5CBFC\",\n" +
            "   \"color_71\":\"00000033\",\n" +
            "   \"color_72\":\"F8F9FD\",\n" +
            "   \"color_73\":\"F8F9FD\",\n" +
            "   \"color_74\":\"F8F9FD\",\n" +
            "   \"color_75\":\"F8F9FD\",\n" +
            "   \"color_76\":\"1F7CF833\",\n" +
            "   \"color_77\":\"EF42FF4C\",\n" +
            "   \"color_78\":\"F9D693\",\n" +
            "   \"color_79\":\"002D79\",\n" +
            "   \"color_80\":\"2870E9\",\n" +
            "   \"color_81\":\"1F7CF8\",\n" +
            "   \"color_82\":\"F8F9FD\",\n" +
            "   \"color_83\":\"1F7CF819\",\n" +
            "   \"color_84\":\"F8F9FD\",\n" +
            "   \"color_85\":\"F0F0F0\",\n" +
            "   \"color_86\":\"1F7CF833\",\n" +
            "   \"color_87\":\"FFBF24\",\n" +
            "   \"color_88\":\"FF7DC0\",\n" +
            "   \"color_89\":\"369CF2\",\n" +
            "   \"color_90\":\"F41470\",\n" +
            "   \"color_91\":\"00000000\",\n" +
            "   \"color_92\":\"000000B2\",\n" +
            "   \"color_93\":\"FFFFFF33\",\n" +
            "   \"color_94\":\"FFFFFF66\",\n" +
            "   \"color_95\":\"5A56EA\",\n" +
            "   \"color_96\":\"1F7CF8\",\n" +
            "   \"color_97\":\"FFFFFF4C\",\n" +
            "   \"color_98\":\"FFFFFF4C\",\n" +
            "   \"color_99\":\"0000004C\",\n" +
            "   \"color_100\":\"D2257F\",\n" +
            "   \"color_101\":\"ad21fe26\",\n" +
            "   \"color_102\":\"FDDD33\",\n" +
            "   \"color_103\":\"FF5D03\",\n" +
            "   \"color_104\":\"6340e426\",\n" +
            "   \"color_105\":\"32DA99\",\n" +
            "   \"color_106\":\"369cf226\",\n" +
            "   \"color_107\":\"FFC029\",\n" +
            "   \"color_108\":\"F4003F\",\n" +
            "   \"color_109\":\"6340E4\",\n" +
            "   \"color_110\":\"369CF2\",\n" +
            "   \"color_111\":\"EF42FF\",\n" +
            "   \"color_112\":\"AD21FE\",\n" +
            "   \"color_113\":\"F88F18\",\n" +
            "   \"color_140\":\"000000B2\",\n" +
            "   \"color_141\":\"1F7CF8\",\n" +
            "   \"color_142\":\"00000066\",\n" +
            "   \"color_143\":\"0000004C\",\n" +
            "   \"color_144\":\"0000004C\",\n" +
            "   \"color_145\":\"00000099\",\n" +
            "   \"color_146\":\"00000066\",\n" +
            "   \"color_147\":\"3A8EFF\",\n" +
            "   \"color_148\":\"F8F9FD\",\n" +
            "   \"color_149\":\"4B0CB2\",\n" +
            "   \"color_150\":\"FFFFFFE5\",\n" +
            "   \"color_152\":\"595959\",\n" +
            "   \"color_153\":\"6c3cf3b2\",\n" +
            "   \"color_154\":\"AD21FEB2\",\n" +
            "   \"color_155\": \"FFFFFF\",\n" +
            "   \"color_156\": \"F8F9FD\",\n" +
            "   \"color_157\": \"891EF7\",\n" +
            "   \"color_158\": \"FFC029B2\",\n" +
            "   \"color_159\":\"F8F9FD\",\n" +
            "   \"color_160\":\"FFFFFF\",\n" +
            "   \"color_181\":\"FFFFFF\"\n" +
            "  }\n" +
            "}"

    /**
     * Named darkThemeJson on the JVM to avoid the same clash with getDarkTheme. It has the same
     * keys as lightTheme with its own values, and its text begins with spaces before the opening
     * brace, which JSON parsers skip. Every value is a JSON string rather than a number. Some
     * values match across themes, for example color_100 is "D2257F" in both, while others differ:
     * color_1 is "000000" in Light and "FFFFFF" in Dark.
     */
    @get:JvmName("darkThemeJson")
    val darkTheme = "   {\n" +
            "    \"theme_name\": \"Dark\",\n" +
            "    \"theme_colors\": {\n" +
            "        \"color_1\": \"FFFFFF\",\n" +
            "        \"color_2\": \"FFFFFF99\",\n" +
            "        \"color_3\": \"FFFFFF7f\",\n" +
            "        \"color_4\": \"FFFFFF66\",\n" +
            "        \"color_5\": \"54e1ff\",\n" +
            "        \"color_6\": \"fff000\",\n" +
            "        \"color_7\": \"ffffff\",\n" +
            "        \"color_8\": \"0e041c\",\n" +
            "        \"color_9\": \"ef42ff\",\n" +
            "        \"color_10\": \"3E8CFC\",\n" +
            "        \"color_11\": \"f9d693\",\n" +
            "        \"color_12\": \"ffffff\",\n" +
            "        \"color_13\": \"170b46\",\n" +
            "        \"color_14\": \"ffffff\",\n" +
            "        \"color_15\": \"000000\",\n" +
            "        \"color_16\": \"000000b2\",\n" +
            "        \"color_17\": \"ffff66ff\",\n" +
            "        \"color_18\": \"54e1ff7f\",\n" +
            "        \"color_19\": \"54e1ff\",\n" +
            "        \"color_20\": \"ffffff\",\n" +
            "        \"color_21\": \"FFFFFFB2\",\n" +
            "        \"color_22\": \"F9D693\",\n" +
            "        \"color_23\": \"170B46\",\n" +
            "        \"color_24\": \"F9D693\",\n" +
            "        \"color_26\": \"ffffff26\",\n" +
            "        \"color_27\": \"000000F2\",\n" +
            "        \"color_28\": \"171717\",\n" +
            "        \"color_29\": \"00000000\",\n" +
            "        \"color_30\": \"00000099\",\n" +
            "        \"color_31\": \"00000000\",\n" +
            "        \"color_32\": \"00000019\",\n" +
            "        \"color_33\": \"54E1FF33\",\n" +
            "        \"color_34\": \"FFFFFF0C\",\n" +
            "        \"color_35\": \"00000066\",\n" +
            "        \"color_36\": \"00000066\",\n" +
            "        \"color_37\": \"FFFFFF19\",\n" +
            "        \"color_38\": \"0000007F\",\n" +
            "        \"color_39\": \"4B0CB2\",\n" +
            "        \"color_40\": \"FFFFFF\",\n" +
            "        \"color_41\": \"FFFFFF\",\n" +
            "        \"color_42\": \"FFFFFF66\",\n" +
            "        \"color_43\": \"FFFFFF00\",\n" +
            "        \"color_44\": \"1F7CF8\",\n" +
            "        \"color_45\": \"F0F0F0\",\n" +
            "        \"color_46\": \"F8F9FD\",\n" +
            "        \"color_47\": \"00000066\",\n" +
            "        \"color_48\": \"FFFFFF19\",\n" +
            "        \"color_49\": \"1F7CF8\",\n" +
            "        \"color_50\": \"222328\",\n" +
            "        \"color_51\": \"E2E2E2\",\n" +
            "        \"color_52\": \"FFFFFF\",\n" +
            "        \"color_53\": \"270E67\",\n" +
            "        \"color_54\": \"6E39F8\",\n" +
            "        \"color_55\": \"181818\",\n" +
            "        \"color_56\": \"0000004C\",\n" +
            "        \"color_57\": \"0000007F\",\n" +
            "        \"color_58\": \"0000004c\",\n" +
            "        \"color_59\": \"369CF2\",\n" +
            "        \"color_60\": \"00000066\",\n" +
            "        \"color_61\": \"0000004c\",\n" +
            "        \"color_62\": \"FDCE14\",\n" +
            "        \"color_63\": \"8DB3CF\",\n" +
            "        \"color_64\": \"F8BB8F\",\n" +
            "        \"color_65\": \"000000CC\",\n" +
            "        \"color_66\": \"0000004C\",\n" +
            "        \"color_67\": \"8F8F8F\",\n" +
            "        \"color_68\": \"000000\",\n" +
            "        \"color_69\": \"141414\",\n" +
            "        \"color_70\": \"3B179E\",\n" +
            "        \"color_71\": \"00000033\",\n" +
            "        \"color_72\": \"00000000\",\n" +
            "        \"color_73\": \"FFFFFF0C\",\n" +
            "        \"color_74\": \"270E67\",\n" +
            "        \"color_75\": \"0000004C\",\n" +
            "        \"color_76\": \"00000000\",\n" +
            "        \"color_77\": \"EF42FF4C\",\n" +
            "        \"color_78\": \"F9D693\",\n" +
            "        \"color_79\": \"002D79\",\n" +
            "        \"color_80\": \"2870E9\",\n" +
            "        \"color_81\": \"F9D693\",\n" +
            "        \"color_82\": \"141414CC\",\n" +
            "        \"color_83\": \"54E1FF19\",\n" +
            "        \"color_84\": \"1D0241CC\",\n" +
            "        \"color_85\": \"000000\",\n" +
            "        \"color_86\": \"00000000\",\n" +
            "        \"color_87\": \"FCEC58\",\n" +
            "        \"color_88\": \"FF7DC0\",\n" +
            "        \"color_89\": \"54E1FF\",\n" +
            "        \"color_90\": \"F41470\",\n" +
            "        \"color_91\": \"00000019\",\n" +
            "        \"color_92\": \"FFFFFFCC\",\n" +
            "        \"color_93\": \"FFFFFF19\",\n" +
            "        \"color_94\": \"FFFFFF66\",\n" +
            "        \"color_95\": \"5A56EA\",\n" +
            "        \"color_96\": \"FFFFFF\",\n" +
            "        \"color_97\": \"FFFFFF33\",\n" +
            "        \"color_98\": \"00000033\",\n" +
            "        \"color_99\": \"FFFFFF4C\",\n" +
            "        \"color_100\": \"D2257F\",\n" +
            "        \"color_101\": \"ad21fe26\",\n" +
            "        \"color_102\": \"FDDD33\",\n" +
            "        \"color_103\": \"FF5D03\",\n" +
            "        \"color_104\": \"6340e426\",\n" +
            "        \"color_105\": \"32DA99\",\n" +
            "        \"color_106\": \"369cf226\",\n" +
            "        \"color_107\": \"FFC029\",\n" +
            "        \"color_108\": \"F4003F\",\n" +
            "        \"color_109\": \"6340E4\",\n" +
            "        \"color_110\": \"00000000\",\n" +
            "        \"color_111\": \"00000000\",\n" +
            "        \"color_112\": \"AD21FE\",\n" +
            "        \"color_113\": \"F88F18\",\n" +
            "        \"color_140\": \"FFFFFFB2\",\n" +
            "        \"color_141\": \"FFFFFF\",\n" +
            "        \"color_142\": \"FFFFFF7F\",\n" +
            "        \"color_143\": \"FFFFFF\",\n" +
            "        \"color_144\": \"FFFFFF4C\",\n" +
            "        \"color_145\": \"FFFFFF99\",\n" +
            "        \"color_146\": \"FFFFFFB2\",\n" +
            "        \"color_147\": \"54E1FF\",\n" +
            "        \"color_148\": \"000000\",\n" +
            "        \"color_149\": \"F9D693\",\n" +
            "        \"color_150\": \"000000CC\",\n" +
            "        \"color_152\": \"FFFFFF\",\n" +
            "        \"color_153\": \"005fde\",\n" +
            "        \"color_154\": \"bc20e3\",\n" +
            "        \"color_155\": \"FFFFFFCC\",\n" +
            "        \"color_156\": \"000000E5\",\n" +
            "        \"color_157\": \"54E1FF\",\n" +
            "        \"color_158\": \"F9D6937F\",\n" +
            "        \"color_159\":\"141414\",\n" +
            "        \"color_160\":\"FFFFFF0C\",\n" +
            "        \"color_181\":\"FFFFFF99\"\n" +
            "    }\n" +
            "}"

    /**
     * Starts as an empty string and is a public var. This object neither reads nor writes it after
     * initialization, and neither getter ever returns it.
     */
    var customThemeJson = ""
    /**
     * Also starts empty and is separate from customThemeJson; nothing in this object links the two
     * or falls back from one to the other.
     */
    var customTheme = ""


    /**
     * Returns the same string on each call. Callers get raw JSON text and must parse it themselves
     * to reach theme_colors.
     */
    fun getLightTheme(): String {
        return lightTheme
    }

    /**
     * Returns darkTheme unchanged, including its leading spaces, so a caller comparing the text or
     * checking its first character sees whitespace before the brace.
     */
    fun getDarkTheme(): String{
        return darkTheme
    }
}
