package network;

import com.garnolio.fenrilin.utils.Status;

public abstract class Resource<T> {
    public final T data;
    public final String message;
    public Status status;

    public Resource(Object data, Status status, String message) {
        this.data = (T) data;
        this.status = status;
        this.message = message;
    }

    // Bit 1 of defaults drops the data, bit 4 replaces the message with an empty one
    public Resource(Object data, Status status, String message, int defaults) {
        this((defaults & 1) != 0 ? null : data, status, (defaults & 4) != 0 ? "" : message);
    }

    public Resource() {
        // This constructor always throws, so subclasses must call one of the others.
        throw null;
    }

    public static final class Loading<T> extends Resource<T> {
        public Loading() {
            // Defaults 5 sets bits 1 and 4, so Loading always has null data and an empty message.
            super((Object)null, Status.LOADING, (String)null, 5);
        }
    }

    public static final class Success<T> extends Resource<T> {
        public Success() {
            this(null);
        }
        public Success(T data) {
            // Defaults 4 keeps the data but always replaces the message with "".
            super(data, Status.SUCCESS, (String)null, 4);
        }
    }

    public static final class Error<T> extends Resource<T> {
        public Error(String message) {
            // Error always has null data.
            super((Object)null, Status.ERROR, message, 1);
        }
    }

    public static final class Failed<T> extends Resource<T> {
        public Failed() {
            // Defaults 3 has bit 1 set, so both the message and the data are null.
            this(null, 3);
        }

        // Bit 1 of defaults drops the message
        public Failed(String message, int defaults) {
            this((defaults & 1) != 0 ? null : message, null);
        }

        public Failed(String message, T data) {
            super(data, Status.FAILED, message);
        }
    }

}
