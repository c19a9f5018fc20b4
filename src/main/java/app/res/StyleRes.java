/*
 * Four style id constants; javac inlines them, so edits need callers recompiled.
 */
package app.res;

/** Style resource ids. */
public final class StyleRes {

  public static final int titleStyle = 2131951635;

  public static final int bodyStyle = 2131952331;

  public static final int captionStyle = 2131952343;

  public static final int buttonStyle = 2131952344;
}
