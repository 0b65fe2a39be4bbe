// Stand-in back end (stubs/): an error answer, sent as its HTTP code with the body {"message": ...}
// that network/HandleApiError reads.
package backend;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
