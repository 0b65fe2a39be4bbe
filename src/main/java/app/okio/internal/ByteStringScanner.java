/*
 * Reads a streams Buffer directly through its segments, each holding bytes from pos to limit and
 * linked by next in a ring that returns to head. Every walk here advances pos and, on reaching
 * limit, reloads pos, limit and data from the next segment. The helpers compare bytes across
 * segment borders, read a line while dropping its CRLF or LF ending, and match the start of the
 * buffer against an Options trie.
 */
package app.okio.internal;

import java.io.EOFException;

import kotlin.jvm.internal.Intrinsics;

import streams.Buffer;
import streams.Options;
import streams.Segment;

import text.Charsets;

public final class ByteStringScanner {

    /**
     * Index n holds the lowercase ASCII hex digit for value n, so index 10 gives 'a'.
     */
    public static final byte[] HEX_DIGIT_BYTES;

    /**
     * Compares bytes[1] up to bytesLimit, exclusive, with the data from segmentPos onward. A
     * bytesLimit of 1 or less returns true at once. The compared bytes must exist in the chain,
     * because a null next fails checkNotNull.
     */
    public static final boolean rangeEquals(Segment segment, int segmentPos, byte[] bytes,
            int bytesLimit) {
        int limit = segment.limit;
        byte[] data = segment.data;
        // Comparison starts at index 1 of bytes.
        for (int bytesOffset = 1; bytesOffset < bytesLimit; bytesOffset++) {
            if (segmentPos == limit) {
                segment = segment.next;
                Intrinsics.checkNotNull(segment);
                segmentPos = segment.pos;
                limit = segment.limit;
                data = segment.data;
            }
            if (data[segmentPos] != bytes[bytesOffset]) {
                return false;
            }
            segmentPos++;
        }
        return true;
    }

    /**
     * newline is the index of a line feed; the line before it is read and its ending consumed. For
     * "ab\r\n" with newline 3, "ab" is read and 2 bytes are skipped; for "ab\n" with newline 2,
     * "ab" is read and 1 byte is skipped.
     */
    public static final String readLineStripCr(Buffer buffer, long newline) throws EOFException {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        if (newline > 0) {
            long beforeNewline = newline - 1;
            if (buffer.getByte(beforeNewline) == 13) {
                String utf8 = buffer.readUtf8(beforeNewline);
                buffer.skip(2);
                return utf8;
            }
        }
        String line = buffer.readUtf8(newline);
        buffer.skip(1);
        return line;
    }

    /**
     * Returns the matched option index, -1 for no match, or -2 when selectTruncated is set and the
     * bytes ran out before the trie decided. A node is a count, then the option ending there (-1
     * if none). A negative count -n is followed by n scan bytes and one next step; a positive
     * count n is followed by n candidate bytes and n next steps. A step of 0 or more is a final
     * option, and a negative step is the negated position of the next node.
     */
    public static final int selectPrefix(Buffer buffer, Options options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        Segment head = buffer.head;
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        int pos = head.pos;
        int limit = head.limit;
        byte[] data = head.data;
        Segment segment = head;
        int prefixIndex = -1;
        int triePos = 0;
        navigate: while (true) {
            int[] trie = options.trie;
            int scanOrSelect = trie[triePos];
            int possiblePrefixIndex = trie[triePos + 1];
            int trieCursor = triePos + 2;
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            // null means the input wrapped back to head, so every buffered byte was used.
            if (segment == null) {
                break;
            }
            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Scan: every following trie entry has to match the next input byte.
                int trieLimit = -scanOrSelect + trieCursor;
                while (true) {
                    nextPos = pos + 1;
                    int currentByte = data[pos] & 0xff;
                    int nextTrieCursor = trieCursor + 1;
                    if (currentByte != trie[trieCursor]) {
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTrieCursor == trieLimit;
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        limit = segment.limit;
                        data = segment.data;
                        // Running out mid-scan counts as truncation, while a scan that has just
                        // finished still takes its next step.
                        if (segment == head) {
                            if (!scanComplete) {
                                break navigate;
                            }
                            segment = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTrieCursor];
                        break;
                    }
                    pos = nextPos;
                    trieCursor = nextTrieCursor;
                }
            } else {
                // Select: take the branch whose byte equals the current input byte.
                nextPos = pos + 1;
                int currentByte = data[pos] & 0xff;
                int selectLimit = trieCursor + scanOrSelect;
                while (true) {
                    if (trieCursor == selectLimit) {
                        return prefixIndex;
                    }
                    if (currentByte == trie[trieCursor]) {
                        // For a node [2, -1, 'a', 'b', -10, 3], input 'b' matches at triePos + 3,
                        // so nextStep is trie[triePos + 5], which is 3.
                        nextStep = trie[trieCursor + scanOrSelect];
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            limit = segment.limit;
                            data = segment.data;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    trieCursor++;
                }
            }
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }

    static {
        byte[] bytes = "0123456789abcdef".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        HEX_DIGIT_BYTES = bytes;
    }
}
