/*
 * Holds a message either as a parsed zzcd or as its byte form, and converts between them only when
 * needed. An instance built from a message keeps the message and produces bytes from it on demand.
 * A deserialized instance keeps only the bytes until parse turns them into a message, and then it
 * drops the bytes. Equality, hashing and Java serialization all work on the byte form.
 */
package com.google.android.libraries.maps.proto;

import com.google.android.libraries.maps.lv.zzaj;
import com.google.android.libraries.maps.lv.zzbf;
import com.google.android.libraries.maps.lv.zzcd;
import com.google.android.libraries.maps.lv.zzcn;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

public final class LazyProto<T extends zzcd> implements Serializable {
    private byte[] bytes;
    /**
     * Transient, so default serialization skips it and writeObject writes the bytes instead.
     * Volatile, so the unlocked first read in parse sees a message that was stored under the lock.
     */
    private transient volatile T message;

    private LazyProto() {
        message = null;
        bytes = null;
    }

    public static <T extends zzcd> LazyProto<T> wrap(T message) {
        if (message == null) {
            return null;
        }
        return new LazyProto<>(message);
    }

    /**
     * A null wrapper yields null rather than the fallback.
     */
    public static <T extends zzcd> T getOrParse(LazyProto<T> lazy, zzcn<T> parser, T fallback) {
        return lazy == null ? null : lazy.parse(parser, fallback);
    }

    public LazyProto(T value) {
        message = value;
    }

    public final T parse(zzcn<T> parser, T fallback) {
        T existing = message;
        if (existing != null) {
            return existing;
        }
        synchronized (this) {
            // The second read under the lock stops two threads that both missed the fast path from
            // parsing the same bytes twice.
            T existing2 = message;
            if (existing2 != null) {
                return existing2;
            }
            byte[] array = bytes;
            // If the bytes are null here, getClass throws NullPointerException, so parse needs
            // either a message or bytes.
            array.getClass();
            try {
                T value = parser.zza(array, zzaj.zzb());
                message = value;
                bytes = null;
                return value;
            } catch (zzbf ignored) {
                return fallback;
            }
        }
    }

    /**
     * With no stored bytes, the message is serialized again on every call, and the result is not
     * cached.
     */
    private synchronized byte[] getBytes() {
        if (bytes == null) {
            T message = this.message;
            message.getClass();
            return message.b_();
        }
        return bytes;
    }

    private void readObject(ObjectInputStream objectInputStream) throws IOException {
        // Reads the layout that writeObject writes: an int length followed by exactly that many
        // bytes. readFully throws EOFException if the stream ends early.
        int length = objectInputStream.readInt();
        bytes = new byte[length];
        objectInputStream.readFully(bytes);
    }

    private void writeObject(ObjectOutputStream objectOutputStream) throws IOException {
        byte[] bArr = getBytes();
        objectOutputStream.writeInt(bArr.length);
        objectOutputStream.write(bArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || LazyProto.class != obj.getClass()) {
            return false;
        }
        // Because the byte forms are compared, a parsed instance equals an unparsed one that holds
        // the same bytes.
        return Arrays.equals(getBytes(), ((LazyProto) obj).getBytes());
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(getBytes());
    }

    @Override
    public final synchronized String toString() {
        if (message == null) {
            bytes.getClass();
        }
        return "SerializableProto{" + (message == null ? Arrays.toString(bytes) : message.toString()) + "}";
    }
}
