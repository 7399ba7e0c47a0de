/*
 * Covers several media helpers: the WebVTT reader run through LegacyAdapter, the variable-length
 * integer reader, the two SortingComparator orders, and parcelling of InternalFrame. The parse
 * helper places two junk bytes before the text and passes offset 2 with the shortened length, so
 * the reader has to honor the given range instead of starting at index zero. Each test builds its
 * own fresh inputs and objects.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaPartsTest {
    private static CueConsumer parse(String vtt) {
        // The "xx" prefix is skipped through the offset and length arguments below.
        byte[] bytes = ("xx" + vtt).getBytes(StandardCharsets.UTF_8);
        CueConsumer output = new CueConsumer();
        new LegacyAdapter(1).parse(bytes, 2, bytes.length - 2, output);
        return output;
    }

    @Test
    public void webVttReaderReadsCuesAndRejectsBadFiles() {
        // The header line may carry extra text, and NOTE blocks and STYLE blocks are not cues, so
        // only the two timed blocks become cues.
        List<CueInfo> cues = parse("WEBVTT dragon faces\nKind: captions\n\nNOTE a comment\nover two lines\n\nSTYLE\n::cue { color: red }\n\n"
                + "intro\n00:01.500 --> 00:02.000 align:start\nHello\ndragon\n\n01:00:00.000 --> 01:00:01.250\nBye\n").cues;
        assertEquals(2, cues.size());
        assertEquals("intro", cues.get(0).id);
        // 00:01.500 is 1.5 s, which is 1,500,000 microseconds.
        assertEquals(1_500_000L, cues.get(0).startTimeUs);
        assertEquals(2_000_000L, cues.get(0).endTimeUs);
        assertEquals("Hello\ndragon", cues.get(0).text);
        // The STYLE block from before the cues is attached to the cue.
        assertEquals(List.of("::cue { color: red }"), cues.get(0).styles);
        // The second cue has no line before its timing, so its id is null.
        assertNull(cues.get(1).id);
        // 01:00:01.250 is 3600 + 1.25 = 3601.25 s, which is 3,601,250,000 microseconds, and shows
        // that the hours field is read.
        assertEquals(3_601_250_000L, cues.get(1).endTimeUs);
        assertEquals("Bye", cues.get(1).text);

        IllegalArgumentException noHeader = assertThrows(IllegalArgumentException.class, () -> parse("WEBVTX\n\n00:01.000 --> 00:02.000\nHi\n"));
        // A wrong header is reported with the expected and the actual text.
        assertTrue(noHeader.getMessage(), noHeader.getMessage().contains("Expected WEBVTT. Got WEBVTX"));
        // A STYLE block placed after a cue makes the file invalid.
        assertThrows(IllegalArgumentException.class, () -> parse("WEBVTT\n\n00:01.000 --> 00:02.000\nHi\n\nSTYLE\n::cue { color: red }\n"));
    }

    @Test
    public void varIntReaderReadsTheMarkedLength() {
        VarIntExtractor reader = new VarIntExtractor();
        assertEquals(258L, reader.readVarInt(new DefaultMediaInput(new byte[] {0x41, 0x02})));
        // position builds up across calls; this read consumed two bytes.
        assertEquals(2, reader.position);
        // A zero lead byte gives Long.MIN_VALUE and consumes nothing, so position stays at 2.
        assertEquals(Long.MIN_VALUE, reader.readVarInt(new DefaultMediaInput(new byte[] {0x00})));
        assertEquals(2, reader.position);
        assertEquals(0x123456789ABCDEL, reader.readVarInt(new DefaultMediaInput(
                new byte[] {0x01, 0x12, 0x34, 0x56, 0x78, (byte) 0x9A, (byte) 0xBC, (byte) 0xDE})));
        // The eight-byte value moves position from 2 to 10.
        assertEquals(10, reader.position);
    }

    @Test
    public void comparatorsOrderByTimeAndByPositionThenLargerArea() {
        List<TimedItem> items = new ArrayList<>(Arrays.asList(new TimedItem(30), new TimedItem(10), new TimedItem(20)));
        // Without an owner the comparator sorts by time, ascending.
        items.sort(new SortingComparator());
        assertEquals(10, items.get(0).time);
        assertEquals(30, items.get(2).time);

        Bounds lower = new Bounds(0, 50, 10, 60);
        Bounds right = new Bounds(40, 10, 50, 20);
        Bounds small = new Bounds(0, 10, 5, 15);
        Bounds large = new Bounds(0, 10, 30, 40);
        List<Bounds> boxes = new ArrayList<>(Arrays.asList(lower, right, small, large));
        boxes.sort(new SortingComparator(new BoundsOwner()));
        // With an owner, boxes sort by the second coordinate, then the first, then larger area
        // first; large and small tie on (0, 10), right follows at (40, 10) and lower at (0, 50)
        // comes last.
        assertEquals(Arrays.asList(large, small, right, lower), boxes);
    }

    @Test
    public void internalFrameSurvivesAParcel() {
        // A null third field must survive the parcel round trip as well.
        InternalFrame frame = new InternalFrame("com.apple.iTunes", "iTunNORM", null);
        Parcel parcel = Parcel.obtain();
        frame.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        InternalFrame copy = InternalFrame.CREATOR.createFromParcel(parcel);
        assertEquals(frame, copy);
        assertEquals(frame.hashCode(), copy.hashCode());
        // toString prints the frame id "----" followed by domain and description.
        assertEquals("----: domain=com.apple.iTunes, description=iTunNORM", copy.toString());
    }
}
