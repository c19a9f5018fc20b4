/*
 * Gathers Android color resource IDs into static int constants so diagnosis test code can refer to
 * them through one class.
 */
package app.diagnosis.tests;

import com.alrelio.kaspersky.welratia.R;

// Resource identifiers, named after their entry index.
public final class ColorIds {
	/**
	 * These two are fixed integer literals, while every constant below copies its value from the
	 * matching R.color field.
	 */
	public static final int color0005 = 0x7f110005;
	public static final int color000c = 0x7f11000c;
	public static final int colorThumb = R.color.colorThumb;
	public static final int defaultStatusBar = R.color.defaultStatusBar;
	public static final int diagnosis_toolbar_bg = R.color.diagnosis_toolbar_bg;
	public static final int imageStatusBar = R.color.imageStatusBar;
	public static final int resultStatusBar = R.color.resultStatusBar;
	public static final int toolbar_text_color = R.color.toolbar_text_color;
	public static final int videoStatusBar = R.color.videoStatusBar;

	/**
	 * Public no-argument constructor with an empty body; all members are static, so an instance
	 * holds no state.
	 */
	public ColorIds() {
	}
}
