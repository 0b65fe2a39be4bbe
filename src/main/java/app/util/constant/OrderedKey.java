/*
 * A Comparable key marked @ExposedValue whose static setup fixes MIN_ORDER at zero and then reads
 * from ThreadLocalSlots.
 */
package app.util.constant;

import annotations.ExposedValue;

@ExposedValue
public final class OrderedKey implements Comparable<OrderedKey> {

    public static final int MIN_ORDER;

    static {
        MIN_ORDER = 0;
        // Reading the field forces ThreadLocalSlots to initialize.
        int slotCount = ThreadLocalSlots.SLOT_COUNT;
    }

    @Override
    public int compareTo(OrderedKey other) {
        throw new UnsupportedOperationException();
    }
}
