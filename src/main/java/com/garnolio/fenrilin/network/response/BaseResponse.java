/*
 * Abstract base for response models, holding a success flag, status code, success message, list of
 * error messages and a data slot. The fields are private and have only getters, so they can be
 * filled only through reflection, for example by a JSON deserializer.
 */
package com.garnolio.fenrilin.network.response;

import java.util.Iterator;
import java.util.List;

public abstract class BaseResponse {
    public static final int $stable = 8;
    private Void dataObject;
    private Boolean isSuccess;
    private Integer statusCode;
    private String successMessage;
    private List<String> errorList;

    public BaseResponse() {
    }

    /**
     * Appends each message followed by a newline, so ["a", "b"] gives "a\nb\n". A null or empty
     * list gives "".
     */
    public final String errors() {
        StringBuilder builder = new StringBuilder();
        List<String> errors = this.errorList;
        if (errors != null) {
            Iterator<String> iterator = errors.iterator();

            while (iterator.hasNext()) {
                String s = iterator.next();
                builder.append(s + "\n");
            }
        }

        return builder.toString();
    }

    /**
     * A Void field can only ever hold null.
     */
    public final Void getDataObject() {
        return this.dataObject;
    }

    public final Integer getStatusCode() {
        return this.statusCode;
    }

    public final String getSuccessMessage() {
        return this.successMessage;
    }

    /**
     * May return null, and unboxing that result in a caller throws NullPointerException.
     */
    public final Boolean isSuccess() {
        return this.isSuccess;
    }
}
