/*
 * Holds named integer constants for drawable images, one public static final int per image, so
 * other code can refer to an image by a field name instead of a raw number. The class has no
 * methods and no mutable state; each value is a compile-time constant that starts with 0x7f08. The
 * shown entries run without gaps from 0x7f080193 to 0x7f080328, rising by one per field in the
 * alphabetical order of the names. Because javac copies such constants into every class that reads
 * them, a changed value only reaches those callers after they are recompiled too.
 */
package com.telmezo.android.renvolix;

/**
 * Drawable resource identifiers.
 */
public final class R$drawable {
    /**
     * The default_male run covers suffixes 49 to 60 in twelve fields, from 0x7f080193 to
     * 0x7f08019e. The difference 0x19e minus 0x193 is 11, which matches 60 minus 49, so the suffix
     * and the low byte advance in step within this run.
     */
    public static final int avatar_default_male49 = 0x7f080193;
    public static final int avatar_default_male50 = 0x7f080194;
    public static final int avatar_default_male51 = 0x7f080195;
    public static final int avatar_default_male52 = 0x7f080196;
    public static final int avatar_default_male53 = 0x7f080197;
    public static final int avatar_default_male54 = 0x7f080198;
    public static final int avatar_default_male55 = 0x7f080199;
    public static final int avatar_default_male56 = 0x7f08019a;
    public static final int avatar_default_male57 = 0x7f08019b;
    public static final int avatar_default_male58 = 0x7f08019c;
    public static final int avatar_default_male59 = 0x7f08019d;
    public static final int avatar_default_male60 = 0x7f08019e;
    /**
     * download comes right after default_male60 at 0x7f08019f because d-o-w sorts after d-e-f, and
     * the numbering carries on from there without skipping a value.
     */
    public static final int avatar_download = 0x7f08019f;
    /**
     * The bare female and male names sit far apart. female is 0x7f0801a0 here, while male appears
     * much later at 0x7f0802a7, because the alphabetical order puts every high, home, icon,
     * instruction and low name between them.
     */
    public static final int avatar_female = 0x7f0801a0;
    /**
     * gif_error_placeholder comes before the gift_mall names because the underscore after gif
     * sorts below the letter t. That ordering is why it takes 0x7f0801a1 and the gift_mall entry
     * starts at 0x7f0801a2.
     */
    public static final int avatar_gif_error_placeholder = 0x7f0801a1;
    public static final int avatar_gift_mall_enter_bg = 0x7f0801a2;
    public static final int avatar_gift_mall_group = 0x7f0801a3;
    public static final int avatar_gift_mall_single = 0x7f0801a4;
    public static final int avatar_gift_single_title = 0x7f0801a5;
    /**
     * The two headset_ktv names differ only by the _close suffix. The shorter name is a prefix of
     * the longer one, so it sorts first and takes 0x7f0801a6, and the close variant sits one above
     * at 0x7f0801a7.
     */
    public static final int avatar_headset_ktv = 0x7f0801a6;
    public static final int avatar_headset_ktv_close = 0x7f0801a7;
    /**
     * The high_female set has 45 fields, 01 to 45, at 0x7f0801a8 through 0x7f0801d4. Since 0x1d4
     * minus 0x1a8 is 0x2c, or 44, entry n has low bits 0x1a8 plus n minus 1; for example, female10
     * is 0x1a8 plus 9, giving 0x7f0801b1. The two-digit zero padding keeps string order equal to
     * numeric order. A one-digit name such as female1 would sort between female09 and female10.
     */
    public static final int avatar_high_female01 = 0x7f0801a8;
    public static final int avatar_high_female02 = 0x7f0801a9;
    public static final int avatar_high_female03 = 0x7f0801aa;
    public static final int avatar_high_female04 = 0x7f0801ab;
    public static final int avatar_high_female05 = 0x7f0801ac;
    public static final int avatar_high_female06 = 0x7f0801ad;
    public static final int avatar_high_female07 = 0x7f0801ae;
    public static final int avatar_high_female08 = 0x7f0801af;
    public static final int avatar_high_female09 = 0x7f0801b0;
    public static final int avatar_high_female10 = 0x7f0801b1;
    public static final int avatar_high_female11 = 0x7f0801b2;
    public static final int avatar_high_female12 = 0x7f0801b3;
    public static final int avatar_high_female13 = 0x7f0801b4;
    public static final int avatar_high_female14 = 0x7f0801b5;
    public static final int avatar_high_female15 = 0x7f0801b6;
    public static final int avatar_high_female16 = 0x7f0801b7;
    public static final int avatar_high_female17 = 0x7f0801b8;
    public static final int avatar_high_female18 = 0x7f0801b9;
    public static final int avatar_high_female19 = 0x7f0801ba;
    public static final int avatar_high_female20 = 0x7f0801bb;
    public static final int avatar_high_female21 = 0x7f0801bc;
    public static final int avatar_high_female22 = 0x7f0801bd;
    public static final int avatar_high_female23 = 0x7f0801be;
    public static final int avatar_high_female24 = 0x7f0801bf;
    public static final int avatar_high_female25 = 0x7f0801c0;
    public static final int avatar_high_female26 = 0x7f0801c1;
    public static final int avatar_high_female27 = 0x7f0801c2;
    public static final int avatar_high_female28 = 0x7f0801c3;
    public static final int avatar_high_female29 = 0x7f0801c4;
    public static final int avatar_high_female30 = 0x7f0801c5;
    public static final int avatar_high_female31 = 0x7f0801c6;
    public static final int avatar_high_female32 = 0x7f0801c7;
    public static final int avatar_high_female33 = 0x7f0801c8;
    public static final int avatar_high_female34 = 0x7f0801c9;
    public static final int avatar_high_female35 = 0x7f0801ca;
    public static final int avatar_high_female36 = 0x7f0801cb;
    public static final int avatar_high_female37 = 0x7f0801cc;
    public static final int avatar_high_female38 = 0x7f0801cd;
    public static final int avatar_high_female39 = 0x7f0801ce;
    public static final int avatar_high_female40 = 0x7f0801cf;
    public static final int avatar_high_female41 = 0x7f0801d0;
    public static final int avatar_high_female42 = 0x7f0801d1;
    public static final int avatar_high_female43 = 0x7f0801d2;
    public static final int avatar_high_female44 = 0x7f0801d3;
    public static final int avatar_high_female45 = 0x7f0801d4;
    /**
     * high_male mirrors the female layout with 45 fields from 0x7f0801d5 to 0x7f080201, so male01
     * starts exactly one above high_female45. For instance, male16 is 0x1d5 plus 15, which is
     * 0x1e4 and matches its field below.
     */
    public static final int avatar_high_male01 = 0x7f0801d5;
    public static final int avatar_high_male02 = 0x7f0801d6;
    public static final int avatar_high_male03 = 0x7f0801d7;
    public static final int avatar_high_male04 = 0x7f0801d8;
    public static final int avatar_high_male05 = 0x7f0801d9;
    public static final int avatar_high_male06 = 0x7f0801da;
    public static final int avatar_high_male07 = 0x7f0801db;
    public static final int avatar_high_male08 = 0x7f0801dc;
    public static final int avatar_high_male09 = 0x7f0801dd;
    public static final int avatar_high_male10 = 0x7f0801de;
    public static final int avatar_high_male11 = 0x7f0801df;
    public static final int avatar_high_male12 = 0x7f0801e0;
    public static final int avatar_high_male13 = 0x7f0801e1;
    public static final int avatar_high_male14 = 0x7f0801e2;
    public static final int avatar_high_male15 = 0x7f0801e3;
    public static final int avatar_high_male16 = 0x7f0801e4;
    public static final int avatar_high_male17 = 0x7f0801e5;
    public static final int avatar_high_male18 = 0x7f0801e6;
    public static final int avatar_high_male19 = 0x7f0801e7;
    public static final int avatar_high_male20 = 0x7f0801e8;
    public static final int avatar_high_male21 = 0x7f0801e9;
    public static final int avatar_high_male22 = 0x7f0801ea;
    public static final int avatar_high_male23 = 0x7f0801eb;
    public static final int avatar_high_male24 = 0x7f0801ec;
    public static final int avatar_high_male25 = 0x7f0801ed;
    public static final int avatar_high_male26 = 0x7f0801ee;
    public static final int avatar_high_male27 = 0x7f0801ef;
    public static final int avatar_high_male28 = 0x7f0801f0;
    public static final int avatar_high_male29 = 0x7f0801f1;
    public static final int avatar_high_male30 = 0x7f0801f2;
    public static final int avatar_high_male31 = 0x7f0801f3;
    public static final int avatar_high_male32 = 0x7f0801f4;
    public static final int avatar_high_male33 = 0x7f0801f5;
    public static final int avatar_high_male34 = 0x7f0801f6;
    public static final int avatar_high_male35 = 0x7f0801f7;
    public static final int avatar_high_male36 = 0x7f0801f8;
    public static final int avatar_high_male37 = 0x7f0801f9;
    public static final int avatar_high_male38 = 0x7f0801fa;
    public static final int avatar_high_male39 = 0x7f0801fb;
    public static final int avatar_high_male40 = 0x7f0801fc;
    public static final int avatar_high_male41 = 0x7f0801fd;
    public static final int avatar_high_male42 = 0x7f0801fe;
    public static final int avatar_high_male43 = 0x7f0801ff;
    public static final int avatar_high_male44 = 0x7f080200;
    public static final int avatar_high_male45 = 0x7f080201;
    /**
     * The high_raise names come after high_male because r sorts after m. Each raise set is shorter
     * than the plain sets: here 15 female fields run from 0x7f080202 to 0x7f080210, a span of 14.
     */
    public static final int avatar_high_raise_female01 = 0x7f080202;
    public static final int avatar_high_raise_female02 = 0x7f080203;
    public static final int avatar_high_raise_female03 = 0x7f080204;
    public static final int avatar_high_raise_female04 = 0x7f080205;
    public static final int avatar_high_raise_female05 = 0x7f080206;
    public static final int avatar_high_raise_female06 = 0x7f080207;
    public static final int avatar_high_raise_female07 = 0x7f080208;
    public static final int avatar_high_raise_female08 = 0x7f080209;
    public static final int avatar_high_raise_female09 = 0x7f08020a;
    public static final int avatar_high_raise_female10 = 0x7f08020b;
    public static final int avatar_high_raise_female11 = 0x7f08020c;
    public static final int avatar_high_raise_female12 = 0x7f08020d;
    public static final int avatar_high_raise_female13 = 0x7f08020e;
    public static final int avatar_high_raise_female14 = 0x7f08020f;
    public static final int avatar_high_raise_female15 = 0x7f080210;
    /**
     * high_raise_male follows at 0x7f080211 through 0x7f08021f, again 15 entries. For example,
     * raise_male08 is 0x211 plus 7, which gives 0x218.
     */
    public static final int avatar_high_raise_male01 = 0x7f080211;
    public static final int avatar_high_raise_male02 = 0x7f080212;
    public static final int avatar_high_raise_male03 = 0x7f080213;
    public static final int avatar_high_raise_male04 = 0x7f080214;
    public static final int avatar_high_raise_male05 = 0x7f080215;
    public static final int avatar_high_raise_male06 = 0x7f080216;
    public static final int avatar_high_raise_male07 = 0x7f080217;
    public static final int avatar_high_raise_male08 = 0x7f080218;
    public static final int avatar_high_raise_male09 = 0x7f080219;
    public static final int avatar_high_raise_male10 = 0x7f08021a;
    public static final int avatar_high_raise_male11 = 0x7f08021b;
    public static final int avatar_high_raise_male12 = 0x7f08021c;
    public static final int avatar_high_raise_male13 = 0x7f08021d;
    public static final int avatar_high_raise_male14 = 0x7f08021e;
    public static final int avatar_high_raise_male15 = 0x7f08021f;
    /**
     * home_room_enter closes the high names because h-o sorts after h-i, and it comes before the
     * icon names. Its value 0x7f080220 is one above high_raise_male15.
     */
    public static final int avatar_home_room_enter = 0x7f080220;
    /**
     * The thirteen icon fields take 0x7f080221 through 0x7f08022d in name order, so back is first
     * and take_photo is last. finish_take_photo lands at 0x7f080225, between cloth and girl,
     * because it is ordered by its full name and not grouped with take_photo.
     */
    public static final int avatar_icon_back = 0x7f080221;
    public static final int avatar_icon_boy = 0x7f080222;
    public static final int avatar_icon_change_background = 0x7f080223;
    public static final int avatar_icon_cloth = 0x7f080224;
    public static final int avatar_icon_finish_take_photo = 0x7f080225;
    public static final int avatar_icon_girl = 0x7f080226;
    public static final int avatar_icon_me = 0x7f080227;
    public static final int avatar_icon_photo = 0x7f080228;
    public static final int avatar_icon_revise = 0x7f080229;
    public static final int avatar_icon_selected = 0x7f08022a;
    public static final int avatar_icon_share = 0x7f08022b;
    public static final int avatar_icon_shop = 0x7f08022c;
    public static final int avatar_icon_take_photo = 0x7f08022d;
    /**
     * instruction_arrow_right sorts after every icon name because i-n follows i-c. It takes
     * 0x7f08022e, just before the low sets begin.
     */
    public static final int avatar_instruction_arrow_right = 0x7f08022e;
    /**
     * The low_female set repeats the 45-entry shape of the high sets and spans 0x7f08022f to
     * 0x7f08025b. Suffix n maps to 0x22f plus n minus 1, so female20 is 0x22f plus 19, which is
     * 0x242.
     */
    public static final int avatar_low_female01 = 0x7f08022f;
    public static final int avatar_low_female02 = 0x7f080230;
    public static final int avatar_low_female03 = 0x7f080231;
    public static final int avatar_low_female04 = 0x7f080232;
    public static final int avatar_low_female05 = 0x7f080233;
    public static final int avatar_low_female06 = 0x7f080234;
    public static final int avatar_low_female07 = 0x7f080235;
    public static final int avatar_low_female08 = 0x7f080236;
    public static final int avatar_low_female09 = 0x7f080237;
    public static final int avatar_low_female10 = 0x7f080238;
    public static final int avatar_low_female11 = 0x7f080239;
    public static final int avatar_low_female12 = 0x7f08023a;
    public static final int avatar_low_female13 = 0x7f08023b;
    public static final int avatar_low_female14 = 0x7f08023c;
    public static final int avatar_low_female15 = 0x7f08023d;
    public static final int avatar_low_female16 = 0x7f08023e;
    public static final int avatar_low_female17 = 0x7f08023f;
    public static final int avatar_low_female18 = 0x7f080240;
    public static final int avatar_low_female19 = 0x7f080241;
    public static final int avatar_low_female20 = 0x7f080242;
    public static final int avatar_low_female21 = 0x7f080243;
    public static final int avatar_low_female22 = 0x7f080244;
    public static final int avatar_low_female23 = 0x7f080245;
    public static final int avatar_low_female24 = 0x7f080246;
    public static final int avatar_low_female25 = 0x7f080247;
    public static final int avatar_low_female26 = 0x7f080248;
    public static final int avatar_low_female27 = 0x7f080249;
    public static final int avatar_low_female28 = 0x7f08024a;
    public static final int avatar_low_female29 = 0x7f08024b;
    public static final int avatar_low_female30 = 0x7f08024c;
    public static final int avatar_low_female31 = 0x7f08024d;
    public static final int avatar_low_female32 = 0x7f08024e;
    public static final int avatar_low_female33 = 0x7f08024f;
    public static final int avatar_low_female34 = 0x7f080250;
    public static final int avatar_low_female35 = 0x7f080251;
    public static final int avatar_low_female36 = 0x7f080252;
    public static final int avatar_low_female37 = 0x7f080253;
    public static final int avatar_low_female38 = 0x7f080254;
    public static final int avatar_low_female39 = 0x7f080255;
    public static final int avatar_low_female40 = 0x7f080256;
    public static final int avatar_low_female41 = 0x7f080257;
    public static final int avatar_low_female42 = 0x7f080258;
    public static final int avatar_low_female43 = 0x7f080259;
    public static final int avatar_low_female44 = 0x7f08025a;
    public static final int avatar_low_female45 = 0x7f08025b;
    /**
     * low_male runs from 0x7f08025c to 0x7f080288. The same suffix in the high and low male sets
     * differs by 0x25c minus 0x1d5, which is 0x87 or 135; for example, high_male01 is 0x1d5 and
     * low_male01 is 0x25c.
     */
    public static final int avatar_low_male01 = 0x7f08025c;
    public static final int avatar_low_male02 = 0x7f08025d;
    public static final int avatar_low_male03 = 0x7f08025e;
    public static final int avatar_low_male04 = 0x7f08025f;
    public static final int avatar_low_male05 = 0x7f080260;
    public static final int avatar_low_male06 = 0x7f080261;
    public static final int avatar_low_male07 = 0x7f080262;
    public static final int avatar_low_male08 = 0x7f080263;
    public static final int avatar_low_male09 = 0x7f080264;
    public static final int avatar_low_male10 = 0x7f080265;
    public static final int avatar_low_male11 = 0x7f080266;
    public static final int avatar_low_male12 = 0x7f080267;
    public static final int avatar_low_male13 = 0x7f080268;
    public static final int avatar_low_male14 = 0x7f080269;
    public static final int avatar_low_male15 = 0x7f08026a;
    public static final int avatar_low_male16 = 0x7f08026b;
    public static final int avatar_low_male17 = 0x7f08026c;
    public static final int avatar_low_male18 = 0x7f08026d;
    public static final int avatar_low_male19 = 0x7f08026e;
    public static final int avatar_low_male20 = 0x7f08026f;
    public static final int avatar_low_male21 = 0x7f080270;
    public static final int avatar_low_male22 = 0x7f080271;
    public static final int avatar_low_male23 = 0x7f080272;
    public static final int avatar_low_male24 = 0x7f080273;
    public static final int avatar_low_male25 = 0x7f080274;
    public static final int avatar_low_male26 = 0x7f080275;
    public static final int avatar_low_male27 = 0x7f080276;
    public static final int avatar_low_male28 = 0x7f080277;
    public static final int avatar_low_male29 = 0x7f080278;
    public static final int avatar_low_male30 = 0x7f080279;
    public static final int avatar_low_male31 = 0x7f08027a;
    public static final int avatar_low_male32 = 0x7f08027b;
    public static final int avatar_low_male33 = 0x7f08027c;
    public static final int avatar_low_male34 = 0x7f08027d;
    public static final int avatar_low_male35 = 0x7f08027e;
    public static final int avatar_low_male36 = 0x7f08027f;
    public static final int avatar_low_male37 = 0x7f080280;
    public static final int avatar_low_male38 = 0x7f080281;
    public static final int avatar_low_male39 = 0x7f080282;
    public static final int avatar_low_male40 = 0x7f080283;
    public static final int avatar_low_male41 = 0x7f080284;
    public static final int avatar_low_male42 = 0x7f080285;
    public static final int avatar_low_male43 = 0x7f080286;
    public static final int avatar_low_male44 = 0x7f080287;
    public static final int avatar_low_male45 = 0x7f080288;
    /**
     * low_raise_female has 15 entries, 0x7f080289 through 0x7f080297, and it sits 0x289 minus
     * 0x202, again 0x87, above high_raise_female. The offset is 135 because each block holds 120
     * avatar names and 15 more names come between the blocks: home, the thirteen icons and
     * instruction.
     */
    public static final int avatar_low_raise_female01 = 0x7f080289;
    public static final int avatar_low_raise_female02 = 0x7f08028a;
    public static final int avatar_low_raise_female03 = 0x7f08028b;
    public static final int avatar_low_raise_female04 = 0x7f08028c;
    public static final int avatar_low_raise_female05 = 0x7f08028d;
    public static final int avatar_low_raise_female06 = 0x7f08028e;
    public static final int avatar_low_raise_female07 = 0x7f08028f;
    public static final int avatar_low_raise_female08 = 0x7f080290;
    public static final int avatar_low_raise_female09 = 0x7f080291;
    public static final int avatar_low_raise_female10 = 0x7f080292;
    public static final int avatar_low_raise_female11 = 0x7f080293;
    public static final int avatar_low_raise_female12 = 0x7f080294;
    public static final int avatar_low_raise_female13 = 0x7f080295;
    public static final int avatar_low_raise_female14 = 0x7f080296;
    public static final int avatar_low_raise_female15 = 0x7f080297;
    /**
     * low_raise_male, from 0x7f080298 to 0x7f0802a6, closes the low block. Its last entry,
     * raise_male15 at 0x2a6, is followed directly by the bare male name.
     */
    public static final int avatar_low_raise_male01 = 0x7f080298;
    public static final int avatar_low_raise_male02 = 0x7f080299;
    public static final int avatar_low_raise_male03 = 0x7f08029a;
    public static final int avatar_low_raise_male04 = 0x7f08029b;
    public static final int avatar_low_raise_male05 = 0x7f08029c;
    public static final int avatar_low_raise_male06 = 0x7f08029d;
    public static final int avatar_low_raise_male07 = 0x7f08029e;
    public static final int avatar_low_raise_male08 = 0x7f08029f;
    public static final int avatar_low_raise_male09 = 0x7f0802a0;
    public static final int avatar_low_raise_male10 = 0x7f0802a1;
    public static final int avatar_low_raise_male11 = 0x7f0802a2;
    public static final int avatar_low_raise_male12 = 0x7f0802a3;
    public static final int avatar_low_raise_male13 = 0x7f0802a4;
    public static final int avatar_low_raise_male14 = 0x7f0802a5;
    public static final int avatar_low_raise_male15 = 0x7f0802a6;
    /**
     * male sorts before mall because e is below l at the fourth letter, and before middle because
     * a is below i. That places it at 0x7f0802a7, between the low and middle blocks.
     */
    public static final int avatar_male = 0x7f0802a7;
    /**
     * The seven mall fields occupy 0x7f0802a8 through 0x7f0802ae. clothes_progress_tag_right_arrow
     * falls between bg and filter by its first letter c, whatever its length.
     */
    public static final int avatar_mall_arrow = 0x7f0802a8;
    public static final int avatar_mall_bg = 0x7f0802a9;
    public static final int avatar_mall_clothes_progress_tag_right_arrow = 0x7f0802aa;
    /**
     * filter precedes filter_selected because the shorter name is a prefix of the longer one. For
     * the same reason of letter order, gender_female at 0x2ad comes before gender_male at 0x2ae.
     */
    public static final int avatar_mall_filter = 0x7f0802ab;
    public static final int avatar_mall_filter_selected = 0x7f0802ac;
    public static final int avatar_mall_gender_female = 0x7f0802ad;
    public static final int avatar_mall_gender_male = 0x7f0802ae;
    /**
     * The middle block starts at 0x7f0802af, with 45 female fields through 0x7f0802db. Its offset
     * from the low block is 0x2af minus 0x22f, which is 0x80 or 128. That is 120 low names plus
     * the eight names between the blocks, male and the seven mall names.
     */
    public static final int avatar_middle_female01 = 0x7f0802af;
    public static final int avatar_middle_female02 = 0x7f0802b0;
    public static final int avatar_middle_female03 = 0x7f0802b1;
    public static final int avatar_middle_female04 = 0x7f0802b2;
    public static final int avatar_middle_female05 = 0x7f0802b3;
    public static final int avatar_middle_female06 = 0x7f0802b4;
    public static final int avatar_middle_female07 = 0x7f0802b5;
    public static final int avatar_middle_female08 = 0x7f0802b6;
    public static final int avatar_middle_female09 = 0x7f0802b7;
    public static final int avatar_middle_female10 = 0x7f0802b8;
    public static final int avatar_middle_female11 = 0x7f0802b9;
    public static final int avatar_middle_female12 = 0x7f0802ba;
    public static final int avatar_middle_female13 = 0x7f0802bb;
    public static final int avatar_middle_female14 = 0x7f0802bc;
    public static final int avatar_middle_female15 = 0x7f0802bd;
    public static final int avatar_middle_female16 = 0x7f0802be;
    public static final int avatar_middle_female17 = 0x7f0802bf;
    public static final int avatar_middle_female18 = 0x7f0802c0;
    public static final int avatar_middle_female19 = 0x7f0802c1;
    public static final int avatar_middle_female20 = 0x7f0802c2;
    public static final int avatar_middle_female21 = 0x7f0802c3;
    public static final int avatar_middle_female22 = 0x7f0802c4;
    public static final int avatar_middle_female23 = 0x7f0802c5;
    public static final int avatar_middle_female24 = 0x7f0802c6;
    public static final int avatar_middle_female25 = 0x7f0802c7;
    public static final int avatar_middle_female26 = 0x7f0802c8;
    public static final int avatar_middle_female27 = 0x7f0802c9;
    public static final int avatar_middle_female28 = 0x7f0802ca;
    public static final int avatar_middle_female29 = 0x7f0802cb;
    public static final int avatar_middle_female30 = 0x7f0802cc;
    public static final int avatar_middle_female31 = 0x7f0802cd;
    public static final int avatar_middle_female32 = 0x7f0802ce;
    public static final int avatar_middle_female33 = 0x7f0802cf;
    public static final int avatar_middle_female34 = 0x7f0802d0;
    public static final int avatar_middle_female35 = 0x7f0802d1;
    public static final int avatar_middle_female36 = 0x7f0802d2;
    public static final int avatar_middle_female37 = 0x7f0802d3;
    public static final int avatar_middle_female38 = 0x7f0802d4;
    public static final int avatar_middle_female39 = 0x7f0802d5;
    public static final int avatar_middle_female40 = 0x7f0802d6;
    public static final int avatar_middle_female41 = 0x7f0802d7;
    public static final int avatar_middle_female42 = 0x7f0802d8;
    public static final int avatar_middle_female43 = 0x7f0802d9;
    public static final int avatar_middle_female44 = 0x7f0802da;
    public static final int avatar_middle_female45 = 0x7f0802db;
    /**
     * middle_male spans 0x7f0802dc to 0x7f080308, again 45 values. For example, male30 is 0x2dc
     * plus 29, which is 0x2f9.
     */
    public static final int avatar_middle_male01 = 0x7f0802dc;
    public static final int avatar_middle_male02 = 0x7f0802dd;
    public static final int avatar_middle_male03 = 0x7f0802de;
    public static final int avatar_middle_male04 = 0x7f0802df;
    public static final int avatar_middle_male05 = 0x7f0802e0;
    public static final int avatar_middle_male06 = 0x7f0802e1;
    public static final int avatar_middle_male07 = 0x7f0802e2;
    public static final int avatar_middle_male08 = 0x7f0802e3;
    public static final int avatar_middle_male09 = 0x7f0802e4;
    public static final int avatar_middle_male10 = 0x7f0802e5;
    public static final int avatar_middle_male11 = 0x7f0802e6;
    public static final int avatar_middle_male12 = 0x7f0802e7;
    public static final int avatar_middle_male13 = 0x7f0802e8;
    public static final int avatar_middle_male14 = 0x7f0802e9;
    public static final int avatar_middle_male15 = 0x7f0802ea;
    public static final int avatar_middle_male16 = 0x7f0802eb;
    public static final int avatar_middle_male17 = 0x7f0802ec;
    public static final int avatar_middle_male18 = 0x7f0802ed;
    public static final int avatar_middle_male19 = 0x7f0802ee;
    public static final int avatar_middle_male20 = 0x7f0802ef;
    public static final int avatar_middle_male21 = 0x7f0802f0;
    public static final int avatar_middle_male22 = 0x7f0802f1;
    public static final int avatar_middle_male23 = 0x7f0802f2;
    public static final int avatar_middle_male24 = 0x7f0802f3;
    public static final int avatar_middle_male25 = 0x7f0802f4;
    public static final int avatar_middle_male26 = 0x7f0802f5;
    public static final int avatar_middle_male27 = 0x7f0802f6;
    public static final int avatar_middle_male28 = 0x7f0802f7;
    public static final int avatar_middle_male29 = 0x7f0802f8;
    public static final int avatar_middle_male30 = 0x7f0802f9;
    public static final int avatar_middle_male31 = 0x7f0802fa;
    public static final int avatar_middle_male32 = 0x7f0802fb;
    public static final int avatar_middle_male33 = 0x7f0802fc;
    public static final int avatar_middle_male34 = 0x7f0802fd;
    public static final int avatar_middle_male35 = 0x7f0802fe;
    public static final int avatar_middle_male36 = 0x7f0802ff;
    public static final int avatar_middle_male37 = 0x7f080300;
    public static final int avatar_middle_male38 = 0x7f080301;
    public static final int avatar_middle_male39 = 0x7f080302;
    public static final int avatar_middle_male40 = 0x7f080303;
    public static final int avatar_middle_male41 = 0x7f080304;
    public static final int avatar_middle_male42 = 0x7f080305;
    public static final int avatar_middle_male43 = 0x7f080306;
    public static final int avatar_middle_male44 = 0x7f080307;
    public static final int avatar_middle_male45 = 0x7f080308;
    /**
     * middle_raise_female takes 0x7f080309 to 0x7f080317, 15 values with a span of 14. Its 0x80
     * offset from low_raise_female, 0x309 minus 0x289, matches the offset between the plain female
     * sets.
     */
    public static final int avatar_middle_raise_female01 = 0x7f080309;
    public static final int avatar_middle_raise_female02 = 0x7f08030a;
    public static final int avatar_middle_raise_female03 = 0x7f08030b;
    public static final int avatar_middle_raise_female04 = 0x7f08030c;
    public static final int avatar_middle_raise_female05 = 0x7f08030d;
    public static final int avatar_middle_raise_female06 = 0x7f08030e;
    public static final int avatar_middle_raise_female07 = 0x7f08030f;
    public static final int avatar_middle_raise_female08 = 0x7f080310;
    public static final int avatar_middle_raise_female09 = 0x7f080311;
    public static final int avatar_middle_raise_female10 = 0x7f080312;
    public static final int avatar_middle_raise_female11 = 0x7f080313;
    public static final int avatar_middle_raise_female12 = 0x7f080314;
    public static final int avatar_middle_raise_female13 = 0x7f080315;
    public static final int avatar_middle_raise_female14 = 0x7f080316;
    public static final int avatar_middle_raise_female15 = 0x7f080317;
    /**
     * middle_raise_male spans 0x7f080318 to 0x7f080326. For example, raise_male05 is 0x318 plus 4,
     * which is 0x31c.
     */
    public static final int avatar_middle_raise_male01 = 0x7f080318;
    public static final int avatar_middle_raise_male02 = 0x7f080319;
    public static final int avatar_middle_raise_male03 = 0x7f08031a;
    public static final int avatar_middle_raise_male04 = 0x7f08031b;
    public static final int avatar_middle_raise_male05 = 0x7f08031c;
    public static final int avatar_middle_raise_male06 = 0x7f08031d;
    public static final int avatar_middle_raise_male07 = 0x7f08031e;
    public static final int avatar_middle_raise_male08 = 0x7f08031f;
    public static final int avatar_middle_raise_male09 = 0x7f080320;
    public static final int avatar_middle_raise_male10 = 0x7f080321;
    public static final int avatar_middle_raise_male11 = 0x7f080322;
    public static final int avatar_middle_raise_male12 = 0x7f080323;
    public static final int avatar_middle_raise_male13 = 0x7f080324;
    public static final int avatar_middle_raise_male14 = 0x7f080325;
    public static final int avatar_middle_raise_male15 = 0x7f080326;
    /**
     * The last two entries take 0x7f080327 and 0x7f080328, directly after middle_raise_male15,
     * because "panel" and "renvolix" both sort after "middle".
     */
    public static final int avatar_panel_icon_chip = 0x7f080327;
    /**
     * renvolix_logo has the highest value in the class, 0x7f080328, and ends the run that began at
     * 0x7f080193. That run holds 0x328 minus 0x193 plus one, which is 406 values, one for each
     * field in the class.
     */
    public static final int avatar_renvolix_logo = 0x7f080328;
}
