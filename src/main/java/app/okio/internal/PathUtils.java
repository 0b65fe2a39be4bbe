/*
 * Parses, joins and normalizes file paths held as byte strings, and accepts both '/' and '\' as
 * separators. resolve returns a rooted child as is. Otherwise it concatenates parent, one
 * separator and child into a Buffer, and readPathFromBuffer rebuilds the root and segment list
 * from that buffer into the final Path. rootLength and separatorFor recognise roots and map
 * separator bytes or strings to the shared constants.
 */
package app.okio.internal;

import java.util.ArrayList;

import okio.ByteString;

import byteutil.ByteText;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import listutil.ListIndices;

import streams.Buffer;
import streams.Path;

import textutil.TextConcat;

public final class PathUtils {
    public static final ByteString BACKSLASH;
    /**
     * Holds both separator bytes, so indexOfElement finds whichever comes first.
     */
    public static final ByteString ALL_SLASHES;

    public static final ByteString DOT;
    public static final ByteString DOT_DOT;
    public static final ByteString SLASH = ByteString.Companion.encodeUtf8("/");

    static {
        DOT = ByteString.Companion.encodeUtf8(".");
        DOT_DOT = ByteString.Companion.encodeUtf8("..");
        BACKSLASH = ByteString.Companion.encodeUtf8("\\");
        ALL_SLASHES = ByteString.Companion.encodeUtf8("/\\");
    }

    /**
     * Returns how many leading bytes form the root, or -1 for a relative or empty path. A leading
     * '/' or a lone leading '\' gives 1, and "C:\x" gives 3. A leading "\\" gives the value f
     * returns for BACKSLASH from index 2, or the whole size when that is -1. A drive letter must
     * be ASCII a to z or A to Z, because '{' and '[' follow 'z' and 'Z'.
     */
    public static final int rootLength(Path path) {
        if (path.bytes.size() == 0) {
            return -1;
        }
        ByteString bytes = path.bytes;
        if (bytes.getByte(0) != 47) {
            if (bytes.getByte(0) != 92) {
            if (bytes.size() > 2
                    && bytes.getByte(1) == 58
                    && bytes.getByte(2) == 92) {
                char c = (char) bytes.getByte(0);
                if (!(('a' <= c && c < '{') || ('A' <= c && c < '['))) {
                    return -1;
                }
                return 3;
            }
            return -1;
            } else {
            if (bytes.size() > 2 && bytes.getByte(1) == 92) {
                int uncLimit = bytes.f(2, BACKSLASH.data);
                return uncLimit == -1 ? bytes.size() : uncLimit;
            }
            }
        }
        return 1;
    }

    /**
     * A child with a root replaces the parent entirely. The joining separator comes from the
     * parent, then the child, then the platform default, and it is inserted only when parent is
     * non-empty.
     */
    public static final Path resolve(Path parent, Path child, boolean normalize) {
        Intrinsics.checkNotNullParameter(parent, "<this>");
        Intrinsics.checkNotNullParameter(child, "child");
        if (rootLength(child) != -1 || child.root() != null) {
            return child;
        }
        ByteString separator = getRootSeparator(parent);
        if (separator == null) {
            separator = getRootSeparator(child);
        }
        ByteString slash = separator;
        if (slash == null) {
            slash = separatorFor(Path.DIRECTORY_SEPARATOR);
        }
        Buffer result = new Buffer();
        result.write(parent.bytes);
        if (result.size > 0) {
            result.write(slash);
        }
        result.write(child.bytes);
        return readPathFromBuffer(result, normalize);
    }

    public static final ByteString getRootSeparator(Path path) {
        int indexOfSlash = ByteString.h(path.bytes, SLASH);
        ByteString byteString = indexOfSlash != -1 ? SLASH : null;
        if (byteString == null) {
            byteString = ByteString.h(path.bytes, BACKSLASH) != -1 ? BACKSLASH : null;
        }
        return byteString;
    }

