package app.diagnosis.tests;

// Resource identifiers, named after their entry index.
public final class StringIds {
	/**
	 * Values use the layout 0xPPTTEEEE with package byte 0x7f and type byte 0x12, and the
	 * four-digit suffix of each name equals the entry index. For example, string04a5 is
	 * 0x7f1204a5, which is entry 0x04a5 of type 0x12. Because the type byte differs, a value from
	 * this class never equals one from ViewIds or ColorIds, even when the suffixes match. That
	 * means an ID passed to the wrong kind of lookup cannot silently hit a resource of the
	 * intended type.
	 */
	public static final int string04a5 = 0x7f1204a5;
	public static final int string0500 = 0x7f120500;
	public static final int string056c = 0x7f12056c;
	public static final int string05d0 = 0x7f1205d0;
	public static final int string04a6 = 0x7f1204a6;
	public static final int string0501 = 0x7f120501;
	public static final int string056f = 0x7f12056f;
	public static final int string05d2 = 0x7f1205d2;
	public static final int string04a7 = 0x7f1204a7;
	public static final int string0504 = 0x7f120504;
	public static final int string0570 = 0x7f120570;
	public static final int string05d5 = 0x7f1205d5;
	public static final int string04a8 = 0x7f1204a8;
	public static final int string0505 = 0x7f120505;
	public static final int string0571 = 0x7f120571;
	public static final int string05d7 = 0x7f1205d7;
	public static final int string04a9 = 0x7f1204a9;
	public static final int string0507 = 0x7f120507;
	public static final int string0572 = 0x7f120572;
	public static final int string05de = 0x7f1205de;
	public static final int string04aa = 0x7f1204aa;
	public static final int string0508 = 0x7f120508;
	public static final int string0574 = 0x7f120574;
	public static final int string05e0 = 0x7f1205e0;
	public static final int string04ab = 0x7f1204ab;
	public static final int string0509 = 0x7f120509;
	public static final int string0576 = 0x7f120576;
	public static final int string05e8 = 0x7f1205e8;
	public static final int string04af = 0x7f1204af;
	public static final int string050a = 0x7f12050a;
	public static final int string0578 = 0x7f120578;
	public static final int string05e9 = 0x7f1205e9;
	public static final int string04b0 = 0x7f1204b0;
	public static final int string050d = 0x7f12050d;
	public static final int string057c = 0x7f12057c;
	public static final int string05ea = 0x7f1205ea;
	public static final int string04b4 = 0x7f1204b4;
	public static final int string050e = 0x7f12050e;
	public static final int string057d = 0x7f12057d;
	public static final int string05ed = 0x7f1205ed;
	public static final int string04b5 = 0x7f1204b5;
	public static final int string050f = 0x7f12050f;
	public static final int string057e = 0x7f12057e;
	public static final int string05ef = 0x7f1205ef;
	public static final int string04b7 = 0x7f1204b7;
	public static final int string0510 = 0x7f120510;
	public static final int string0581 = 0x7f120581;
	public static final int string05f1 = 0x7f1205f1;
	public static final int string04b9 = 0x7f1204b9;
	public static final int string0511 = 0x7f120511;
	public static final int string0583 = 0x7f120583;
	public static final int string05f2 = 0x7f1205f2;
	public static final int string04ba = 0x7f1204ba;
	public static final int string0512 = 0x7f120512;
	public static final int string0584 = 0x7f120584;
	public static final int string05f3 = 0x7f1205f3;
	public static final int string04bb = 0x7f1204bb;
	public static final int string0513 = 0x7f120513;
	public static final int string0585 = 0x7f120585;
	public static final int string05f5 = 0x7f1205f5;
	public static final int string04be = 0x7f1204be;
	public static final int string0514 = 0x7f120514;
	public static final int string0586 = 0x7f120586;
	public static final int string05f6 = 0x7f1205f6;
	public static final int string04bf = 0x7f1204bf;
	public static final int string0515 = 0x7f120515;
	public static final int string0587 = 0x7f120587;
	public static final int string05f8 = 0x7f1205f8;
	public static final int string04c1 = 0x7f1204c1;
	public static final int string0516 = 0x7f120516;
	public static final int string0589 = 0x7f120589;
	public static final int string05f9 = 0x7f1205f9;
	public static final int string04c2 = 0x7f1204c2;
	public static final int string0517 = 0x7f120517;
	public static final int string0591 = 0x7f120591;
	public static final int string05fa = 0x7f1205fa;
	public static final int string04c3 = 0x7f1204c3;
	public static final int string0518 = 0x7f120518;
	public static final int string0592 = 0x7f120592;
	public static final int string05fb = 0x7f1205fb;
	public static final int string04c4 = 0x7f1204c4;
	public static final int string051a = 0x7f12051a;
	public static final int string0596 = 0x7f120596;
	public static final int string05fc = 0x7f1205fc;
	public static final int string04c7 = 0x7f1204c7;
	public static final int string051b = 0x7f12051b;
	public static final int string0597 = 0x7f120597;
	public static final int string0607 = 0x7f120607;
	public static final int string04c8 = 0x7f1204c8;
	public static final int string051c = 0x7f12051c;
	public static final int string0598 = 0x7f120598;
	public static final int string0608 = 0x7f120608;
	public static final int string04c9 = 0x7f1204c9;
	public static final int string051f = 0x7f12051f;
	public static final int string0599 = 0x7f120599;
	public static final int string060c = 0x7f12060c;
	public static final int string04cb = 0x7f1204cb;
	public static final int string0520 = 0x7f120520;
	public static final int string059a = 0x7f12059a;
	public static final int string060d = 0x7f12060d;
	public static final int string04ce = 0x7f1204ce;
	public static final int string0529 = 0x7f120529;
	public static final int string059c = 0x7f12059c;
	public static final int string0610 = 0x7f120610;
	/**
	 * The lowest indices here, such as 0x00af and 0x00b0, are still written with four hex digits.
	 * That keeps string00af equal to 0x7f1200af and keeps every name the same width.
	 */
	public static final int string00af = 0x7f1200af;
	public static final int string04cf = 0x7f1204cf;
	public static final int string052a = 0x7f12052a;
	public static final int string059d = 0x7f12059d;
	public static final int string0611 = 0x7f120611;
	public static final int string00b0 = 0x7f1200b0;
	public static final int string04d0 = 0x7f1204d0;
	public static final int string052b = 0x7f12052b;
	public static final int string059e = 0x7f12059e;
	public static final int string0612 = 0x7f120612;
	/**
	 * Indices in the 0x046f to 0x062a range are not contiguous; gaps such as 0x0470 to 0x0472 have
	 * no constant. A missing name only means that entry is not referenced through this class, not
	 * that the index is free.
	 */
	public static final int string046f = 0x7f12046f;
	public static final int string04d4 = 0x7f1204d4;
	public static final int string052e = 0x7f12052e;
	public static final int string05a2 = 0x7f1205a2;
	public static final int string0613 = 0x7f120613;
	public static final int string0473 = 0x7f120473;
	public static final int string04d8 = 0x7f1204d8;
	public static final int string0537 = 0x7f120537;
	public static final int string05a3 = 0x7f1205a3;
	public static final int string0614 = 0x7f120614;
	public static final int string0474 = 0x7f120474;
	public static final int string04d9 = 0x7f1204d9;
	public static final int string053a = 0x7f12053a;
	public static final int string05a9 = 0x7f1205a9;
	public static final int string0615 = 0x7f120615;
	public static final int string0475 = 0x7f120475;
	public static final int string04da = 0x7f1204da;
	public static final int string053e = 0x7f12053e;
	public static final int string05b6 = 0x7f1205b6;
	public static final int string0616 = 0x7f120616;
	public static final int string0476 = 0x7f120476;
	public static final int string04db = 0x7f1204db;
	public static final int string053f = 0x7f12053f;
	public static final int string05b7 = 0x7f1205b7;
	public static final int string0617 = 0x7f120617;
	public static final int string0479 = 0x7f120479;
	public static final int string04dd = 0x7f1204dd;
	public static final int string0541 = 0x7f120541;
	public static final int string05ba = 0x7f1205ba;
	public static final int string0618 = 0x7f120618;
	public static final int string047c = 0x7f12047c;
	public static final int string04de = 0x7f1204de;
	public static final int string0545 = 0x7f120545;
	public static final int string05bb = 0x7f1205bb;
	public static final int string061b = 0x7f12061b;
	public static final int string047d = 0x7f12047d;
	public static final int string04df = 0x7f1204df;
	public static final int string0548 = 0x7f120548;
	public static final int string05bc = 0x7f1205bc;
	public static final int string061c = 0x7f12061c;
	public static final int string047e = 0x7f12047e;
	public static final int string04e0 = 0x7f1204e0;
	public static final int string054f = 0x7f12054f;
	public static final int string05bd = 0x7f1205bd;
	public static final int string061d = 0x7f12061d;
	public static final int string0481 = 0x7f120481;
	public static final int string04e1 = 0x7f1204e1;
	public static final int string0550 = 0x7f120550;
	public static final int string05be = 0x7f1205be;
	public static final int string061e = 0x7f12061e;
	public static final int string0482 = 0x7f120482;
	public static final int string04e2 = 0x7f1204e2;
	public static final int string0551 = 0x7f120551;
	public static final int string05bf = 0x7f1205bf;
	public static final int string061f = 0x7f12061f;
	public static final int string048d = 0x7f12048d;
	public static final int string04e3 = 0x7f1204e3;
	public static final int string0553 = 0x7f120553;
	public static final int string05c0 = 0x7f1205c0;
	public static final int string0620 = 0x7f120620;
	public static final int string048e = 0x7f12048e;
	public static final int string04e4 = 0x7f1204e4;
	public static final int string0554 = 0x7f120554;
	public static final int string05c1 = 0x7f1205c1;
	public static final int string0621 = 0x7f120621;
	public static final int string048f = 0x7f12048f;
	public static final int string04e5 = 0x7f1204e5;
	public static final int string0556 = 0x7f120556;
	public static final int string05c2 = 0x7f1205c2;
	public static final int string0622 = 0x7f120622;
	public static final int string0491 = 0x7f120491;
	public static final int string04e6 = 0x7f1204e6;
	public static final int string0558 = 0x7f120558;
	public static final int string05c3 = 0x7f1205c3;
	public static final int string0624 = 0x7f120624;
	public static final int string0492 = 0x7f120492;
	public static final int string04e7 = 0x7f1204e7;
	public static final int string055b = 0x7f12055b;
	public static final int string05c4 = 0x7f1205c4;
	public static final int string0625 = 0x7f120625;
	public static final int string0493 = 0x7f120493;
	public static final int string04ea = 0x7f1204ea;
	public static final int string055d = 0x7f12055d;
	public static final int string05c5 = 0x7f1205c5;
	public static final int string0626 = 0x7f120626;
	public static final int string0494 = 0x7f120494;
	public static final int string04ef = 0x7f1204ef;
	public static final int string055e = 0x7f12055e;
	public static final int string05c6 = 0x7f1205c6;
	public static final int string0629 = 0x7f120629;
	public static final int string0495 = 0x7f120495;
	public static final int string04f0 = 0x7f1204f0;
	public static final int string0560 = 0x7f120560;
	public static final int string05c9 = 0x7f1205c9;
	public static final int string062a = 0x7f12062a;
	public static final int string0496 = 0x7f120496;
	public static final int string04f1 = 0x7f1204f1;
	public static final int string0561 = 0x7f120561;
	public static final int string05ca = 0x7f1205ca;
	public static final int string049d = 0x7f12049d;
	public static final int string04f2 = 0x7f1204f2;
	public static final int string0562 = 0x7f120562;
	public static final int string05cb = 0x7f1205cb;
	public static final int string04a0 = 0x7f1204a0;
	public static final int string04f3 = 0x7f1204f3;
	public static final int string0566 = 0x7f120566;
	public static final int string05cd = 0x7f1205cd;
	public static final int string04a3 = 0x7f1204a3;
	public static final int string04fb = 0x7f1204fb;
	public static final int string056a = 0x7f12056a;
	public static final int string05ce = 0x7f1205ce;
	public static final int string04a4 = 0x7f1204a4;
	public static final int string04fe = 0x7f1204fe;
	public static final int string056b = 0x7f12056b;
	public static final int string05cf = 0x7f1205cf;

	/**
	 * The class has only static members, so creating an instance gives no access to anything that
	 * the class name does not already provide.
	 */
	public StringIds() {
	}
}
