/*
 * Holds two dimension resource ids as compile-time int constants, nothing more.
 */
package app.res.ids;

/** Resource ids. */
public final class DimenIds {
    public static final int dimenSmall=0x7f0d00de;
    public static final int dimenLarge=0x7f0d00e3;
}
