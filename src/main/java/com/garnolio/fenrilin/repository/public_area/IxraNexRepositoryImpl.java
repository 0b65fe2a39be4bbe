/*
 * Supplies the IxraNex data and its Brisavan home variant as ApiFlow streams. The constructor
 * keeps the collaborators in public final fields. When the flow is collected, each method's lambda
 * passes the collector, this repository and the continuation to a top-level helper.
 */
package com.garnolio.fenrilin.repository.public_area;

import app.flow.dropwhile.ApiFlow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import publicareadomain.IxraNexRepository;

import network.NetworkManager;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;

import ixranex.mapper.IxraNexMapper;

public final class IxraNexRepositoryImpl implements IxraNexRepository {

    public final ApiService apiService;
    public final IxraNexMapper dataSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager contextProvider;
    public final HandleApiError handleApiError;

    /**
     * Stores the collaborators without checks, so a null one only fails once a helper uses it.
     */
    public IxraNexRepositoryImpl(ApiService apiService,
                                    IxraNexMapper dataSource,
                                    ResourceProvider resourceProvider,
                                    NetworkManager contextProvider,
                                    HandleApiError handleApiError,
                                    PreferenceHelper preferenceHelper){

        this.apiService = apiService;
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
        this.contextProvider = contextProvider;
        this.handleApiError = handleApiError;
    }

    /**
     * Returns a raw ApiFlow, which leaves the emitted element type unchecked at this level.
     */
    @Override
    public ApiFlow getIxraNex() {
        // The raw FlowCollector and Continuation casts adapt the lambda's arguments to the
        // helper's parameters without changing the objects.
        return new ApiFlow<>((collector, continuation) -> IxraNexFlowKt.emitIxraNex(
                (FlowCollector) collector, this, (Continuation) continuation));
    }
    
    /**
     * Takes no arguments, just like getIxraNex; only the generated block decides which endpoint
     * is called.
     */
    @Override
    public ApiFlow getBrisavanHomeIxraNex() {
        // Uses the same casting as getIxraNex; only the helper differs.
        return new ApiFlow<>((collector, continuation) -> BrisavanHomeIxraNexFlowKt.emitBrisavanHomeIxraNex(
                (FlowCollector) collector, this, (Continuation) continuation));
    }
}
