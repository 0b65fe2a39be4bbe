package app.encoder;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

/**
 * Fallback encoder: any object reaching it fails with its type named.
 */
public final class UnsupportedTypeEncoder implements ObjectEncoder {

    @Override
    public final void encode(Object value, Object context) {
        // value must be non-null, or getClass throws before the message is built.
        Class<?> type = value.getClass();
        StringBuilder sb = new StringBuilder();
        sb.append("Couldn't find encoder for type ");
        sb.append(type.getCanonicalName());
        throw new EncodingException(sb.toString());
    }
}
