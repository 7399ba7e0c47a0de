/*
 * An immutable, serializable value, so it can go into an Intent or Bundle as a Serializable extra.
 * Every field is final and set once by the constructor.
 */
package model;

import java.io.Serializable;

/**
 * An analog widget face: the asset paths of its background and hands, and each hand's pivot
 * offset from the bottom of its image, in 1024-unit design pixels.
 */
public final class AnalogClockModel implements Serializable {
    public final String backgroundPath;
    public final String hourPath;
    public final int hourOffset;
    public final String minutePath;
    public final int minuteOffset;
    public final String secondPath;
    public final int secondOffset;

    /**
     * Arguments are stored as given, with no checks. Paths may be null and offsets may be any int,
     * including negative ones.
     */
    public AnalogClockModel(String backgroundPath, String hourPath, int hourOffset, String minutePath,
                            int minuteOffset, String secondPath, int secondOffset) {
        this.backgroundPath = backgroundPath;
        this.hourPath = hourPath;
        this.hourOffset = hourOffset;
        this.minutePath = minutePath;
        this.minuteOffset = minuteOffset;
        this.secondPath = secondPath;
        this.secondOffset = secondOffset;
    }
}
