/*
 * An immutable, serializable value with all fields final and set once by the single constructor,
 * so it can travel as a Serializable extra.
 */
package model;

import java.io.Serializable;

/**
 * A digital widget face: its background and font assets, text sizes and the positions of the
 * hour, minutes and date in 1024-unit design pixels, the text colour and the layout flags.
 */
public final class DigitalClockModel implements Serializable {
    public final String backgroundPath;
    public final int timeSize;
    public final int dateSize;
    public final int hourX;
    public final int hourY;
    public final int minuteX;
    public final int minuteY;
    public final int dateX;
    public final int dateY;
    /**
     * Kept as a string; nothing here parses or checks it.
     */
    public final String textColor;
    public final boolean isBottom;
    public final boolean isLeft;
    public final String fontFile;

    /**
     * Thirteen positional arguments. Coordinates pair as (hourX, hourY), (minuteX, minuteY) and
     * (dateX, dateY), so two swapped ints still compile but misplace the text; the two booleans
     * can be swapped the same way.
     */
    public DigitalClockModel(String backgroundPath, int timeSize, int dateSize, int hourX, int hourY,
                             int minuteX, int minuteY, int dateX, int dateY, String textColor,
                             boolean isBottom, boolean isLeft, String fontFile) {
        this.backgroundPath = backgroundPath;
        this.timeSize = timeSize;
        this.dateSize = dateSize;
        this.hourX = hourX;
        this.hourY = hourY;
        this.minuteX = minuteX;
        this.minuteY = minuteY;
        this.dateX = dateX;
        this.dateY = dateY;
        this.textColor = textColor;
        this.isBottom = isBottom;
        this.isLeft = isLeft;
        this.fontFile = fontFile;
    }
}
