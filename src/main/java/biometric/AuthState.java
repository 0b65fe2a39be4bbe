/*
 * Defines the outcomes of a biometric prompt request as classes implementing AuthState.
 * AuthViewModel sends three of them, HardwareUnavailable, FeatureUnavailable and
 * AuthenticationNotSet, before any prompt is shown. AuthCallback sends the other four while or
 * after the prompt runs. All but AuthenticationError are stateless singletons reached through
 * INSTANCE, and their equals matches any instance of the same class, not only INSTANCE.
 * AuthenticationError compares and hashes by its message, so two errors with the same text count
 * as the same state.
 */
package biometric;

import kotlin.jvm.internal.Intrinsics;

public interface AuthState {

    /**
     * The only variant that holds a value, the error text passed to AuthCallback.onAuthenticationError().
     */
    public static final class AuthenticationError implements AuthState {
        /**
         * Holds errString.toString() from the callback, so it is a String rather than the prompt's
         * CharSequence.
         */
        public final String error;

        /**
         * A null error is rejected by the Intrinsics check before the field is assigned.
         */
        public AuthenticationError(String error) {
            Intrinsics.checkNotNullParameter(error, "error");
            this.error = error;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof also rejects null, so equals(null) returns false without a separate
            // check.
            if (!(o instanceof AuthenticationError)) {
                return false;
            }
            AuthenticationError other = (AuthenticationError) o;
            // Intrinsics.areEqual is a null-safe equals; error can't be null here because the
            // constructor rejects null.
            if (!Intrinsics.areEqual(error, other.error)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Hashes only the message, to match equals: two errors whose text is "abc" are equal
            // and share one hash code.
            return error.hashCode();
        }

        @Override
        public final String toString() {
            // For the error "abc" this yields AuthenticationError(error=abc).
            return new StringBuilder("AuthenticationError(error=").append(error).append(")").toString();
        }
    }

    /**
     * Sent by AuthCallback.onAuthenticationFailed() for a rejected attempt while the prompt stays open.
     */
    public static final class AuthenticationFailed implements AuthState {
        /**
         * One shared instance; callers offer this object rather than creating new ones.
         */
        public static final AuthenticationFailed INSTANCE = new AuthenticationFailed();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AuthenticationFailed)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed constant works because all instances are equal to one another, so they must
            // all hash alike.
            return 332427770;
        }

        @Override
        public final String toString() {
            return "AuthenticationFailed";
        }
    }

    /**
     * Sent by AuthViewModel.showBiometricPrompt() when canAuthenticate reports
     * BIOMETRIC_ERROR_NONE_ENROLLED; no prompt is shown then.
     */
    public static final class AuthenticationNotSet implements AuthState {
        public static final AuthenticationNotSet INSTANCE = new AuthenticationNotSet();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AuthenticationNotSet)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 574693964;
        }

        @Override
        public final String toString() {
            return "AuthenticationNotSet";
        }
    }

    /**
     * Sent by AuthCallback.onAuthenticationSucceeded() with no payload.
     */
    public static final class AuthenticationSuccess implements AuthState {
        /**
         * Keeps nothing from the AuthenticationResult, so collectors can't tell a biometric
         * success from a device-credential success.
         */
        public static final AuthenticationSuccess INSTANCE = new AuthenticationSuccess();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof AuthenticationSuccess)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 934746598;
        }

        @Override
        public final String toString() {
            return "AuthenticationSuccess";
        }
    }

    /**
     * Sent by AuthViewModel.showBiometricPrompt() for BIOMETRIC_ERROR_HW_UNAVAILABLE; missing
     * hardware maps to HardwareUnavailable instead.
     */
    public static final class FeatureUnavailable implements AuthState {
        public static final FeatureUnavailable INSTANCE = new FeatureUnavailable();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FeatureUnavailable)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1821277663;
        }

        @Override
        public final String toString() {
            return "FeatureUnavailable";
        }
    }

    /**
     * Sent by AuthViewModel.showBiometricPrompt() for BIOMETRIC_ERROR_NO_HARDWARE, in place of
     * showing the prompt.
     */
    public static final class HardwareUnavailable implements AuthState {
        public static final HardwareUnavailable INSTANCE = new HardwareUnavailable();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof HardwareUnavailable)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -910076029;
        }

        @Override
        public final String toString() {
            return "HardwareUnavailable";
        }
    }

    /**
     * Sent by AuthCallback.onAuthenticationError() only when the error code is 10.
     */
    public static final class UserCanceled implements AuthState {
        /**
         * Each error callback yields either this state or an AuthenticationError, never both.
         */
        public static final UserCanceled INSTANCE = new UserCanceled();

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof UserCanceled)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -925919319;
        }

        @Override
        public final String toString() {
            return "UserCanceled";
        }
    }
}
