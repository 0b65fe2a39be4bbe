/*
 * Decodes little-endian values from a wrapped stream by pulling single unsigned bytes through an
 * inner DataInputStream and combining them with shifts and ORs, low byte first. Every multi-byte
 * read is built from readUnsignedByte, so all reads advance the same underlying stream in call
 * order. Any DataInput method not implemented here throws UnsupportedOperationException instead of
 * reading.
 */
package com.google.android.libraries.maps.panocache;

import com.google.android.libraries.maps.util.Preconditions2;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads little-endian values from a stream. Only the unsigned byte, unsigned short,
 * float and whole-buffer reads are supported.
 */
public final class LittleEndianDataInput extends FilterInputStream implements DataInput {
    /**
     * Wraps the same stream that the FilterInputStream superclass holds, so reads through either
     * one consume the same bytes.
     */
    private final DataInputStream dataStream;

    public LittleEndianDataInput(InputStream stream) {
        // The stream is checked for null before it reaches the superclass or the inner
        // DataInputStream.
        super(Preconditions2.checkNotNull(stream, "InputStream"));
        this.dataStream = new DataInputStream(stream);
    }

    @Override // java.io.DataInput
    public final void readFully(byte[] buffer, int offset, int length) {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.DataInput
    public final int skipBytes(int n) {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.DataInput
    public final boolean readBoolean() {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.DataInput
    public final byte readByte() {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.DataInput
    public final char readChar() {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.DataInput
    public final double readDouble() {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.DataInput
    public final float readFloat() throws IOException {
        int i = readUnsignedByte();
        int i2 = readUnsignedByte();
        // Java evaluates operands left to right, so the <<16 byte is read before the <<24 byte;
        // swapping these two terms would swap the top two bytes.
        return Float.intBitsToFloat((readUnsignedByte() << 16) | i | (i2 << 8) | (readUnsignedByte() << 24));
    }

    @Override // java.io.DataInput
    public final void readFully(byte[] buffer) throws IOException {
        Preconditions2.checkNotNull(buffer, "buffer");
        // Fills the whole buffer or throws EOFException if the stream ends first; an empty buffer
        // reads nothing.
        this.dataStream.readFully(buffer);
    }

    @Override // java.io.DataInput
    public final int readInt() {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.DataInput
    public final String readLine() {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.DataInput
    public final long readLong() {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.DataInput
    public final short readShort() {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.DataInput
    public final String readUTF() {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.DataInput
    public final int readUnsignedByte() throws IOException {
        return this.dataStream.readUnsignedByte();
    }

    @Override // java.io.DataInput
    public final int readUnsignedShort() throws IOException {
        return readUnsignedByte() | (readUnsignedByte() << 8);
    }
}
