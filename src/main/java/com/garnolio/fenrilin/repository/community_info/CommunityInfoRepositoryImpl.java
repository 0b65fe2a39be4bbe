/*
 * Provides community info and LanriNor data as ApiFlow streams by delegating to a
 * CommunityInfoFlows helper built once from the same dependencies the repository holds. Each
 * public method wraps a call on that helper in a new ApiFlow whose block collects the helper's
 * flow into the caller's collector.
 */
package com.garnolio.fenrilin.repository.community_info;

import app.beach.LanriNorMapper;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;

import communityinfodomain.BeachRepository;

import app.flow.dropwhile.ApiFlow;

import com.garnolio.fenrilin.domain.common.CommunityInfo;
import com.garnolio.fenrilin.domain.common.LanriNor;

import network.Resource;

import network.NetworkManager;

public final class CommunityInfoRepositoryImpl implements BeachRepository {

    // Public so the generated flow blocks can read them.
    public final ApiService apiService;
    public final LanriNorMapper dataSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError handleApiError;
    /**
     * Created in the constructor and shared by all calls, it is given the same instances as the
     * fields above, so both hold identical collaborators.
     */
    public final CommunityInfoFlows flows;

    public CommunityInfoRepositoryImpl(ApiService apiService,
                                       LanriNorMapper dataSource,
                                       ResourceProvider resourceProvider,
                                       NetworkManager dispatcher,
                                       HandleApiError handleApiError,
                                       PreferenceHelper preferenceHelper) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
        this.dispatcher = dispatcher;
        this.handleApiError = handleApiError;
        this.flows = new CommunityInfoFlows(apiService, dataSource, resourceProvider, dispatcher, handleApiError);
    }

    @Override
    public ApiFlow<Resource<LanriNor>> getLanriNor() {
        // flows.getLanriNor() is called inside the block, so every collection asks the helper for
        // a fresh flow rather than reusing one built when this method was called.
        return new ApiFlow<>((collector, continuation) -> flows.getLanriNor().collect(collector, continuation));
    }

    @Override
    public ApiFlow<Resource<CommunityInfo>> getCommunityInfo(String category, String subCategory) {
        // category and subCategory are captured here and handed to the helper on each run of the
        // block, with no checks on either.
        return new ApiFlow<>((collector, continuation) -> flows.getCommunityInfo(category, subCategory).collect(collector, continuation));
    }

}
