/*
 * Builds a ServicesRepositoryImpl from its collaborators (preferences, resources, the API service,
 * error handling, network manager, response mapper and a repository dependency) and keeps no state
 * of its own.
 */
package app.providers;

import app.util.RepositoryDependency;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.repository.services.ServicesRepositoryImpl;

import mapper2.ResponseMapper;

import network.NetworkManager;

/**
 * The static method is what callers use; it passes its seven arguments straight through in the
 * same order.
 */
public final class ServicesRepositoryProvider {
    public static ServicesRepositoryImpl provideServicesRepository(PreferenceHelper preferenceHelper, ResourceProvider resourceProvider
            , ApiService service, HandleApiError handleApiError, NetworkManager networkManager, ResponseMapper responseMapper, RepositoryDependency RepositoryDependency){
        // A new repository is built on every call, so callers that want one shared instance must
        // keep it themselves.
        return new ServicesRepositoryImpl(preferenceHelper, resourceProvider, service, handleApiError, networkManager, responseMapper, RepositoryDependency);
    }
}