    /**
     * Consumes buffer and rebuilds it as a Path. It counts leading separators first, and the first
     * one fixes lastSeparator. It then writes the root, splits the rest on either separator and
     * joins the segments with lastSeparator. "." and empty segments are always dropped, so
     * "a//./b" becomes "a/b". With normalize, "a/b/../c" becomes "a/c"; an empty result becomes
     * ".".
     */
    public static final Path readPathFromBuffer(Buffer buffer, boolean normalize) {
        try {
            Buffer result = new Buffer();
            ByteString lastSeparator = null;
            int rootSlash = 0;
            while (true) {
                if (!buffer.rangeEquals(0L, SLASH)) {
                    if (!buffer.rangeEquals(0L, BACKSLASH)) {
                        // Two or more leading backslashes mark a UNC root, which is written back
                        // as exactly two.
                        boolean windowsUncPath = rootSlash >= 2 && Intrinsics.areEqual(lastSeparator, BACKSLASH);
                        if (windowsUncPath) {
                            Intrinsics.checkNotNull(lastSeparator);
                            result.write(lastSeparator);
                            result.write(lastSeparator);
                        } else if (rootSlash <= 0) {
                            long nextDirectorySeparator = buffer.indexOfElement(ALL_SLASHES);
                            if (lastSeparator == null) {
                                if (nextDirectorySeparator == -1L) {
                                    lastSeparator = separatorFor(Path.DIRECTORY_SEPARATOR);
                                } else {
                                    lastSeparator = separatorFor(buffer.getByte(nextDirectorySeparator));
                                }
                            }
                            boolean driveLetter;
                            if (Intrinsics.areEqual(lastSeparator, BACKSLASH) && buffer.size >= 2L
                                    && buffer.getByte(1L) == 58) {
                                char c = (char) buffer.getByte(0L);
                                driveLetter = ('a' <= c && c < '{') || ('A' <= c && c < '[');
                            } else {
                                driveLetter = false;
                            }
                            if (driveLetter) {
                                // In "C:\a" the separator sits at index 2, so "C:\" is copied; in
                                // "C:a" only "C:" is copied.
                                if (nextDirectorySeparator == 2L) {
                                    result.write(buffer, 3L);
                                } else {
                                    result.write(buffer, 2L);
                                }
                            }
                        } else {
                            // One leading separator, or several forward slashes, collapse to a
                            // single separator, so "//a" becomes "/a".
                            Intrinsics.checkNotNull(lastSeparator);
                            result.write(lastSeparator);
                        }
                        boolean containsRoot = result.size > 0L;
                        ArrayList segments = new ArrayList();
                        while (!buffer.exhausted()) {
                            long nextDirectorySeparator = buffer.indexOfElement(ALL_SLASHES);
                            ByteString segment;
                            if (nextDirectorySeparator == -1L) {
                                segment = buffer.readByteString();
                            } else {
                                segment = buffer.readByteString(nextDirectorySeparator);
                                buffer.readByte();
                            }
                            if (Intrinsics.areEqual(segment, DOT_DOT)) {
                                // A ".." directly after a root is discarded, because nothing lies
                                // above the root.
                                if (containsRoot && segments.isEmpty()) {
                                    continue;
                                }
                                // Normalizing pops the previous segment when the path is rooted or
                                // when that segment is not itself "..", so "../.." stays in a
                                // relative path.
                                if (normalize && (containsRoot || !segments.isEmpty()
                                        && !Intrinsics.areEqual(CollectionsKt.last(segments), DOT_DOT))) {
                                    // A UNC path never loses its first segment to "..".
                                    if (windowsUncPath && segments.size() == 1 || segments.isEmpty()) {
                                        continue;
                                    }
                                    segments.remove(ListIndices.lastIndex(segments));
                                    continue;
                                }
                            } else if (Intrinsics.areEqual(segment, DOT) || Intrinsics.areEqual(segment, ByteString.EMPTY)) {
                                continue;
                            }
                            segments.add(segment);
                        }
                        int size = segments.size();
                        for (int i = 0; i < size; i++) {
                            if (i > 0) {
                                result.write(lastSeparator);
                            }
                            result.write((ByteString) segments.get(i));
                        }
                        if (result.size == 0L) {
                            result.write(DOT);
                        }
                        return new Path(result.readByteString());
                    }
                }
                byte slashByte = buffer.readByte();
                if (lastSeparator == null) {
                    lastSeparator = separatorFor(slashByte);
                }
                rootSlash++;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Maps byte 47 '/' or byte 92 '\' to its constant and rejects any other byte.
     */
    public static final ByteString separatorFor(byte separator) {
        if (separator != 47) {
            if (separator != 92) {
                throw new IllegalArgumentException(ByteText.concat("not a directory separator: ", separator));
            }
            return BACKSLASH;
        }
        return SLASH;
    }

    public static final ByteString separatorFor(String separator) {
        if (Intrinsics.areEqual(separator, "/")) {
            return SLASH;
        }
        if (Intrinsics.areEqual(separator, "\\")) {
            return BACKSLASH;
        }
        throw new IllegalArgumentException(TextConcat.concat("not a directory separator: ", separator));
    }

    // Rethrows checked exceptions from the buffer without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
