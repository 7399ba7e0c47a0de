/*
 * setFace, setAnalogFace and setDigitalFace load a face's bitmaps or font into fields, switch on
 * one of the analog and digital flags and ask for a redraw. onDraw then picks the surface and face
 * size, centres a square face and scales design pixels to it. After each draw made while attached
 * to a window, it schedules the next one a second later, so the face keeps time without a timer.
 */
package valdevo.japanesechinesedragonwatchfaces.firedragonwatchfaces.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import widgetui.WidgetHelper;

/**
 * Draws a dragon watch face from its asset folder: an analog face (background, complication and
 * the three hands turned to the time) or a digital face (background, time and date in the face's
 * font and colour). Positions, text sizes and hand images are in 1024-unit design pixels, scaled
 * to the face size: the view's shorter side inside a layout, or the size given by setSize and the
 * setXxxWatch calls when a wallpaper draws it on its own canvas.
 */
public class DargonWatchView extends View {
    /**
     * Starts true; setDigitalFace overwrites it, while setFace and setDigitalWatch pass the
     * current value back in and so keep it.
     */
    public boolean is24Hour = true;

    /**
     * Both flags stay false until a face is set, and onDraw draws nothing until then; each face
     * setter turns one on and the other off.
     */
    private boolean analog;
    private Bitmap background;
    private Bitmap complication;
    private Bitmap hourHand;
    private Bitmap minuteHand;
    private Bitmap secondHand;
    private int hourOffset;
    private int minuteOffset;
    private int secondOffset;

    private boolean digital;
    private final Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float hourX;
    private float hourY;
    private float minuteX;
    private float minuteY;
    private float dateX;
    private float dateY;
    private int timeSize;
    private int dateSize;
    private boolean isBottom;

    /**
     * Zero until setSize is called; onDraw then falls back to the view's own size.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    private int faceSize;

    public DargonWatchView(Context context) {
        super(context);
    }

    public DargonWatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The surface that the face is centred on and the face's size, for drawing outside a layout.
     */
    public void setSize(int width, int height, int watchSize) {
        surfaceWidth = width;
        surfaceHeight = height;
        faceSize = watchSize;
    }

    /**
     * Shows an analog face. Each offset is the distance in design pixels from the bottom of its
     * hand image to the point that turns on the dial's centre.
     */
    public void setAnalogFace(String backgroundPath, String hourPath, String minutePath, String secondPath,
                              String complicationPath, int hourOffset, int minuteOffset, int secondOffset,
                              int topLeft, int topRight, int bottomLeft, int bottomRight, String color,
                              boolean isPreview) {
        // onDraw and drawHand skip any of these bitmaps that is null.
        WidgetHelper helper = WidgetHelper.instance;
        background = helper.loadBitmap(getContext(), backgroundPath);
        hourHand = helper.loadBitmap(getContext(), hourPath);
        minuteHand = helper.loadBitmap(getContext(), minutePath);
        secondHand = helper.loadBitmap(getContext(), secondPath);
        complication = helper.loadBitmap(getContext(), complicationPath);
        this.hourOffset = hourOffset;
        this.minuteOffset = minuteOffset;
        this.secondOffset = secondOffset;
        analog = true;
        digital = false;
        invalidate();
    }

    public void setAnalogWatch(String backgroundPath, String hourPath, String minutePath, String secondPath,
                               String complicationPath, int hourOffset, int minuteOffset, int secondOffset,
                               String color, int faceSize, int surfaceWidth, int surfaceHeight) {
        setAnalogFace(backgroundPath, hourPath, minutePath, secondPath, complicationPath, hourOffset,
                minuteOffset, secondOffset, 1, 1, 1, 1, color, false);
        // setSize does not invalidate; the redraw asked for by setAnalogFace runs after this
        // method returns, so it already sees the new size.
        setSize(surfaceWidth, surfaceHeight, faceSize);
    }

