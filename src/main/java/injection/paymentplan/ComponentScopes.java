/*
 * Fixed set of marker objects naming four component scopes: activity, retained activity, fragment
 * and view. Each subclass holds one shared INSTANCE that callers can reference instead of creating
 * new objects.
 */
package injection.paymentplan;

public abstract class ComponentScopes {

	public static final class ActivityScope extends ComponentScopes {
		public static final ActivityScope INSTANCE = new ActivityScope();
	}

	public static final class ActivityRetainedScope extends ComponentScopes {
		public static final ActivityRetainedScope INSTANCE = new ActivityRetainedScope();
	}

	public static final class FragmentScope extends ComponentScopes {
		public static final FragmentScope INSTANCE = new FragmentScope();
	}

	public static final class ViewScope extends ComponentScopes {
		public static final ViewScope INSTANCE = new ViewScope();
	}
}
