/*
 * Holds the one layout resource id as a compile-time int constant.
 */
package app.res.ids;

/** Resource ids. */
public final class LayoutIds {
    public static final int layoutMain=0x7f050003;
}
