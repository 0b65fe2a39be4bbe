package app.di;

/**
 * Holds one AppComponent2 and one ActivityRetainedComponent together as a pair; both fields are
 * final and are set only by the constructor.
 */
public final class PresenterNavigatorPair {

    public final AppComponent2 presenter;

    public final ActivityRetainedComponent navigator;

    public PresenterNavigatorPair(AppComponent2 presenter, ActivityRetainedComponent navigator) {
        this.presenter = presenter;
        this.navigator = navigator;
    }
}
