/*
 * Holds fixed int arrays of ids, plus int constants that pick single entries out of those arrays
 * when read as zero-based positions. Apart from static field setup, nothing runs here. Each array
 * is built once when the class initializes. The index constants are compile-time constants that
 * javac copies into callers, so changing one means recompiling its users. Every array lists its
 * values in ascending order, and many values recur in several arrays at different positions.
 * Nothing here records which array a given index constant belongs with, so a position only means
 * something next to the array it is used on.
 */
package app.res;

/** Attribute id arrays and attribute index constants. */
public final class AttrRes {
    /**
     * attrsO0 has one entry, so 0 is its only valid position. Any larger index throws
     * ArrayIndexOutOfBoundsException, and that holds for every array here past its last position.
     */
    public static final int[] attrsO0 = {2130968626};
    /**
     * attrsQ0 has five entries, positions 0 to 4, and its first value 16843173 also opens attrsc1.
     */
    public static final int[] attrsQ0 = {16843173, 16843551, 16844359, 2130968627, 2130969122};
    public static final int[] attrsR0 = {16843015, 2130968706, 2130968713, 2130968714};
    public static final int[] attrsW0 = {2130968639, 2130968640, 2130968665, 2130968810, 2130968929, 2130969035, 2130969492, 2130969625};
    public static final int[] attrsX0 = {2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025};
    public static final int[] attrsY0 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969017, 2130969026, 2130969027, 2130969028, 2130969685};
    /**
     * attrsZ0 and attrsa1 differ only by the middle value 16842960. Position 1 reads 16842960 in
     * attrsZ0 but 16842961 in attrsa1, so the same index gives different ids depending on the
     * array.
     */
    public static final int[] attrsZ0 = {16842755, 16842960, 16842961};
    public static final int[] attrsa1 = {16842755, 16842961};
    public static final int[] attrsb1 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] attrsc1 = {16843173, 16844052};
    public static final int[] attrsd1 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968917, 2130968919, 2130969291, 2130969475};
    public static final int[] attrsn1 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] attrso1 = {16843436, 16843437};
    public static final int[] attrsr1 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    /**
     * attrsy1 has 23 entries, positions 0 to 22. It repeats five values of attrsr1 (16842766,
     * 16842960, 16843156, 16843230, 16843231) at positions 1, 2, 4, 5 and 6, where attrsr1 has
     * them at 0 to 4.
     */
    public static final int[] attrsy1 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968628, 2130968843, 2130969067, 2130969068, 2130969348, 2130969473, 2130969663};
    /**
     * attrsW1 opens with 16842926, which viewAttrs holds at position 1.
     */
    public static final int[] attrsW1 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969409, 2130969526};
    public static final int[] attrsb2 = {16843126, 16843465, 2130969358};
    public static final int[] attrse2 = {2130969514};
    public static final int[] attrsf2 = {2130969360, 2130969366};
    public static final int[] attrsi2 = {16842970, 16843039, 16843296, 16843364, 2130968796, 2130968833, 2130968899, 2130969037, 2130969069, 2130969131, 2130969419, 2130969420, 2130969448, 2130969449, 2130969527, 2130969536, 2130969709};
    public static final int[] attrsA2 = {16842930, 16843126, 16843131, 16843362, 2130969393};
    public static final int[] attrsG2 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * attrsH2 is the single value 16843161, which is also the last entry of inputAttrs and the
     * first of listAttrs.
     */
    public static final int[] attrsH2 = {16843161};
    public static final int[] attrsI2 = {16843044, 16843045, 16843074, 2130969479, 2130969499, 2130969540, 2130969541, 2130969545, 2130969631, 2130969632, 2130969633, 2130969667, 2130969674, 2130969675};
    /**
     * attrsX2 has 16 entries. Its last four values also close textAttrs, but there they sit at
     * positions 15, 16, 19 and 20 instead of 12 to 15.
     */
    public static final int[] attrsX2 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969018, 2130969027, 2130969579, 2130969613};
    /**
     * attrsi3 has 30 entries, positions 0 to 29, and opens with 16842927 like attrsd1. Ten of its
     * values also appear in attrsDefault, including the run 2130968844 to 2130968849.
     */
    public static final int[] attrsi3 = {16842927, 16843072, 2130968707, 2130968804, 2130968805, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968849, 2130969225, 2130969226, 2130969283, 2130969292, 2130969337, 2130969338, 2130969393, 2130969528, 2130969530, 2130969531, 2130969643, 2130969647, 2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654};
    public static final int[] attrsM3 = {16842752, 16842970, 2130969362, 2130969365, 2130969623};
    public static final int[] attrsP3 = {16842964, 2130968660, 2130968661};
    public static final int[] attrsT3 = {16842960, 16842994, 16842995};
    /**
     * colorAttrs holds only 16842931, the same value that opens attrsn1.
     */
    public static final int[] colorAttrs = {16842931};
    /**
     * emptyAttrs has length zero, so no index constant is a valid position in it and a loop over
     * it runs no iterations.
     */
    public static final int[] emptyAttrs = {};
    /**
     * textAttrs has 21 entries, positions 0 to 20, and starts with 16842804 like tabAttrs.
     */
    public static final int[] textAttrs = {16842804, 2130968644, 2130968645, 2130968646, 2130968647, 2130968648, 2130968925, 2130968926, 2130968927, 2130968928, 2130968930, 2130968931, 2130968932, 2130968933, 2130968996, 2130969018, 2130969027, 2130969126, 2130969206, 2130969579, 2130969613};
    public static final int[] inputAttrs = {16842960, 16843161};
    public static final int[] themeAttrs = {16843071};
    /**
     * viewAttrs is the longest array, with 127 entries at positions 0 to 126. It is the only one
     * that can hold the index constants above 29 declared below, up to attrIndexN0 = 126.
     * Inserting or removing an entry shifts every later position by one.
     */
    public static final int[] viewAttrs = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968616, 2130968619, 2130968620, 2130968621, 2130968622, 2130968643, 2130968684, 2130968701, 2130968702, 2130968703, 2130968704, 2130968705, 2130968711, 2130968712, 2130968751, 2130968760, 2130968811, 2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968824, 2130968825, 2130968832, 2130968859, 2130968907, 2130968912, 2130968913, 2130968918, 2130968920, 2130968935, 2130968936, 2130968939, 2130968940, 2130968942, 2130969056, 2130969074, 2130969209, 2130969210, 2130969211, 2130969212, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969368, 2130969369, 2130969370, 2130969392, 2130969394, 2130969422, 2130969424, 2130969425, 2130969426, 2130969450, 2130969455, 2130969457, 2130969458, 2130969493, 2130969494, 2130969544, 2130969590, 2130969592, 2130969593, 2130969594, 2130969596, 2130969597, 2130969598, 2130969599, 2130969607, 2130969608, 2130969657, 2130969658, 2130969660, 2130969661, 2130969703, 2130969718, 2130969719, 2130969720, 2130969721, 2130969722, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727};
    public static final int[] chipAttrs = {2130968968, 2130969087};
    /**
     * dialogAttrs starts with 16842994, which attrsT3 holds at position 1.
     */
    public static final int[] dialogAttrs = {16842994, 2130968708, 2130968709, 2130969213, 2130969214, 2130969336, 2130969480, 2130969482};
    /**
     * buttonAttrs shares five of its six values with attrsDefault, all except 2130968803. Its last
     * entry 2130969655 is also the last of attrsDefault.
     */
    public static final int[] buttonAttrs = {2130968650, 2130968658, 2130968803, 2130969043, 2130969532, 2130969655};
    /**
     * imageAttrs has the same six values in the same order as attrsG2, but it is a separate array
     * object.
     */
    public static final int[] imageAttrs = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] listAttrs = {16843161, 16843849, 16843850, 16843851};
    public static final int[] attrsR = {16843033, 2130969506, 2130969641, 2130969642};
    /**
     * sliderAttrs opens with 16843074, which attrsI2 holds at position 2.
     */
    public static final int[] sliderAttrs = {16843074, 2130969637, 2130969638, 2130969639};
    public static final int[] tabAttrs = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    /**
     * Index constants are ordered by name, not value, so runs of consecutive positions interleave.
     * Values range from 0 to 126. Equal values say nothing about sharing an array: attrIndexA,
     * attrIndexI and attrIndexT are all 2.
     */
    public static final int attrIndexA = 2;
    public static final int attrIndexA0 = 0;
    /**
     * attrIndexA1 = 1 through attrIndexV1 = 22 rise by one. The 23-entry attrsy1 is the shortest
     * array here that reaches position 22.
     */
    public static final int attrIndexA1 = 1;
    /**
     * attrIndexA3 = 18 through attrIndexL3 = 29 rise by one. Position 29 exists only in attrsi3
     * and viewAttrs; against attrsDefault, whose last position is 28, attrIndexL3 is out of range.
     */
    public static final int attrIndexA3 = 18;
    public static final int attrIndexB = 3;
    public static final int attrIndexB0 = 1;
    public static final int attrIndexB1 = 2;
    /**
     * attrIndexB2 = 0 to attrIndexF2 = 4 and attrIndexJ2 = 0 to attrIndexW2 = 13 each count up by
     * one, so values recur across runs: attrIndexB2 and attrIndexJ2 are both 0.
     */
    public static final int attrIndexB2 = 0;
    public static final int attrIndexB3 = 19;
    public static final int attrIndexC = 4;
    public static final int attrIndexC0 = 86;
    public static final int attrIndexC1 = 3;
    public static final int attrIndexC2 = 1;
    public static final int attrIndexC3 = 20;
    public static final int attrIndexD = 5;
    /**
     * attrIndexD0 = 116 begins a run that climbs by one through E0, F0 and on to attrIndexN0 =
     * 126, the last eleven positions of viewAttrs. Together with attrIndexC0 = 86, these are the
     * only values above 29.
     */
    public static final int attrIndexD0 = 116;
    public static final int attrIndexD1 = 4;
    public static final int attrIndexD2 = 2;
    public static final int attrIndexD3 = 21;
    public static final int attrIndexE0 = 117;
    public static final int attrIndexE1 = 5;
    public static final int attrIndexE2 = 3;
    public static final int attrIndexE3 = 22;
    public static final int attrIndexF0 = 118;
    public static final int attrIndexF1 = 6;
    public static final int attrIndexF2 = 4;
    public static final int attrIndexF3 = 23;
    /**
     * attrIndexG = 0 through attrIndexN = 7 rise by one, as do attrIndexW = 0 through attrIndexZ =
     * 3.
     */
    public static final int attrIndexG = 0;
    public static final int attrIndexG0 = 119;
    public static final int attrIndexG1 = 7;
    public static final int attrIndexG3 = 24;
    public static final int attrIndexH = 1;
    public static final int attrIndexH0 = 120;
    public static final int attrIndexH1 = 8;
    public static final int attrIndexH3 = 25;
    public static final int attrIndexI = 2;
    public static final int attrIndexI0 = 121;
    public static final int attrIndexI1 = 9;
    public static final int attrIndexI3 = 26;
    public static final int attrIndexJ = 3;
    public static final int attrIndexJ0 = 122;
    public static final int attrIndexJ1 = 10;
    public static final int attrIndexJ2 = 0;
    public static final int attrIndexJ3 = 27;
    public static final int attrIndexK = 4;
    public static final int attrIndexK0 = 123;
    public static final int attrIndexK1 = 11;
    public static final int attrIndexK2 = 1;
    public static final int attrIndexK3 = 28;
    public static final int attrIndexL = 5;
    public static final int attrIndexL0 = 124;
    public static final int attrIndexL1 = 12;
    public static final int attrIndexL2 = 2;
    public static final int attrIndexL3 = 29;
    public static final int attrIndexM = 6;
    public static final int attrIndexM0 = 125;
    public static final int attrIndexM1 = 13;
    public static final int attrIndexM2 = 3;
    public static final int attrIndexN = 7;
    public static final int attrIndexN0 = 126;
    public static final int attrIndexN1 = 14;
    public static final int attrIndexN2 = 4;
    public static final int attrIndexN3 = 0;
    public static final int attrIndexO1 = 15;
    public static final int attrIndexO2 = 5;
    public static final int attrIndexO3 = 4;
    public static final int attrIndexP0 = 0;
    public static final int attrIndexP1 = 16;
    public static final int attrIndexP2 = 6;
    public static final int attrIndexQ1 = 17;
    public static final int attrIndexQ2 = 7;
    public static final int attrIndexQ3 = 0;
    public static final int attrIndexR1 = 18;
    public static final int attrIndexR2 = 8;
    public static final int attrIndexR3 = 1;
    public static final int attrIndexS = 1;
    public static final int attrIndexS0 = 0;
    public static final int attrIndexS1 = 19;
    public static final int attrIndexS2 = 9;
    public static final int attrIndexS3 = 2;
    public static final int attrIndexT = 2;
    public static final int attrIndexT0 = 1;
    public static final int attrIndexT1 = 20;
    public static final int attrIndexT2 = 10;
    public static final int attrIndexU = 3;
    public static final int attrIndexU0 = 2;
    public static final int attrIndexU1 = 21;
    public static final int attrIndexU2 = 11;
    public static final int attrIndexU3 = 0;
    public static final int attrIndexV0 = 3;
    public static final int attrIndexV1 = 22;
    public static final int attrIndexV2 = 12;
    public static final int attrIndexV3 = 1;
    public static final int attrIndexW = 0;
    public static final int attrIndexW2 = 13;
    public static final int attrIndexW3 = 2;
    public static final int attrIndexX = 1;
    public static final int attrIndexX1 = 1;
    public static final int attrIndexY = 2;
    public static final int attrIndexY1 = 5;
    public static final int attrIndexY2 = 0;
    public static final int attrIndexZ = 3;
    public static final int attrIndexZ1 = 7;
    public static final int attrIndexZ2 = 1;
    public static final int attrIndexa2 = 8;
    public static final int attrIndexa3 = 2;
    /**
     * attrIndexb = 0 to attrIndexs = 28 climb with gaps, for example attrIndexe = 3 then
     * attrIndexf = 7. Position 28 is the last one in the 29-entry attrsDefault, the shortest array
     * that reaches it.
     */
    public static final int attrIndexb = 0;
    /**
     * attrIndexb0 = 0 to attrIndexh0 = 6 rise by one. attrIndexj0 then restarts at 1 and reaches
     * attrIndexw0 = 14, before attrIndexx0 and attrIndexy0 jump to 17 and 18.
     */
    public static final int attrIndexb0 = 0;
    public static final int attrIndexb3 = 3;
    public static final int attrIndexc = 1;
    public static final int attrIndexc0 = 1;
    public static final int attrIndexc2 = 0;
    public static final int attrIndexc3 = 10;
    public static final int attrIndexd = 2;
    public static final int attrIndexd0 = 2;
    public static final int attrIndexd2 = 2;
    public static final int attrIndexd3 = 11;
    public static final int attrIndexe = 3;
    public static final int attrIndexe0 = 3;
    public static final int attrIndexe1 = 0;
    public static final int attrIndexe3 = 12;
    public static final int attrIndexf = 7;
    public static final int attrIndexf0 = 4;
    public static final int attrIndexf1 = 1;
    public static final int attrIndexf3 = 13;
    public static final int attrIndexg = 9;
    public static final int attrIndexg0 = 5;
    public static final int attrIndexg1 = 2;
    public static final int attrIndexg2 = 0;
    public static final int attrIndexg3 = 14;
    public static final int attrIndexh = 10;
    public static final int attrIndexh0 = 6;
    public static final int attrIndexh1 = 3;
    public static final int attrIndexh2 = 1;
    public static final int attrIndexh3 = 15;
    public static final int attrIndexi = 12;
    public static final int attrIndexi1 = 4;
    public static final int attrIndexj = 13;
    public static final int attrIndexj0 = 1;
    public static final int attrIndexj1 = 5;
    /**
     * attrIndexj2 = 0 through attrIndexz2 = 16 rise by one. Position 16 needs at least 17 entries;
     * attrsi2 has exactly 17, while attrsX2 with 16 falls short.
     */
    public static final int attrIndexj2 = 0;
    public static final int attrIndexj3 = 0;
    public static final int attrIndexk = 14;
    public static final int attrIndexk0 = 2;
    public static final int attrIndexk1 = 6;
    public static final int attrIndexk2 = 1;
    public static final int attrIndexk3 = 2;
    public static final int attrIndexl = 15;
    public static final int attrIndexl0 = 3;
    public static final int attrIndexl1 = 7;
    public static final int attrIndexl2 = 2;
    public static final int attrIndexl3 = 3;
    public static final int attrIndexm = 17;
    public static final int attrIndexm0 = 4;
    public static final int attrIndexm1 = 8;
    public static final int attrIndexm2 = 3;
    public static final int attrIndexm3 = 4;
    public static final int attrIndexn = 20;
    public static final int attrIndexn0 = 5;
    public static final int attrIndexn2 = 4;
    public static final int attrIndexn3 = 5;
    public static final int attrIndexo = 22;
    public static final int attrIndexo0 = 6;
    public static final int attrIndexo2 = 5;
    public static final int attrIndexo3 = 6;
    public static final int attrIndexp = 25;
    public static final int attrIndexp0 = 7;
    public static final int attrIndexp1 = 0;
    public static final int attrIndexp2 = 6;
    public static final int attrIndexp3 = 7;
    public static final int attrIndexq = 26;
    public static final int attrIndexq0 = 8;
    public static final int attrIndexq1 = 1;
    public static final int attrIndexq2 = 7;
    public static final int attrIndexq3 = 8;
    public static final int attrIndexr = 27;
    public static final int attrIndexr0 = 9;
    public static final int attrIndexr2 = 8;
    public static final int attrIndexr3 = 9;
    public static final int attrIndexs = 28;
    public static final int attrIndexs0 = 10;
    public static final int attrIndexs1 = 0;
    public static final int attrIndexs2 = 9;
    public static final int attrIndexs3 = 10;
    public static final int attrIndext0 = 11;
    public static final int attrIndext1 = 1;
    public static final int attrIndext2 = 10;
    public static final int attrIndext3 = 11;
    public static final int attrIndexu = 0;
    public static final int attrIndexu0 = 12;
    public static final int attrIndexu1 = 2;
    public static final int attrIndexu2 = 11;
    public static final int attrIndexu3 = 12;
    public static final int attrIndexv0 = 13;
    public static final int attrIndexv1 = 3;
    public static final int attrIndexv2 = 12;
    public static final int attrIndexv3 = 13;
    public static final int attrIndexw = 0;
    public static final int attrIndexw0 = 14;
    public static final int attrIndexw1 = 4;
    public static final int attrIndexw2 = 13;
    public static final int attrIndexw3 = 14;
    public static final int attrIndexx0 = 17;
    public static final int attrIndexx1 = 5;
    public static final int attrIndexx2 = 14;
    public static final int attrIndexx3 = 15;
    public static final int attrIndexy0 = 18;
    public static final int attrIndexy2 = 15;
    public static final int attrIndexy3 = 16;
    public static final int attrIndexz = 0;
    public static final int attrIndexz1 = 0;
    public static final int attrIndexz2 = 16;
    public static final int attrIndexz3 = 17;

    /**
     * attrsDefault has 29 entries, positions 0 to 28, and is declared after the index constants.
     * Java runs static initializers in textual order, and none here reads another field, so this
     * placement changes nothing. An array built from another field would need that field declared
     * first.
     */
    public static final int[] attrsDefault = {
        2130968650,
        2130968658,
        2130968659,
        2130968844,
        2130968845,
        2130968846,
        2130968847,
        2130968848,
        2130968849,
        2130968889,
        2130968916,
        2130968917,
        2130968943,
        2130969043,
        2130969050,
        2130969056,
        2130969057,
        2130969060,
        2130969081,
        2130969102,
        2130969225,
        2130969340,
        2130969393,
        2130969413,
        2130969414,
        2130969528,
        2130969532,
        2130969643,
        2130969655
    };
}
