/*
 * Computes a 64-bit hash over every byte of an array, choosing one of seven mixing paths by
 * length: 0, 1–3, 4–7, 8–16, 17–32, 33–64 and over 64 bytes. Short inputs are covered by a few
 * overlapping little-endian reads of the first and last bytes, which the shared mix step combines
 * with a multiplier derived from the length. Inputs over 64 bytes go through a loop over 64-byte
 * blocks that keeps two-word state arrays, which weakHash refreshes in place, then a final round
 * over the last 64 bytes.
 */
package com.google.android.libraries.maps.clearcut;

import app.misc.XChaCha20Poly1305KeyParser;

import androidx.collection.c_2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Computes a 64-bit hash of a byte array.
 */
public final class ByteHasher {

  /**
   * The whole array is hashed (offset 0), so the result depends only on the contents; equal arrays
   * give equal hashes.
   */
  public static long hash(byte[] buffer) {
    int length = buffer.length;
    int offset = 0;
    int end = offset + length;
    if ((end < 0) || (end > buffer.length)) {
      throw new IndexOutOfBoundsException(
          XChaCha20Poly1305KeyParser.appendSized(67, "Out of bound index with offput: 0 and length: ", length));
    }

    if (length <= 32) {
      if (length <= 16) {
        if (length >= 8) {
          long mul = length * 2 + -7286425919675154353L;
          // The two 8-byte reads overlap when length is under 16, e.g. length 10 reads bytes 0–7
          // and 2–9, so every byte is covered without a loop.
          long first = readLong(buffer, 0) + -7286425919675154353L;
          long last = readLong(buffer, end - 8);
          return mix(
              Long.rotateRight(last, 37) * mul + first,
              (Long.rotateRight(first, 25) + last) * mul,
              mul);
        } else if (length >= 4) {
          // Two unsigned 4-byte reads that overlap below 8 bytes, e.g. length 5 reads bytes 0–3
          // and 1–4; the 0xffffffffL mask stops sign extension.
          return mix(length + ((readInt(buffer, 0) & 0xffffffffL) << 3), readInt(buffer, end - 4) & 0xffffffffL,
              length * 2 + -7286425919675154353L);
        } else if (length > 0) {
          // Uses the first, middle (length >> 1) and last byte, e.g. length 3 reads indices 0, 1,
          // 2, while length 1 reads index 0 three times.
          long combined = ((buffer[0] & 0xff) + ((buffer[offset + (length >> 1)] & 0xff) << 8)) * -7286425919675154353L
              ^ (length + ((buffer[offset + (length - 1)] & 0xff) << 2)) * -4348849565147123417L;
          return (combined ^ combined >>> 47) * -7286425919675154353L;
        } else {
          // An empty array gets a fixed constant.
          return -7286425919675154353L;
        }
      } else {
        // Reads the first 16 and last 16 bytes, which overlap for lengths under 32.
        long mul = length * 2 + -7286425919675154353L;
        long a = readLong(buffer, 0) * -5435081209227447693L;
        long b = readLong(buffer, 8);
        long c = readLong(buffer, end - 8) * mul;
        long d = readLong(buffer, end - 16) * -7286425919675154353L;
        long rotated = Long.rotateRight(a + b, 43);
        return mix(
            Long.rotateRight(c, 30) + rotated + d,
            Long.rotateRight(b + -7286425919675154353L, 18) + a + c,
            mul);
      }
    } else if (length <= 64) {
      // Repeats the 17–32 computation to get y and z, then folds in bytes 16–31 and the 32 bytes
      // before the end.
      long mul = length * 2 + -7286425919675154353L;
      long a = readLong(buffer, 0) * -7286425919675154353L;
      long b = readLong(buffer, 8);
      long c = readLong(buffer, end - 8) * mul;
      long d = readLong(buffer, end - 16) * -7286425919675154353L;
      long rotated = Long.rotateRight(a + b, 43);
      long y = Long.rotateRight(c, 30) + rotated + d;
      long z = mix(y, Long.rotateRight(b + -7286425919675154353L, 18) + a + c, mul);
      long e = readLong(buffer, 16) * mul;
      long f = readLong(buffer, 24);
      long g = (y + readLong(buffer, end - 32)) * mul;
      long h = (z + readLong(buffer, end - 24)) * mul;
      long rotatedSecond = Long.rotateRight(e + f, 43);
      return mix(h + (Long.rotateRight(g, 30) + rotatedSecond), Long.rotateRight(f + a, 18) + e + g, mul);
    } else {
      // v and w are two-word states that weakHash overwrites on each call.
      long[] v = new long[2];
      long[] w = new long[2];
      long x = readLong(buffer, 0) + 95310865018149119L;
      int lastIndex = length - 1;
      // 64-byte blocks are consumed up to this offset.
      int blocksEnd = c_2.a(lastIndex, 64, 64, 0);
      // Equals (length − 1) mod 64, e.g. length 100 gives 35.
      int tailLength = lastIndex & 0x3f;
      int lastBlock = blocksEnd + tailLength - 63;
      long y = 2480279821605975764L;
      long z = 1390051526045402406L;
      int position = 0;

      // The body runs once before position is compared with blocksEnd, and only an exact match
      // stops the loop, so blocksEnd must be a positive multiple of 64.
      while (true) {
        long xRotated = Long.rotateRight(x + y + v[0] + readLong(buffer, position + 8), 37) * -5435081209227447693L;
        long yRotated = Long.rotateRight(y + v[1] + readLong(buffer, position + 48), 42) * -5435081209227447693L;
        long mixed = w[1] ^ xRotated;
        y = v[0] + readLong(buffer, position + 40) + yRotated;
        x = Long.rotateRight(z + w[0], 33) * -5435081209227447693L;
        weakHash(buffer, position, v[1] * -5435081209227447693L, mixed + w[0], v);
        weakHash(buffer, position + 32, x + w[1], y + readLong(buffer, position + 16), w);
        position += 64;
        if (position == blocksEnd) {
          // Final round over the last 64 bytes of the input.
          long mul = -5435081209227447693L + ((0xffL & mixed) << 1);
          // Folding the tail length into w[0] keeps inputs that share their last 64 bytes but
          // differ in length apart.
          long wFirst = w[0] += (long) tailLength;
          long vFirst = v[0] += wFirst;
          w[0] += vFirst;
          long xFinal = Long.rotateRight(x + y + v[0] + readLong(buffer, lastBlock + 8), 37) * mul;
          long yFinal = Long.rotateRight(y + v[1] + readLong(buffer, lastBlock + 48), 42) * mul;
          long xMixed = xFinal ^ w[1] * 9L;
          long yMixed = v[0] * 9L + readLong(buffer, lastBlock + 40) + yFinal;
          long zMixed = Long.rotateRight(mixed + w[0], 33) * mul;
          weakHash(buffer, lastBlock, v[1] * mul, xMixed + w[0], v);
          weakHash(buffer, lastBlock + 32, w[1] + zMixed, yMixed + readLong(buffer, lastBlock + 16), w);
          return mix((yMixed ^ yMixed >>> 47) * -4348849565147123417L + mix(v[0], w[0], mul) + xMixed,
              mix(v[1], w[1], mul) + zMixed, mul);
        }

        // The mixed value of this round is fed into the next round's x.
        z = mixed;
      }
    }
  }

