/*
 * Holds two color resource ids as compile-time int constants, nothing more.
 */
package app.res.ids;

/** Resource ids. */
public final class ColorIds {
    public static final int colorPrimary=0x7f0c0005;
    public static final int colorAccent=0x7f0c0008;
}