    /**
     * Shows a digital face. With isBottom the time is one line "HH:mm" at (x1, y1) and the date is
     * centred; otherwise the hour is at (x1, y1), the minutes at (x2, y2) and the date at (x3, y3).
     * Each point is the top left of its text's box; timeSize and dateSize are the text sizes.
     */
    public void setDigitalFace(String backgroundPath, String fontPath, float complicationY, float x1, float y1,
                               float x2, float y2, float x3, float y3, int timeSize, int dateSize, int leftComplication,
                               int rightComplication, String color, boolean isBottom, boolean is24Hour,
                               boolean isLeft, boolean isPreview) {
        background = WidgetHelper.instance.loadBitmap(getContext(), backgroundPath);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontPath);
        timePaint.setTypeface(typeface);
        datePaint.setTypeface(typeface);
        // Color.parseColor throws IllegalArgumentException for a colour string it does not
        // recognise.
        timePaint.setColor(Color.parseColor(color));
        datePaint.setColor(Color.parseColor(color));
        hourX = x1;
        hourY = y1;
        minuteX = x2;
        minuteY = y2;
        dateX = x3;
        dateY = y3;
        this.timeSize = timeSize;
        this.dateSize = dateSize;
        this.isBottom = isBottom;
        this.is24Hour = is24Hour;
        digital = true;
        analog = false;
        invalidate();
    }

    public void setDigitalWatch(String backgroundPath, String fontPath, Float complicationY, Float x1, Float y1,
                                Float x2, Float y2, Float x3, Float y3, int timeSize, int dateSize, String color,
                                boolean isBottom, int faceSize, int surfaceWidth, int surfaceHeight) {
        // The boxed Float arguments are unboxed here, so a null one throws NullPointerException;
        // the current is24Hour is passed back unchanged.
        setDigitalFace(backgroundPath, fontPath, complicationY, x1, y1, x2, y2, x3, y3, timeSize, dateSize, 1, 1, color,
                isBottom, is24Hour, false, false);
        setSize(surfaceWidth, surfaceHeight, faceSize);
    }

    /**
     * Shows the face of an asset folder, analog or digital as its path says, with the values of its
     * dragon_data.json; a digital face keeps the current is24Hour.
     */
    public void setFace(String folder) {
        JSONObject data = WidgetHelper.instance.readJsonAsset(folder + "/dragon_data.json", getContext());
        try {
            // The check on the start of the path is case-sensitive: a folder named "Analog2" draws
            // analog, and any name not starting with "Analog" draws digital.
            if (folder.startsWith("Analog")) {
                setAnalogFace(folder + "/dragon_bg.webp", folder + "/dragon_hour.webp", folder + "/dragon_minute.webp",
                        folder + "/dragon_second.webp", folder + "/dragon_complication.webp", data.getInt("hour"),
                        data.getInt("minute"), data.getInt("second"), 1, 1, 1, 1, data.getString("color"), true);
            } else {
                setDigitalFace(folder + "/dragon_bg.webp", folder + "/dragon_myttf.ttf", (float) data.getDouble("com_y1"),
                        (float) data.getDouble("x1"), (float) data.getDouble("y1"), (float) data.getDouble("x2"),
                        (float) data.getDouble("y2"), (float) data.getDouble("x3"), (float) data.getDouble("y3"),
                        data.getInt("time"), data.getInt("date"), 1, 1, data.getString("color"),
                        data.getBoolean("is_bottom"), is24Hour, data.getBoolean("is_left"), true);
            }
        } catch (JSONException e) {
            // A missing key or a value of the wrong type becomes an unchecked exception naming the
            // folder, so callers need no catch.
            throw new IllegalArgumentException(folder + " has no complete dragon_data.json", e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Width and height come first from setSize, then from the view, then from the canvas, so a
        // view that was never laid out can still draw on a canvas it is given.
        int width = surfaceWidth > 0 ? surfaceWidth : getWidth() > 0 ? getWidth() : canvas.getWidth();
        int height = surfaceHeight > 0 ? surfaceHeight : getHeight() > 0 ? getHeight() : canvas.getHeight();
        // On a 1080x2340 surface with faceSize 0, the face is 1080 square, and the translate below
        // moves it down by (2340 - 1080) / 2 = 630.
        float size = faceSize > 0 ? faceSize : Math.min(width, height);
        if (size <= 0 || !(analog || digital)) {
            return;
        }
        canvas.save();
        canvas.translate((width - size) / 2f, (height - size) / 2f);
        // Design space is 1024 units wide: at size 512 the scale is 0.5, so an x of 200 draws at
        // 100.
        float scale = size / 1024f;
        if (background != null) {
            canvas.drawBitmap(background, null, new RectF(0, 0, size, size), null);
        }
        Calendar now = Calendar.getInstance();
        if (analog) {
            if (complication != null) {
                canvas.drawBitmap(complication, null, new RectF(0, 0, size, size), null);
            }
            float minute = now.get(Calendar.MINUTE);
            // The hour hand turns 30 degrees an hour plus half a degree a minute: at 3:30 it is 3
            // * 30 + 30 / 2 = 105 degrees. HOUR runs 0 to 11, so noon and midnight both give 0.
            drawHand(canvas, hourHand, hourOffset, now.get(Calendar.HOUR) * 30 + minute / 2f, size, scale);
            drawHand(canvas, minuteHand, minuteOffset, minute * 6, size, scale);
            // Milliseconds add a fraction of a second, so at 15.5 s the angle is 93 degrees;
            // frames come a second apart, so the hand still moves 6 degrees per frame.
            drawHand(canvas, secondHand, secondOffset,
                    (now.get(Calendar.SECOND) + now.get(Calendar.MILLISECOND) / 1000f) * 6, size, scale);
        } else {
            timePaint.setTextSize(timeSize * scale);
            datePaint.setTextSize(dateSize * scale);
            String hours = is24Hour ? "HH" : "hh";
            if (isBottom) {
                // The placeholders centre the text in the box of "00:00" or "00", so digits of
                // unequal width do not shift the time.
                drawText(canvas, format(hours + ":mm", now), "00:00", timePaint, hourX * scale, hourY * scale);
            } else {
                drawText(canvas, format(hours, now), "00", timePaint, hourX * scale, hourY * scale);
                drawText(canvas, format("mm", now), "00", timePaint, minuteX * scale, minuteY * scale);
            }
            String date = format("MMM,EE dd", now);
            // With isBottom the date is centred across the face and dateX is not read; dateY still
            // sets its height.
            float left = isBottom ? (size - datePaint.measureText(date)) / 2 : dateX * scale;
            drawText(canvas, date, date, datePaint, left, dateY * scale);
        }
        canvas.restore();
        // A view drawn on another canvas while detached schedules no next frame.
        if (isAttachedToWindow()) {
            postInvalidateDelayed(1000);
        }
    }

    /**
     * The hand image is drawn upright, pointing to 12 and centred on the dial's vertical axis,
     * then rotated clockwise about the centre. Its bottom sits offset design pixels below the
     * centre: a 600-pixel image with offset 100 at scale 0.5 is 300 tall and reaches 50 below the
     * centre.
     */
    private void drawHand(Canvas canvas, Bitmap hand, int offset, float degrees, float size, float scale) {
        if (hand == null) {
            return;
        }
        float handWidth = hand.getWidth() * scale;
        float handHeight = hand.getHeight() * scale;
        float centre = size / 2;
        canvas.save();
        canvas.rotate(degrees, centre, centre);
        float top = centre - handHeight + offset * scale;
        canvas.drawBitmap(hand, null, new RectF(centre - handWidth / 2, top, centre + handWidth / 2, top + handHeight), null);
        canvas.restore();
    }

    /**
     * Draws text centred in the box that the placeholder text would take with its top left at (x, y).
     */
    private void drawText(Canvas canvas, String text, String placeholder, Paint paint, float x, float y) {
        // The placeholder's width is the width of the box, and the spare space is split evenly on
        // both sides: with a 100-wide box and 80-wide text, the text starts at x + 10.
        float left = x + (paint.measureText(placeholder) - paint.measureText(text)) / 2;
        // ascent is negative, so subtracting it puts the baseline below y and the top of the text
        // at y.
        canvas.drawText(text, left, y - paint.ascent(), paint);
    }

    private static String format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
