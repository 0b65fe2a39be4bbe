/*
 * Models two outcomes as subclasses of one abstract base: a_3, a field-less subclass reached
 * through its single shared instance, and ConstraintsNotMet, which carries an int reason and has
 * value equality on it.
 */
package androidx.work.impl.constraints;

public abstract class a_2 {

    public static final class a_3 extends a_2 {
        public static final a_3 a = new a_3();
    }

    public static final class ConstraintsNotMet extends a_2 {
        public final int reason;

        public ConstraintsNotMet(int reason) {
            this.reason = reason;
        }

        /**
         * Equality and hashCode both depend only on reason, so two instances with reason 3 are
         * equal and hash alike, which keeps them usable as map keys and in comparisons.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof ConstraintsNotMet)) {
                return false;
            }
            ConstraintsNotMet constraintsNotMet = (ConstraintsNotMet) obj;
            return this.reason == constraintsNotMet.reason;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.reason);
        }

        @Override
        public final String toString() {
            return androidx.activity.b_2.e(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
        }
    }
}
