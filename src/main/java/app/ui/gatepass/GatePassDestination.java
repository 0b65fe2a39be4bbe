/*
 * Six gate-pass navigation targets, each a subclass with a shared INSTANCE. None overrides equals
 * or hashCode, so Object's identity comparison applies: a newly constructed GatePassOptionOne does
 * not equal GatePassOptionOne.INSTANCE. Comparisons therefore match only when both sides use the
 * INSTANCE objects.
 */
package app.ui.gatepass;

public abstract class GatePassDestination {
    /**
     * The implicit public constructor still allows other instances, which compare unequal to
     * INSTANCE.
     */
    public static final class GatePassOptionOne extends GatePassDestination {
        public static final GatePassDestination.GatePassOptionOne INSTANCE = new GatePassDestination.GatePassOptionOne();
    }

    public static final class GatePassOptionTwo extends GatePassDestination {
        public static final GatePassDestination.GatePassOptionTwo INSTANCE = new GatePassDestination.GatePassOptionTwo();
    }

    public static final class GatePassOptionThree extends GatePassDestination {
        public static final GatePassDestination.GatePassOptionThree INSTANCE = new GatePassDestination.GatePassOptionThree();
    }

    public static final class GatePassOptionFour extends GatePassDestination {
        public static final GatePassDestination.GatePassOptionFour INSTANCE = new GatePassDestination.GatePassOptionFour();
    }

    public static final class GatePassOptionFive extends GatePassDestination {
        public static final GatePassDestination.GatePassOptionFive INSTANCE = new GatePassDestination.GatePassOptionFive();
    }

    /**
     * Being the last subclass adds no special case; it behaves like the other five.
     */
    public static final class GatePassOptionSix extends GatePassDestination {
        public static final GatePassDestination.GatePassOptionSix INSTANCE = new GatePassDestination.GatePassOptionSix();
    }
}
