/*
 * Process-wide static state for drawing a clock. It holds images for the background and hands,
 * text paints, hand and text positions, hand indexes, placement flags, a calendar and four text
 * layouts. Nothing here computes values; other code assigns the fields and reads them back.
 */
package widgetui;

import android.graphics.Bitmap;
import android.text.DynamicLayout;
import android.text.TextPaint;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetState {
    public static final WidgetState instance = null;
    public static Bitmap backgroundBitmap;
    public static Bitmap hourBitmap;
    /**
     * The two paints exist from class load; bitmaps, layouts and the calendar start null, and
     * numbers and flags start at zero or false until assigned.
     */
    public static TextPaint hourPaint = new TextPaint();
    public static float hourHandX;
    public static float hourHandY;
    public static float minuteHandX;
    public static float minuteHandY;
    public static float secondHandX;
    public static float secondHandY;
    public static int hourIndex;
    public static int minuteIndex;
    public static int secondIndex;
    public static TextPaint minutePaint = new TextPaint();
    public static Bitmap minuteBitmap;
    public static Bitmap secondBitmap;
    public static int dateOffset;
    public static int dateX;
    public static int dateY;
    public static int bottomX;
    public static int bottomY;
    public static boolean isBottom;
    public static boolean isLeft;
    public static int minuteX;
    public static int minuteY;
    public static Calendar calendar;
    public static DynamicLayout bottomLayout;
    public static DynamicLayout dateLayout;
    public static DynamicLayout hourLayout;
    public static DynamicLayout minLayout;

    /**
     * Returns bottomLayout once it is set; before that it throws
     * UninitializedPropertyAccessException naming dynamicLayout_bottom, so the throw null line is
     * never reached.
     */
    public static final DynamicLayout getBottomLayout() {
        DynamicLayout dynamicLayout_bottom = bottomLayout;
        if (dynamicLayout_bottom != null) {
            return dynamicLayout_bottom;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dynamicLayout_bottom");
        throw null;
    }

    /**
     * Same assigned-or-throw rule for dateLayout, reported as dynamicLayout_date.
     */
    public static final DynamicLayout getDateLayout() {
        DynamicLayout dynamicLayout_date = dateLayout;
        if (dynamicLayout_date != null) {
            return dynamicLayout_date;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dynamicLayout_date");
        throw null;
    }

    /**
     * Same assigned-or-throw rule for hourLayout, reported as dynamicLayout_hour.
     */
    public static final DynamicLayout getHourLayout() {
        DynamicLayout dynamicLayout_hour = hourLayout;
        if (dynamicLayout_hour != null) {
            return dynamicLayout_hour;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dynamicLayout_hour");
        throw null;
    }

    /**
     * Same assigned-or-throw rule for minLayout, reported as dynamicLayout_min.
     */
    public static final DynamicLayout getMinLayout() {
        DynamicLayout dynamicLayout_min = minLayout;
        if (dynamicLayout_min != null) {
            return dynamicLayout_min;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dynamicLayout_min");
        throw null;
    }

    /**
     * Same rule for calendar, though the error names mCalendar; the returned Calendar is the
     * shared instance, so changing it affects every reader.
     */
    public static final Calendar getCalendar() {
        Calendar currentCalendar = calendar;
        if (currentCalendar != null) {
            return currentCalendar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mCalendar");
        throw null;
    }
}
