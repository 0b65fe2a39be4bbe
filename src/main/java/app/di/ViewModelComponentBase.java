package app.di;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * View-model-level component: the view model providers by class name, handed to Hilt's view model
 * factory.
 */
public abstract class ViewModelComponentBase implements
        dagger.hilt.android.components.ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent {

    /** Each view model's provider, keyed by the view model's fully qualified class name. */
    public abstract Map<String, Provider<ViewModel>> viewModelFactories();

    @Override
    public final Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // Adapts the name-keyed map to the Class-keyed map that Hilt's view model factory looks
        // up.
        return dagger.internal.LazyClassKeyMap.of(viewModelFactories());
    }

    @Override
    public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        // Always empty, so no view model can be created through assisted injection from this
        // component.
        return Collections.emptyMap();
    }
}
