/*
 * Holds two public static int arrays of attribute ids, kept as shared constants.
 */
package com.evvimex.launcher;

public final class AttrIds {
    public static final int[] attrIds = {2130771968, 2130771969, 2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
    public static final int[] androidAttrIds = {16842828};
}
