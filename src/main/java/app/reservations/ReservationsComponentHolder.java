/*
 * Groups ten stateless subclasses, each exposed through its own INSTANCE constant, so a value of
 * this type is one of these shared objects. None of the cases carries fields or overrides
 * anything, so instances differ only in their runtime type, and callers tell the cases apart with
 * instanceof. Each constant is built in its class's static initializer, which the JVM runs once,
 * under its class-initialization lock, the first time that nested class is used. Touching one case
 * therefore does not create the others.
 */
package app.reservations;

/**
 * Closed set of singleton cases.
 */
public abstract class ReservationsComponentHolder {

    public static final class ComponentFactoryA extends ReservationsComponentHolder {
        /**
         * Final and assigned only in the static block below, so it is never null once this class
         * has finished initializing.
         */
        public static final ComponentFactoryA INSTANCE;

        static {
            // The local variable only stages the new object before the single assignment to the
            // field.
            ComponentFactoryA componentFactoryA;
            componentFactoryA = new ComponentFactoryA();
            INSTANCE = componentFactoryA;
        }
    }

    public static final class ComponentFactoryB extends ReservationsComponentHolder {
        /**
         * Same arrangement as the first case: the constant comes into being on the first access to
         * this class.
         */
        public static final ComponentFactoryB INSTANCE;

        static {
            ComponentFactoryB componentFactoryB;
            componentFactoryB = new ComponentFactoryB();
            INSTANCE = componentFactoryB;
        }
    }

    public static final class ComponentFactoryC extends ReservationsComponentHolder {
        public static final ComponentFactoryC INSTANCE;

        static {
            ComponentFactoryC componentFactoryC;
            componentFactoryC = new ComponentFactoryC();
            INSTANCE = componentFactoryC;
        }
    }

    public static final class ComponentFactoryD extends ReservationsComponentHolder {
        public static final ComponentFactoryD INSTANCE;

        static {
            ComponentFactoryD componentFactoryD;
            componentFactoryD = new ComponentFactoryD();
            INSTANCE = componentFactoryD;
        }
    }

    public static final class ComponentFactoryE extends ReservationsComponentHolder {
        /**
         * Like every other case, this class adds no state of its own, so its one shared instance
         * can be handed around freely.
         */
        public static final ComponentFactoryE INSTANCE;

        static {
            ComponentFactoryE componentFactoryE;
            componentFactoryE = new ComponentFactoryE();
            INSTANCE = componentFactoryE;
        }
    }

    public static final class ComponentFactoryF extends ReservationsComponentHolder {
        public static final ComponentFactoryF INSTANCE;

        static {
            ComponentFactoryF componentFactoryF;
            componentFactoryF = new ComponentFactoryF();
            INSTANCE = componentFactoryF;
        }
    }

    public static final class ComponentFactoryG extends ReservationsComponentHolder {
        public static final ComponentFactoryG INSTANCE;

        static {
            ComponentFactoryG componentFactoryG;
            componentFactoryG = new ComponentFactoryG();
            INSTANCE = componentFactoryG;
        }
    }

    public static final class ComponentFactoryH extends ReservationsComponentHolder {
        public static final ComponentFactoryH INSTANCE;

        static {
            ComponentFactoryH componentFactoryH;
            componentFactoryH = new ComponentFactoryH();
            INSTANCE = componentFactoryH;
        }
    }

    public static final class ComponentFactoryI extends ReservationsComponentHolder {
        public static final ComponentFactoryI INSTANCE;

        static {
            ComponentFactoryI componentFactoryI;
            componentFactoryI = new ComponentFactoryI();
            INSTANCE = componentFactoryI;
        }
    }

    /**
     * The last case follows the same pattern, so adding another case means copying this block with
     * a new class and constant.
     */
    public static final class ComponentFactoryJ extends ReservationsComponentHolder {
        public static final ComponentFactoryJ INSTANCE;

        static {
            ComponentFactoryJ componentFactoryJ;
            componentFactoryJ = new ComponentFactoryJ();
            INSTANCE = componentFactoryJ;
        }
    }
}