  /**
   * Reads 32 little-endian bytes at offset, combines them with the two seeds and writes the two
   * results into output[0] and output[1], replacing what was there.
   */
  private static void weakHash(byte[] buffer, int offset, long seedA, long seedB, long[] output) {
    long w = readLong(buffer, offset);
    long x = readLong(buffer, offset + 8);
    long y = readLong(buffer, offset + 16);
    long z = readLong(buffer, offset + 24);
    long a = seedA + w;
    long rotated = Long.rotateRight(seedB + a + z, 21);
    long c = x + a + y;
    long b = Long.rotateRight(c, 44) + rotated;
    output[0] = c + z;
    output[1] = b + a;
  }

  /**
   * Xors u and v, then runs multiply and xor-shift-by-47 twice so that high bits reach the low
   * bits.
   */
  private static long mix(long u, long v, long mul) {
    long a = (u ^ v) * mul;
    long b = (a ^ a >>> 47 ^ v) * mul;
    return (b ^ b >>> 47) * mul;
  }

  /**
   * Little-endian: bytes 01 02 03 04 give 0x04030201.
   */
  private static int readInt(byte[] buffer, int offset) {
    int low = buffer[offset] & 0xff | (buffer[offset + 1] & 0xff) << 8 | (buffer[offset + 2] & 0xff) << 16;
    return (buffer[offset + 3] & 0xff) << 24 | low;
  }

  private static long readLong(byte[] buffer, int offset) {
    // wrap sets the position to offset, so getLong reads bytes offset to offset+7 and throws if
    // fewer than 8 remain.
    ByteBuffer wrapped = ByteBuffer.wrap(buffer, offset, 8);
    ByteOrder order = ByteOrder.LITTLE_ENDIAN;
    // The order must be set because a ByteBuffer defaults to big-endian.
    wrapped.order(order);
    return wrapped.getLong();
  }
}
