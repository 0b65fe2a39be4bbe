/*
 * Two singleton states, Idle and Done, each a subclass of ActionState exposing one shared
 * instance.
 */
package injection.authcode;

public abstract class ActionState {

    public static final class Idle extends ActionState {
        public static final Idle instance = new Idle();
    }

    public static final class Done extends ActionState {
        public static final Done instance = new Done();
    }
}
