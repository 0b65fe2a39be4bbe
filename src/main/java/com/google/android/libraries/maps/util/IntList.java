/*
 * A growable int array. values holds the data, and size counts the slots in use.
 */
package com.google.android.libraries.maps.util;

import java.util.Arrays;

public final class IntList {
    public int size;
    public int[] values;

    public IntList()
    {
        this(16);
    }

    public final void add(int vertexId)
    {
        // Doubles capacity when the array is full, so 16 grows to 32. The old contents are copied
        // over before the write.
        if (this.size >= this.values.length)
        {
            int[] arrayOfInt = new int[this.values.length * 2];
            System.arraycopy(this.values, 0, arrayOfInt, 0, this.values.length);
            this.values = arrayOfInt;
        }
        values[size++] = vertexId;
    }

    public IntList(int paramInt)
    {
        int i = paramInt;
        // A requested capacity of 0 becomes 1, because doubling 0 would never grow the array.
        if (paramInt == 0)
            i = 1;
        values = new int[i];
    }

    public final int[] toArray()
    {
        int[] arrayOfInt = new int[size];
        System.arraycopy(values, 0, arrayOfInt, 0, size);
        return arrayOfInt;
    }

    public final int[] ensureCapacity(int paramInt)
    {
        // Keeps doubling until size + paramInt fits. For example, size 10, length 16 and a request
        // of 20 grow the array to 32. The returned array stays current only until the next growth
        // replaces values.
        while (size + paramInt > values.length)
            values = Arrays.copyOf(values, values.length * 2);
        return values;
    }

}
