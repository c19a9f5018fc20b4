package app.diagnosis.tests;

// Resource identifiers, named after their entry index.
public final class ViewIds {
	/**
	 * Each value has the layout 0xPPTTEEEE: package byte 0x7f, type byte 0x0a, and a 16-bit entry
	 * index that matches the hex suffix of the name. For example, view02b3 is 0x7f0a02b3, which is
	 * entry 0x02b3 of type 0x0a. A constant whose suffix and low 16 bits disagree would point at a
	 * different view than its name suggests, so the name and value must be changed together.
	 */
	public static final int view02b3 = 0x7f0a02b3;
	public static final int view0596 = 0x7f0a0596;
	public static final int view08ca = 0x7f0a08ca;
	public static final int view02b8 = 0x7f0a02b8;
	public static final int view0597 = 0x7f0a0597;
	public static final int view08de = 0x7f0a08de;
	public static final int view02ba = 0x7f0a02ba;
	public static final int view0598 = 0x7f0a0598;
	public static final int view08f5 = 0x7f0a08f5;
	public static final int view02d1 = 0x7f0a02d1;
	public static final int view059b = 0x7f0a059b;
	public static final int view02d2 = 0x7f0a02d2;
	public static final int view05d6 = 0x7f0a05d6;
	public static final int view0303 = 0x7f0a0303;
	public static final int view05d7 = 0x7f0a05d7;
	public static final int view0307 = 0x7f0a0307;
	public static final int view05f8 = 0x7f0a05f8;
	public static final int view0309 = 0x7f0a0309;
	public static final int view05f9 = 0x7f0a05f9;
	public static final int view0321 = 0x7f0a0321;
	public static final int view062f = 0x7f0a062f;
	public static final int view032f = 0x7f0a032f;
	public static final int view0632 = 0x7f0a0632;
	public static final int view0341 = 0x7f0a0341;
	public static final int view0650 = 0x7f0a0650;
	public static final int view0345 = 0x7f0a0345;
	public static final int view0669 = 0x7f0a0669;
	public static final int view034c = 0x7f0a034c;
	public static final int view0683 = 0x7f0a0683;
	public static final int view0350 = 0x7f0a0350;
	public static final int view06cb = 0x7f0a06cb;
	public static final int view035b = 0x7f0a035b;
	public static final int view06d4 = 0x7f0a06d4;
	public static final int view0374 = 0x7f0a0374;
	public static final int view06d8 = 0x7f0a06d8;
	public static final int view0384 = 0x7f0a0384;
	public static final int view06db = 0x7f0a06db;
	public static final int view0386 = 0x7f0a0386;
	public static final int view06de = 0x7f0a06de;
	public static final int view0387 = 0x7f0a0387;
	public static final int view06eb = 0x7f0a06eb;
	public static final int view0389 = 0x7f0a0389;
	public static final int view06f0 = 0x7f0a06f0;
	public static final int view038b = 0x7f0a038b;
	public static final int view06f1 = 0x7f0a06f1;
	public static final int view0392 = 0x7f0a0392;
	public static final int view0700 = 0x7f0a0700;
	public static final int view03c5 = 0x7f0a03c5;
	public static final int view0705 = 0x7f0a0705;
	public static final int view03c6 = 0x7f0a03c6;
	public static final int view0724 = 0x7f0a0724;
	public static final int view0405 = 0x7f0a0405;
	public static final int view073c = 0x7f0a073c;
	public static final int view0416 = 0x7f0a0416;
	public static final int view073e = 0x7f0a073e;
	/**
	 * Entries below 0x0100 still use four hex digits in the name, so the suffix always lines up
	 * with the low 16 bits. For example, view0090 is 0x7f0a0090.
	 */
	public static final int view0090 = 0x7f0a0090;
	public static final int view041c = 0x7f0a041c;
	public static final int view073f = 0x7f0a073f;
	public static final int view00cc = 0x7f0a00cc;
	public static final int view047b = 0x7f0a047b;
	public static final int view0740 = 0x7f0a0740;
	public static final int view00d6 = 0x7f0a00d6;
	public static final int view0496 = 0x7f0a0496;
	public static final int view0764 = 0x7f0a0764;
	public static final int view00dc = 0x7f0a00dc;
	public static final int view049d = 0x7f0a049d;
	public static final int view076c = 0x7f0a076c;
	public static final int view00e8 = 0x7f0a00e8;
	public static final int view04ba = 0x7f0a04ba;
	public static final int view076f = 0x7f0a076f;
	public static final int view0108 = 0x7f0a0108;
	public static final int view04bb = 0x7f0a04bb;
	public static final int view0770 = 0x7f0a0770;
	public static final int view010b = 0x7f0a010b;
	public static final int view04bf = 0x7f0a04bf;
	public static final int view0771 = 0x7f0a0771;
	public static final int view011c = 0x7f0a011c;
	public static final int view04c4 = 0x7f0a04c4;
	public static final int view0772 = 0x7f0a0772;
	public static final int view012c = 0x7f0a012c;
	public static final int view04c5 = 0x7f0a04c5;
	public static final int view0777 = 0x7f0a0777;
	public static final int view013c = 0x7f0a013c;
	public static final int view04d2 = 0x7f0a04d2;
	public static final int view0778 = 0x7f0a0778;
	public static final int view013d = 0x7f0a013d;
	public static final int view04dc = 0x7f0a04dc;
	public static final int view0779 = 0x7f0a0779;
	public static final int view0146 = 0x7f0a0146;
	public static final int view04f7 = 0x7f0a04f7;
	public static final int view077a = 0x7f0a077a;
	public static final int view015b = 0x7f0a015b;
	public static final int view0502 = 0x7f0a0502;
	public static final int view078e = 0x7f0a078e;
	public static final int view0162 = 0x7f0a0162;
	public static final int view0503 = 0x7f0a0503;
	public static final int view078f = 0x7f0a078f;
	public static final int view0177 = 0x7f0a0177;
	public static final int view0516 = 0x7f0a0516;
	public static final int view0792 = 0x7f0a0792;
	public static final int view01a2 = 0x7f0a01a2;
	public static final int view051f = 0x7f0a051f;
	public static final int view07bd = 0x7f0a07bd;
	public static final int view01ba = 0x7f0a01ba;
	public static final int view053b = 0x7f0a053b;
	public static final int view07c8 = 0x7f0a07c8;
	public static final int view01bd = 0x7f0a01bd;
	public static final int view054d = 0x7f0a054d;
	public static final int view07d3 = 0x7f0a07d3;
	public static final int view01ef = 0x7f0a01ef;
	public static final int view0575 = 0x7f0a0575;
	public static final int view07e0 = 0x7f0a07e0;
	public static final int view0208 = 0x7f0a0208;
	public static final int view0576 = 0x7f0a0576;
	public static final int view081b = 0x7f0a081b;
	public static final int view0209 = 0x7f0a0209;
	public static final int view0577 = 0x7f0a0577;
	public static final int view0856 = 0x7f0a0856;
	public static final int view0227 = 0x7f0a0227;
	public static final int view0578 = 0x7f0a0578;
	public static final int view0878 = 0x7f0a0878;
	public static final int view0261 = 0x7f0a0261;
	public static final int view057b = 0x7f0a057b;
	public static final int view087a = 0x7f0a087a;
	public static final int view028c = 0x7f0a028c;
	public static final int view057c = 0x7f0a057c;
	public static final int view08b9 = 0x7f0a08b9;
	public static final int view02a3 = 0x7f0a02a3;
	public static final int view0594 = 0x7f0a0594;
	public static final int view08be = 0x7f0a08be;
	public static final int view02ab = 0x7f0a02ab;
	public static final int view0595 = 0x7f0a0595;
	public static final int view08bf = 0x7f0a08bf;

	/**
	 * The class holds only static constants, so an instance carries no state. Code that reads the
	 * IDs does not need this constructor.
	 */
	public ViewIds() {
	}
}
