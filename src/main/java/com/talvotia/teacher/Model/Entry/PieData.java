/*
 * One pie slice: its name, value and color, plus percent and angle fields.
 */
package com.talvotia.teacher.Model.Entry;

public class PieData {
    public String name = "";
    public int value;
    public int color;

    public float percent;
    public float angle;

}
