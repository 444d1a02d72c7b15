/*
 * Holds the one menu resource id as a compile-time int constant.
 */
package app.res.ids;

/** Resource ids. */
public final class MenuIds {
    public static final int menuMain=0x7f090002;
}
