/*
 * Holds four attribute resource ids as plain int constants, with no behavior at all.
 */
package app.res.ids;

/** Resource ids. */
public final class AttrIds {
    public static final int attrBase=0x7f040000;
    public static final int attrEnd=0x7f040001;
    public static final int attrBegin=0x7f040005;
    public static final int attrCount=0x7f040007;
}
