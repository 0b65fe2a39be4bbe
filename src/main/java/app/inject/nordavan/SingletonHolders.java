/*
 * Declares an abstract base with six final nested subclasses. Each subclass holds one INSTANCE,
 * created when that subclass is first initialized. The classes add no fields or methods, so code
 * can tell the values apart only by their type or by reference.
 */
package app.inject.nordavan;

public abstract class SingletonHolders {

    /**
     * Every holder repeats this pattern: a final class, so it has no further subtypes, with one
     * public static final instance.
     */
    public static final class SingletonHolderOne extends SingletonHolders {
        public static final SingletonHolders.SingletonHolderOne INSTANCE = new SingletonHolders.SingletonHolderOne();
    }

    public static final class SingletonHolderTwo extends SingletonHolders {
        public static final SingletonHolders.SingletonHolderTwo INSTANCE = new SingletonHolders.SingletonHolderTwo();
    }

    public static final class SingletonHolderThree extends SingletonHolders {
        public static final SingletonHolders.SingletonHolderThree INSTANCE = new SingletonHolders.SingletonHolderThree();
    }

    public static final class SingletonHolderFour extends SingletonHolders {
        public static final SingletonHolders.SingletonHolderFour INSTANCE = new SingletonHolders.SingletonHolderFour();
    }

    public static final class SingletonHolderFive extends SingletonHolders {
        public static final SingletonHolders.SingletonHolderFive INSTANCE = new SingletonHolders.SingletonHolderFive();
    }

    public static final class SingletonHolderSix extends SingletonHolders {
        public static final SingletonHolders.SingletonHolderSix INSTANCE = new SingletonHolders.SingletonHolderSix();
    }
}
