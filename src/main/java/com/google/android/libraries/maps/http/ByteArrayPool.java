package com.google.android.libraries.maps.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A pool of reusable byte[] buffers. {@link #getBuffer(int)} hands out a pooled buffer of the
 * same or larger size when one is available.
 */
public final class ByteArrayPool {

	/**
	 * inUseBuffers keeps return order, so the oldest buffer is evicted first. sortedBuffers holds
	 * the same buffers ordered by sizeComparator for lookup.
	 */
	private final List<byte[]> inUseBuffers;
	private final List<byte[]> sortedBuffers;
	private int currentSize;
	private final int sizeLimit;
	private static final Comparator<byte[]> sizeComparator = new zzf();

	/**
	 * Balances the total size of all buffers in the pool with our size limit.
	 */
	private final synchronized void trimToSizeLimit() {
		while (currentSize > sizeLimit) {
			byte[] remove = inUseBuffers.remove(0);
			sortedBuffers.remove(remove);
			currentSize -= remove.length;
		}
	}

	/**
	 * Returns a buffer to the pool.
	 *
	  @param buffer the buffer to return to the pool.
	 */
	public final synchronized void returnBuffer(byte[] buffer) {
		// A buffer larger than the whole limit is dropped, not pooled.
		if (buffer == null || buffer.length > this.sizeLimit) {
			return;
		}
		this.inUseBuffers.add(buffer);
		int binarySearch = Collections.binarySearch(this.sortedBuffers, buffer, sizeComparator);
		if (binarySearch < 0) {
			// binarySearch gives -(insertion point) - 1 when there is no equal entry; for example,
			// -3 becomes index 2.
			binarySearch = -binarySearch - 1;
		}
		this.sortedBuffers.add(binarySearch, buffer);
		this.currentSize += buffer.length;
		trimToSizeLimit();
	}

	/**
	 * Retrieves the next best buffer from the pool.
	 *
	  @param size the minimum desired size of the buffer.
	 * @return a byte[] buffer that is at least <code>size</code> long.
	 */
	public final synchronized byte[] getBuffer(int size) {
		byte[] buf = null;
		// The first fitting entry in sorted order is taken. If none fits, a new buffer of exactly
		// size bytes is made and is not counted.
		for (int i = 0; i < sortedBuffers.size(); i++) {
			byte[] buf2 = sortedBuffers.get(i);
			if (buf2.length >= size) {
				buf = buf2;
				currentSize -= buf2.length;
				sortedBuffers.remove(i);
				inUseBuffers.remove(buf2);
				return buf;
			}
		}

		return new byte[size];
	}

	public ByteArrayPool() {
		this.inUseBuffers = new ArrayList<>();
		this.sortedBuffers = new ArrayList<>(64);
		this.currentSize = 0;
		this.sizeLimit = 4096;
	}
}
