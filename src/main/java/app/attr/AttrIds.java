/*
 * Holds a one-element array of attribute ids, filled once when the class is initialized.
 */
package app.attr;

public final class AttrIds {

    public static final int[] styleableIds;

    static {
        int[] ids = new int[1];
        ids[0] = 2130969060;
        styleableIds = ids;
    }

}
