/*
 * Copies the jar entry by entry into a sibling .tmp file, passing each class file through rewrite,
 * then moves the copy over the original. rewrite returns the same array it was given when no name
 * matched, which is how main counts changed classes.
 */
import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/**
 * Points a Kotlin compiler plugin jar that was built for kotlin-compiler-embeddable (IntelliJ classes
 * relocated to org.jetbrains.kotlin.com.intellij) at the plain kotlin-compiler that kotlin-maven-plugin
 * runs (com.intellij): rewrites those names in every class file's constant pool, in place.
 * Usage: java tools/Unshade.java plugin.jar
 */
public class Unshade {
    static final String FROM = "org/jetbrains/kotlin/com/intellij/", TO = "com/intellij/";

    public static void main(String[] args) throws IOException {
        Path jar = Paths.get(args[0]), tmp = Paths.get(args[0] + ".tmp");
        int changed = 0;
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar));
             ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(tmp))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    byte[] r = rewrite(b);
                    if (r != b) changed++;
                    b = r;
                }
                // A fresh entry carries only the name, so the stream computes size and checksum
                // for the possibly longer bytes.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(b);
                out.closeEntry();
            }
        }
        // Runs after both streams are closed, so the copy is complete before it replaces the jar.
        Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING);
        System.err.println("[unshade] " + changed + " classes rewritten in " + jar.getFileName());
    }

    static byte[] rewrite(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeInt(in.readInt());                 // magic
        out.writeInt(in.readInt());                 // minor, major
        int n = in.readUnsignedShort();
        out.writeShort(n);
        boolean any = false;
        // Constant pool indices run from 1 to n-1.
        for (int i = 1; i < n; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    String s = in.readUTF();
                    // readUTF and writeUTF use the same two-byte length and modified UTF-8 as a
                    // class file's Utf8 entry.
                    if (s.contains(FROM)) { s = s.replace(FROM, TO); any = true; }
                    out.writeUTF(s);
                    break;
                }
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and double entries take two slots, so the next index is skipped.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // An unknown tag has no known length, so parsing cannot go on; the exception ends
                // main before the move.
                default: throw new IOException("constant pool tag " + tag);
            }
        }
        if (!any) return b;
        // Everything after the pool refers to entries by index only, so it is copied unchanged.
        out.write(in.readAllBytes());
        return bo.toByteArray();
    }
}
