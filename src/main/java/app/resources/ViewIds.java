package app.resources;

/**
 * Generated view ids. The values must match the packaged resources, so they are never edited by
 * hand.
 */
public final class ViewIds {

    /**
     * Upper-case entries pair with a 0-suffixed id from a later id block.
     */
    public static final int viewIdA = 0x7f0a025d;
    public static final int viewIdA0 = 0x7f0a05a2;
    public static final int viewIdB = 0x7f0a0270;
    public static final int viewIdB0 = 0x7f0a05a3;
    public static final int viewIdC = 0x7f0a027f;
    public static final int viewIdC0 = 0x7f0a05a4;
    public static final int viewIdD = 0x7f0a02a2;
    public static final int viewIdD0 = 0x7f0a05d8;
    public static final int viewIdE = 0x7f0a02a5;
    public static final int viewIdE0 = 0x7f0a0626;
    public static final int viewIdF = 0x7f0a02a9;
    public static final int viewIdF0 = 0x7f0a0663;
    public static final int viewIdG = 0x7f0a02ae;
    public static final int viewIdG0 = 0x7f0a0697;
    public static final int viewIdH = 0x7f0a02d3;
    public static final int viewIdH0 = 0x7f0a06c9;
    public static final int viewIdI = 0x7f0a02d4;
    public static final int viewIdI0 = 0x7f0a06d7;
    public static final int viewIdJ = 0x7f0a02d7;
    public static final int viewIdJ0 = 0x7f0a06db;
    public static final int viewIdK = 0x7f0a02d8;
    public static final int viewIdK0 = 0x7f0a06de;
    public static final int viewIdL = 0x7f0a02db;
    public static final int viewIdL0 = 0x7f0a0709;
    public static final int viewIdM = 0x7f0a02dc;
    public static final int viewIdM0 = 0x7f0a0722;
    public static final int viewIdN = 0x7f0a02de;
    public static final int viewIdN0 = 0x7f0a0724;
    public static final int viewIdO = 0x7f0a02df;
    public static final int viewIdO0 = 0x7f0a0763;
    public static final int viewIdP = 0x7f0a02e7;
    public static final int viewIdP0 = 0x7f0a0775;
    public static final int viewIdQ = 0x7f0a02f0;
    public static final int viewIdQ0 = 0x7f0a077c;
    public static final int viewIdR = 0x7f0a02f5;
    public static final int viewIdR0 = 0x7f0a0794;
    public static final int viewIdS = 0x7f0a0300;
    public static final int viewIdS0 = 0x7f0a0797;
    public static final int viewIdT = 0x7f0a030e;
    public static final int viewIdT0 = 0x7f0a079a;
    public static final int viewIdU = 0x7f0a0314;
    public static final int viewIdU0 = 0x7f0a079c;
    public static final int viewIdV = 0x7f0a032f;
    public static final int viewIdV0 = 0x7f0a079d;
    public static final int viewIdW = 0x7f0a0342;
    public static final int viewIdW0 = 0x7f0a0800;
    public static final int viewIdX = 0x7f0a034d;
    public static final int viewIdX0 = 0x7f0a0803;
    public static final int viewIdY = 0x7f0a0382;
    public static final int viewIdY0 = 0x7f0a0825;
    public static final int viewIdZ = 0x7f0a0396;
    public static final int viewIdZ0 = 0x7f0a0826;
    /**
     * Lower-case entries from a onward come in groups of three, with 0 and 1 suffixes.
     */
    public static final int viewIdLowerA = 0x7f0a00ae;
    public static final int viewIdLowerA0 = 0x7f0a03a4;
    public static final int viewIdLowerA1 = 0x7f0a0831;
    public static final int viewIdLowerB = 0x7f0a00af;
    public static final int viewIdLowerB0 = 0x7f0a03d1;
    public static final int viewIdLowerB1 = 0x7f0a0854;
    public static final int viewIdLowerC = 0x7f0a00b0;
    public static final int viewIdLowerC0 = 0x7f0a03da;
    public static final int viewIdLowerC1 = 0x7f0a085b;
    public static final int viewIdLowerD = 0x7f0a00b1;
    public static final int viewIdLowerD0 = 0x7f0a03ed;
    public static final int viewIdLowerD1 = 0x7f0a085c;
    public static final int viewIdLowerE = 0x7f0a00b2;
    public static final int viewIdLowerE0 = 0x7f0a03ee;
    public static final int viewIdLowerE1 = 0x7f0a0860;
    public static final int viewIdLowerF = 0x7f0a00d3;
    public static final int viewIdLowerF0 = 0x7f0a03f0;
    public static final int viewIdLowerF1 = 0x7f0a0861;
    public static final int viewIdLowerG = 0x7f0a00d4;
    public static final int viewIdLowerG0 = 0x7f0a03f1;
    public static final int viewIdLowerG1 = 0x7f0a087a;
    public static final int viewIdLowerH = 0x7f0a00d6;
    public static final int viewIdLowerH0 = 0x7f0a0403;
    public static final int viewIdLowerH1 = 0x7f0a0880;
    public static final int viewIdLowerI = 0x7f0a00dc;
    public static final int viewIdLowerI0 = 0x7f0a043d;
    public static final int viewIdLowerI1 = 0x7f0a0883;
    public static final int viewIdLowerJ = 0x7f0a00e8;
    public static final int viewIdLowerJ0 = 0x7f0a043e;
    public static final int viewIdLowerJ1 = 0x7f0a0884;
    public static final int viewIdLowerK = 0x7f0a0108;
    public static final int viewIdLowerK0 = 0x7f0a046f;
    public static final int viewIdLowerK1 = 0x7f0a08b0;
    public static final int viewIdLowerL = 0x7f0a0118;
    public static final int viewIdLowerL0 = 0x7f0a0488;
    public static final int viewIdLowerL1 = 0x7f0a08cb;
    public static final int viewIdLowerM = 0x7f0a0119;
    public static final int viewIdLowerM0 = 0x7f0a0496;
    public static final int viewIdLowerM1 = 0x7f0a08ed;
    /**
     * From n onward the lower-case groups have only a 0-suffixed partner.
     */
    public static final int viewIdLowerN = 0x7f0a011a;
    public static final int viewIdLowerN0 = 0x7f0a04bf;
    public static final int viewIdLowerO = 0x7f0a011b;
    public static final int viewIdLowerO0 = 0x7f0a04c5;
    public static final int viewIdLowerP = 0x7f0a014b;
    public static final int viewIdLowerP0 = 0x7f0a04e7;
    public static final int viewIdLowerQ = 0x7f0a015b;
    public static final int viewIdLowerQ0 = 0x7f0a04ee;
    public static final int viewIdLowerR = 0x7f0a017a;
    public static final int viewIdLowerR0 = 0x7f0a04f3;
    public static final int viewIdLowerS = 0x7f0a017b;
    public static final int viewIdLowerS0 = 0x7f0a0518;
    public static final int viewIdLowerT = 0x7f0a01a2;
    public static final int viewIdLowerT0 = 0x7f0a0520;
    public static final int viewIdLowerU = 0x7f0a01d4;
    public static final int viewIdLowerU0 = 0x7f0a0544;
    public static final int viewIdLowerV = 0x7f0a0225;
    public static final int viewIdLowerV0 = 0x7f0a0546;
    public static final int viewIdLowerW = 0x7f0a0241;
    public static final int viewIdLowerW0 = 0x7f0a055e;
    public static final int viewIdLowerX = 0x7f0a025a;
    public static final int viewIdLowerX0 = 0x7f0a0563;
    public static final int viewIdLowerY = 0x7f0a025b;
    public static final int viewIdLowerY0 = 0x7f0a056e;
    public static final int viewIdLowerZ = 0x7f0a025c;
    public static final int viewIdLowerZ0 = 0x7f0a057e;

}
