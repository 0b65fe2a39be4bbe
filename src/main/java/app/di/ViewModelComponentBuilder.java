package app.di;

/**
 * Stores only the two parent components given at construction. Each instance is tied to the
 * activity that created it.
 */
public final class ViewModelComponentBuilder implements viewmodel.ViewModelComponentBuilderInterface {

    public final AppComponent appComponent;
    public final ActivityRetainedComponent retainedComponent;

    public ViewModelComponentBuilder(AppComponent appComponent, ActivityRetainedComponent retainedComponent) {
        this.appComponent = appComponent;
        this.retainedComponent = retainedComponent;
    }
}
