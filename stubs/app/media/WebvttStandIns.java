package app.media;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.text.TextUtils;

/*
 * Stand-ins for ExoPlayer's WebVTT parts: the subtitle reader's interface, the charset of lines,
 * the malformed-input exception, the STYLE block and cue parsers, a parsed cue, the subtitle of all
 * cues and the consumer that receives them.
 */

/** Stands in for ExoPlayer's SubtitleParser. */
interface SubtitleReader {
    void parse(byte[] data, int offset, int length, CueConsumer output);
}

/** Stands in for ExoPlayer's Charsets: subtitle lines are UTF-8. */
final class TextCharsets {
    static final Charset LINE_CHARSET = StandardCharsets.UTF_8;
}

/** Stands in for ExoPlayer's ParserException for malformed content. */
final class MalformedDataException extends IOException {
    private MalformedDataException(String message, Throwable cause) {
        super(message, cause);
    }

    static MalformedDataException create(String message, Throwable cause) {
        return new MalformedDataException(message, cause);
    }
}

/** Stands in for ExoPlayer's WebvttCssParser: the rules of a STYLE block, one per closing brace. */
final class StyleBlockParser {
    List<String> parseBlock(ByteReader input) {
        StringBuilder block = new StringBuilder();
        String line;
        while (!TextUtils.isEmpty(line = input.readLine(TextCharsets.LINE_CHARSET))) {
            block.append(line).append('\n');
        }
        List<String> rules = new ArrayList<>();
        for (String rule : block.toString().split("}")) {
            if (!rule.trim().isEmpty()) {
                rules.add(rule.trim() + " }");
            }
        }
        return rules;
    }
}

/** Stands in for ExoPlayer's WebvttCueParser: a timing line "start --> end [settings]" and the text lines after it. */
final class CueParser {
    static final Pattern CUE_HEADER = Pattern.compile("^(\\S+)[ \\t]+-->[ \\t]+(\\S+)(.*)$");

    /** Null when a time is not of the form [hh:]mm:ss.ttt. */
    static CueInfo parseCue(String id, Matcher timing, ByteReader input, List<String> styles) {
        long start;
        long end;
        try {
            start = parseTimeUs(timing.group(1));
            end = parseTimeUs(timing.group(2));
        } catch (NumberFormatException e) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        String line;
        while (!TextUtils.isEmpty(line = input.readLine(TextCharsets.LINE_CHARSET))) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(line.trim());
        }
        // Unlike ExoPlayer, this ignores the cue settings after the end time (group 3) and parses
        // no markup in the text, so each line is kept only trimmed.
        return new CueInfo(id, start, end, text.toString(), new ArrayList<>(styles));
    }

    private static long parseTimeUs(String time) {
        String[] parts = time.split("\\.", 2);
        // ExoPlayer's timestamp parsing accepts a missing fraction or one of any length, but here
        // a time such as 00:01.5 is rejected.
        if (parts.length != 2 || parts[1].length() != 3) {
            throw new NumberFormatException(time);
        }
        long seconds = 0;
        for (String part : parts[0].split(":")) {
            seconds = seconds * 60 + Long.parseLong(part);
        }
        return (seconds * 1000 + Long.parseLong(parts[1])) * 1000;
    }
}
