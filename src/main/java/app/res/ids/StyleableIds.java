/*
 * Pairs attribute id arrays with int positions into them. Each scalar constant is a zero-based
 * offset meant to pick one entry out of one array, as in iconAttrIds[iconIndex13], which reads
 * 0x7f03000d. No code links a scalar to its array; the pairing rests only on a shared name stem.
 * Every array lists its ids in ascending numeric order, so ids beginning 0x0101 always come before
 * those beginning 0x7f03. The scalars are compile-time constants that Java copies into callers at
 * compile time, so after changing one, callers must be recompiled to see the new value.
 */
package app.res.ids;

/** Attribute id arrays and the positions of entries within them. */
public final class StyleableIds {
    /**
     * Index constants are declared interleaved across arrays rather than grouped. Each must stay
     * below its array's length. Each must be renumbered whenever an id is inserted into or removed
     * from its array ahead of it. Not every position gets a constant: sixAppAttrIds has six
     * entries, but no index 1 is declared.
     */
    public static final int sixAppIndex3=3;
    public static final int iconIndex9=9;
    public static final int textIndex2=2;
    public static final int threeFrameworkIndex2=2;
    public static final int sixAppIndex4=4;
    public static final int iconIndex10=10;
    public static final int textIndex3=3;
    public static final int sixAppIndex5=5;
    public static final int iconIndex11=11;
    public static final int textIndex8=8;
    public static final int iconIndex12=12;
    public static final int twoAppIndex0=0;
    public static final int iconIndex13=13;
    public static final int largeIndex0=0;
    public static final int twoAppIndex1=1;
    public static final int iconIndex14=14;
    public static final int largeIndex1=1;
    public static final int iconIndex15=15;
    /**
     * Position 76 of largeAttrIds is the first entry on its twentieth row of four: 76 / 4 = 19 and
     * 76 % 4 = 0, giving 0x7f03008d.
     */
    public static final int largeIndex76=76;
    public static final int sixMixedIndex0=0;
    public static final int iconIndex16=16;
    /**
     * largeIndex100 through largeIndex109 cover the last ten of the 110 entries in largeAttrIds,
     * from 0x7f0300cf up to 0x7f0300d8.
     */
    public static final int largeIndex100=100;
    public static final int sixMixedIndex1=1;
    public static final int largeIndex101=101;
    public static final int sixMixedIndex2=2;
    /**
     * eightMixedAttrIds has eight entries, but only positions 1, 5 and 7 get constants.
     */
    public static final int eightMixedIndex1=1;
    public static final int largeIndex102=102;
    public static final int sixMixedIndex3=3;
    public static final int eightMixedIndex5=5;
    public static final int largeIndex103=103;
    public static final int sixMixedIndex4=4;
    public static final int eightMixedIndex7=7;
    public static final int largeIndex104=104;
    public static final int sixMixedIndex5=5;
    public static final int largeIndex105=105;
    public static final int twoMixedIndex0=0;
    public static final int largeIndex106=106;
    public static final int singleAppIndex0=0;
    public static final int twoMixedIndex1=1;
    public static final int largeIndex107=107;
    public static final int largeIndex108=108;
    public static final int threeMixedIndex0=0;
    public static final int seventeenMixedIndex0=0;
    public static final int largeIndex109=109;
    public static final int threeMixedIndex1=1;
    public static final int seventeenMixedIndex1=1;
    public static final int threeMixedIndex2=2;
    public static final int seventeenMixedIndex2=2;
    /**
     * twentyFiveMixedAttrIds has 25 entries. Constants exist for 0 and for 2 through 24, so
     * position 1 (0x01010140) stays unnamed.
     */
    public static final int twentyFiveMixedIndex0=0;
    public static final int seventeenMixedIndex3=3;
    public static final int twentyFiveMixedIndex2=2;
    public static final int nineMixedIndex0=0;
    public static final int seventeenMixedIndex4=4;
    public static final int twentyFiveMixedIndex3=3;
    public static final int nineMixedIndex1=1;
    public static final int seventeenMixedIndex5=5;
    public static final int twentyFiveMixedIndex4=4;
    public static final int nineMixedIndex2=2;
    public static final int seventeenMixedIndex6=6;
    public static final int twentyFiveMixedIndex5=5;
    public static final int nineMixedIndex3=3;
    public static final int seventeenMixedIndex7=7;
    public static final int twentyFiveMixedIndex6=6;
    public static final int nineMixedIndex4=4;
    public static final int seventeenMixedIndex8=8;
    public static final int twentyFiveMixedIndex7=7;
    public static final int nineMixedIndex5=5;
    public static final int seventeenMixedIndex9=9;
    public static final int twentyFiveMixedIndex8=8;
    public static final int nineMixedIndex6=6;
    public static final int seventeenMixedIndex10=10;
    public static final int twentyFiveMixedIndex9=9;
    /**
     * attrIdsMain has 27 entries. The main index constants skip positions 4, 5, 9, 14, 16, 17, 19,
     * 21 and 22, and mainIndex26 names the last entry, 0x7f0300ca.
     */
    public static final int mainIndex0=0;
    public static final int nineMixedIndex7=7;
    public static final int seventeenMixedIndex11=11;
    public static final int twentyFiveMixedIndex10=10;
    public static final int mainIndex1=1;
    public static final int nineMixedIndex8=8;
    public static final int seventeenMixedIndex12=12;
    public static final int twentyFiveMixedIndex11=11;
    public static final int mainIndex2=2;
    public static final int seventeenMixedIndex13=13;
    public static final int twentyFiveMixedIndex12=12;
    public static final int mainIndex3=3;
    /**
     * fourFrameworkAttrIds exposes only its first and last positions, 0 and 3.
     */
    public static final int fourFrameworkIndex0=0;
    public static final int seventeenMixedIndex14=14;
    public static final int twentyFiveMixedIndex13=13;
    public static final int mainIndex6=6;
    public static final int fourFrameworkIndex3=3;
    public static final int seventeenMixedIndex15=15;
    public static final int twentyFiveMixedIndex14=14;
    public static final int mainIndex7=7;
    public static final int seventeenMixedIndex16=16;
    public static final int twentyFiveMixedIndex15=15;
    public static final int mainIndex8=8;
    public static final int twoFrameworkIndex0=0;
    public static final int twentyFiveMixedIndex16=16;
    public static final int mainIndex10=10;
    public static final int twoFrameworkIndex1=1;
    public static final int fourMixedIndex0=0;
    public static final int twentyFiveMixedIndex17=17;
    public static final int mainIndex11=11;
    public static final int fourMixedIndex1=1;
    public static final int twentyFiveMixedIndex18=18;
    public static final int mainIndex12=12;
    public static final int sixFrameworkIndex0=0;
    public static final int fourMixedIndex2=2;
    public static final int twentyFiveMixedIndex19=19;
    public static final int mainIndex13=13;
    public static final int sixFrameworkIndex1=1;
    public static final int fourMixedIndex3=3;
    public static final int twentyFiveMixedIndex20=20;
    public static final int mainIndex15=15;
    public static final int sixFrameworkIndex2=2;
    public static final int twentyFiveMixedIndex21=21;
    public static final int mainIndex18=18;
    public static final int sixFrameworkIndex3=3;
    public static final int tenMixedIndex0=0;
    public static final int twentyFiveMixedIndex22=22;
    public static final int mainIndex20=20;
    public static final int sixFrameworkIndex4=4;
    public static final int tenMixedIndex1=1;
    public static final int twentyFiveMixedIndex23=23;
    public static final int mainIndex23=23;
    public static final int sixFrameworkIndex5=5;
    public static final int tenMixedIndex2=2;
    public static final int twentyFiveMixedIndex24=24;
    public static final int mainIndex24=24;
    public static final int tenMixedIndex3=3;
    public static final int mainIndex25=25;
    public static final int iconIndex0=0;
    public static final int tenMixedIndex4=4;
    /**
     * fiveMixedAttrIds gets constants only for positions 0 and 4, its first and last entries.
     */
    public static final int fiveMixedIndex0=0;
    public static final int mainIndex26=26;
    public static final int iconIndex1=1;
    public static final int tenMixedIndex5=5;
    public static final int fiveMixedIndex4=4;
    public static final int iconIndex2=2;
    public static final int tenMixedIndex6=6;
    public static final int layoutGravityIndex0=0;
    public static final int iconIndex3=3;
    public static final int tenMixedIndex7=7;
    public static final int backgroundIndex0=0;
    public static final int iconIndex4=4;
    public static final int tenMixedIndex8=8;
    public static final int backgroundIndex1=1;
    public static final int minWidthIndex0=0;
    public static final int iconIndex5=5;
    public static final int tenMixedIndex9=9;
    public static final int backgroundIndex2=2;
    public static final int iconIndex6=6;
    public static final int sixAppIndex0=0;
    public static final int iconIndex7=7;
    /**
     * textAttrIds has nine entries; constants cover positions 0 to 3 and position 8, the last one.
     */
    public static final int textIndex0=0;
    public static final int threeFrameworkIndex0=0;
    public static final int sixAppIndex2=2;
    public static final int iconIndex8=8;
    public static final int textIndex1=1;
    public static final int threeFrameworkIndex1=1;
    /**
     * The same id can sit at different positions in different arrays. For example, 0x7f0300ca is
     * entry 26 here and entry 5 of sixAppAttrIds, so an index constant means something only
     * against its own array. Rows of four are layout only: position = row × 4 + column.
     */
    public static final int[] attrIdsMain={
            0x7f03002d, 0x7f03002f, 0x7f030030, 0x7f030050,
            0x7f030051, 0x7f030052, 0x7f030053, 0x7f030055,
            0x7f030059, 0x7f03005a, 0x7f030065, 0x7f030069,
            0x7f03006a, 0x7f03006b, 0x7f03006c, 0x7f03006d,
            0x7f030072, 0x7f030075, 0x7f030082, 0x7f030089,
            0x7f030091, 0x7f030095, 0x7f030096, 0x7f0300ad,
            0x7f0300b0, 0x7f0300c2, 0x7f0300ca
    };
    /**
     * Single-entry arrays accept only index 0. This id also opens fourFrameworkAttrIds at position
     * 0.
     */
    public static final int[]  layoutGravityAttrIds={
            0x010100b3
    };
    public static final int[]  minWidthAttrIds={
            0x0101013f
    };
    /**
     * Five of these six ids also appear in attrIdsMain at other positions; 0x7f030043 appears only
     * here.
     */
    public static final int[]  sixAppAttrIds={
            0x7f03002d, 0x7f03002f, 0x7f030043, 0x7f030069,
            0x7f0300b0, 0x7f0300ca
    };
    public static final int[]  twoAppAttrIds={
            0x7f030066, 0x7f030073
    };
    /**
     * In each mixed array, the ascending order puts the 0x0101 ids first. Here that leaves one
     * framework-style id at position 0 and five 0x7f03 ids at positions 1 to 5.
     */
    public static final int[]  sixMixedAttrIds={
            0x010100f2, 0x7f03003a, 0x7f03007a, 0x7f03007b,
            0x7f030086, 0x7f0300a6
    };
    public static final int[]  singleAppAttrIds={
            0x7f030029
    };
    public static final int[]  threeMixedAttrIds={
            0x01010107, 0x7f03003d, 0x7f03003e
    };
    /**
     * Five 0x0101 ids come first, so the first 0x7f03 id lands at position 5, and nineMixedIndex5
     * reads 0x7f03005a.
     */
    public static final int[]  nineMixedAttrIds={
            0x010100af, 0x010100c4, 0x01010126, 0x01010127,
            0x01010128, 0x7f03005a, 0x7f03005c, 0x7f030085,
            0x7f0300a4
    };
    /**
     * All four ids begin 0x0101. Position 0 repeats the only id held by layoutGravityAttrIds.
     */
    public static final int[]  fourFrameworkAttrIds={
            0x010100b3, 0x010100f4, 0x010100f5, 0x01010181
    };
    public static final int[]  twoFrameworkAttrIds={
            0x010102ac, 0x010102ad
    };
    /**
     * Five of these ids also sit in iconAttrIds, at positions 1, 2, 4, 5 and 6 there but 0 to 4
     * here. Only 0x010101e0 is unique to this array.
     */
    public static final int[] sixFrameworkAttrIds={
            0x0101000e, 0x010100d0, 0x01010194, 0x010101de,
            0x010101df, 0x010101e0
    };
    /**
     * Seventeen ids, all named by iconIndex0 to iconIndex16. The thirteen 0x0101 ids fill
     * positions 0 to 12, and the four 0x7f03 ids fill 13 to 16.
     */
    public static final int[] iconAttrIds={
            0x01010002, 0x0101000e, 0x010100d0, 0x01010106,
            0x01010194, 0x010101de, 0x010101df, 0x010101e1,
            0x010101e2, 0x010101e3, 0x010101e4, 0x010101e5,
            0x0101026f, 0x7f03000d, 0x7f03001f, 0x7f030020,
            0x7f0300a3
    };
    /**
     * Position 0 holds 0x010100ae, which is also position 1 of largeAttrIds. Only positions 1, 5
     * and 7 here have index constants.
     */
    public static final int[] eightMixedAttrIds={
            0x010100ae, 0x0101012c, 0x0101012d, 0x0101012e,
            0x0101012f, 0x01010130, 0x01010131, 0x7f030093
    };
    /**
     * 0x01010176 at position 0 here is also position 0 of fourMixedAttrIds.
     */
    public static final int[] twoMixedAttrIds={
            0x01010176, 0x7f03008a
    };
    /**
     * Four 0x0101 ids are followed by thirteen 0x7f03 ids. Every position from 0 to 16 has a
     * constant.
     */
    public static final int[] seventeenMixedAttrIds={
            0x010100da, 0x0101011f, 0x01010220, 0x01010264,
            0x7f030042, 0x7f03004f, 0x7f030056, 0x7f030068,
            0x7f03006e, 0x7f030077, 0x7f030097, 0x7f030098,
            0x7f03009c, 0x7f03009d, 0x7f0300ac, 0x7f0300b1,
            0x7f0300ce
    };
    /**
     * 0x7f030091 at position 3 is also entry 20 of attrIdsMain and entry 13 of
     * twentyFiveMixedAttrIds, each named by its own index constant.
     */
    public static final int[] fourMixedAttrIds={
            0x01010176, 0x0101017b, 0x01010262, 0x7f030091
    };
    /**
     * Three 0x0101 ids are followed by seven 0x7f03 ids. Each position from 0 to 9 is named.
     */
    public static final int[] tenMixedAttrIds={
            0x01010124, 0x01010125, 0x01010142, 0x7f0300a5,
            0x7f0300aa, 0x7f0300b2, 0x7f0300b3, 0x7f0300b5,
            0x7f0300c1, 0x7f0300cd
    };
    /**
     * Eight 0x0101 ids are followed by 0x7f0300b6 at position 8, the last entry.
     */
    public static final int[] textAttrIds={
            0x01010095, 0x01010096, 0x01010097, 0x01010098,
            0x01010161, 0x01010162, 0x01010163, 0x01010164,
            0x7f0300b6
    };
    /**
     * Holds 110 entries in rows of four, with the last row holding two, so position n is row n /
     * 4, column n % 4. For positions 2 to 14 the id equals 0x7f030000 + (n − 2). Because
     * 0x7f03000d is skipped, that formula fails from position 15 on, where 0x7f03000e sits.
     */
    public static final int[] largeAttrIds={
            0x01010057, 0x010100ae, 0x7f030000, 0x7f030001,
            0x7f030002, 0x7f030003, 0x7f030004, 0x7f030005,
            0x7f030006, 0x7f030007, 0x7f030008, 0x7f030009,
            0x7f03000a, 0x7f03000b, 0x7f03000c, 0x7f03000e,
            0x7f03000f, 0x7f030010, 0x7f030011, 0x7f030012,
            0x7f030013, 0x7f030014, 0x7f030015, 0x7f030016,
            0x7f030017, 0x7f030018, 0x7f030019, 0x7f03001a,
            0x7f03001b, 0x7f03001c, 0x7f03001d, 0x7f03001e,
            0x7f030021, 0x7f030025, 0x7f030026, 0x7f030027,
            0x7f030028, 0x7f03002c, 0x7f030034, 0x7f030035,
            0x7f030036, 0x7f030037, 0x7f030038, 0x7f030039,
            0x7f03003b, 0x7f03003c, 0x7f03003f, 0x7f030040,
            0x7f030047, 0x7f030048, 0x7f030049, 0x7f03004a,
            0x7f03004b, 0x7f03004c, 0x7f03004d, 0x7f03004e,
            0x7f030054, 0x7f030057, 0x7f030058, 0x7f03005b,
            0x7f03005d, 0x7f030060, 0x7f030061, 0x7f030062,
            0x7f030063, 0x7f030064, 0x7f03006b, 0x7f030071,
            0x7f030078, 0x7f030079, 0x7f03007c, 0x7f03007d,
            0x7f03007e, 0x7f03007f, 0x7f030080, 0x7f030081,
            0x7f03008d, 0x7f03008e, 0x7f03008f, 0x7f030090,
            0x7f030092, 0x7f030099, 0x7f03009a, 0x7f03009e,
            0x7f0300a0, 0x7f0300a1, 0x7f0300a2, 0x7f0300a8,
            0x7f0300a9, 0x7f0300b4, 0x7f0300b7, 0x7f0300b8,
            0x7f0300b9, 0x7f0300ba, 0x7f0300bb, 0x7f0300bc,
            0x7f0300bd, 0x7f0300be, 0x7f0300cb, 0x7f0300cc,
            0x7f0300cf, 0x7f0300d0, 0x7f0300d1, 0x7f0300d2,
            0x7f0300d3, 0x7f0300d4, 0x7f0300d5, 0x7f0300d6,
            0x7f0300d7, 0x7f0300d8
    };
    /**
     * Two 0x0101 ids are followed by 23 0x7f03 ids. The run 0x7f030050 to 0x7f030053 sits at
     * positions 4 to 7 here but 3 to 6 in attrIdsMain.
     */
    public static final int[] twentyFiveMixedAttrIds={
            0x010100af, 0x01010140, 0x7f030044, 0x7f030045,
            0x7f030050, 0x7f030051, 0x7f030052, 0x7f030053,
            0x7f030082, 0x7f030083, 0x7f030084, 0x7f030087,
            0x7f030088, 0x7f030091, 0x7f0300ad, 0x7f0300ae,
            0x7f0300af, 0x7f0300c2, 0x7f0300c3, 0x7f0300c4,
            0x7f0300c5, 0x7f0300c6, 0x7f0300c7, 0x7f0300c8,
            0x7f0300c9
    };
    /**
     * 0x010100da at position 1 is also position 0 of seventeenMixedAttrIds, though no constant
     * here names it.
     */
    public static final int[] fiveMixedAttrIds={
            0x01010000, 0x010100da, 0x7f03008b, 0x7f03008c,
            0x7f0300bf
    };
    /**
     * One 0x0101 id is followed by two 0x7f03 ids, read through backgroundIndex0 to
     * backgroundIndex2.
     */
    public static final int[] backgroundAttrIds={
            0x010100d4, 0x7f030031, 0x7f030032
    };
    /**
     * 0x010100d0 opens this array but sits at position 2 of iconAttrIds and position 1 of
     * sixFrameworkAttrIds. 0x010100f2 at position 1 here also opens sixMixedAttrIds.
     */
    public static final int[] threeFrameworkAttrIds={
            0x010100d0, 0x010100f2, 0x010100f3
    };
}
