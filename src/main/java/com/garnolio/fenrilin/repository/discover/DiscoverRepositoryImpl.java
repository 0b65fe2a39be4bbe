/*
 * Serves ZalvoTec listings, categories, zones, posts, deals and favorites to callers of
 * ZalvoTecRepository as raw ApiFlow streams. Each method captures its arguments and, when the
 * flow's block runs, hands the caller's collector, this repository and the continuation to a
 * helper. Three helper shapes are used: objects whose invoke emits directly into the collector,
 * top-level functions that emit into it, and functions that return a flow, which the block then
 * collects. In every case the collector is cast to a raw FlowCollector, because the ApiFlow type
 * here is raw.
 */
package com.garnolio.fenrilin.repository.discover;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel;

import app.mapper2.ResponseMapper;

import zalvotec.ZalvoTecRepository;

import app.flow.dropwhile.ApiFlow;

import network.NetworkManager;

import kotlinx.coroutines.flow.FlowCollector;

public final class DiscoverRepositoryImpl implements ZalvoTecRepository {

    // Public so the generated flow blocks can read them.
    public final ApiService apiService;
    /**
     * This ResponseMapper comes from app.mapper2, which is a different type from the
     * ResponseMapper the complaints repository imports, despite the shared simple name.
     */
    public final ResponseMapper dataSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError handleApiError;

    public DiscoverRepositoryImpl(ApiService apiService,
                                  ResponseMapper dataSource,
                                  ResourceProvider resourceProvider,
                                  NetworkManager dispatcher,
                                  HandleApiError handleApiError,
                                  PreferenceHelper preferenceHelper) {
        this.apiService = apiService;
        this.dataSource = dataSource;
        this.resourceProvider = resourceProvider;
        this.dispatcher = dispatcher;
        this.handleApiError = handleApiError;
    }

    @Override
    public ApiFlow getZalvoTecInside(String categoryId) {
        // A new GetZalvoTecInsideFlow is built on each run and emits through invoke(collector,
        // continuation) itself, unlike the complaints operations, whose invoke returns a flow to
        // collect.
        return new ApiFlow<>((collector, continuation) -> new GetZalvoTecInsideFlow(this, categoryId).invoke((FlowCollector) collector, continuation));
    }

    @Override
    public ApiFlow getZalvoTecFavorites() {
        // Takes no arguments, so the helper receives only this repository and the collector.
        return new ApiFlow<>((collector, continuation) -> new GetZalvoTecFavoritesFlow(this).invoke((FlowCollector) collector, continuation));
    }

    @Override
    public ApiFlow getZalvoTec(String query, String categoryId, String clusterId, String isServices) {
        // The four strings go on in the order query, categoryId, clusterId, isServices. isServices
        // is a string rather than a boolean and is passed on unparsed.
        return new ApiFlow<>((collector, continuation) -> GetZalvoTecFlowKt.getZalvoTecFlow((FlowCollector) collector, this, query, categoryId, clusterId, isServices, continuation));
    }

    @Override
    public ApiFlow getCommunityZalvoTecCategories(String query) {
        return new ApiFlow<>((collector, continuation) -> BrisavanZalvoTecCategoriesFlowKt.emitBrisavanZalvoTecCategories((FlowCollector) collector, this, query, continuation));
    }

    @Override
    public ApiFlow getCommunityZalvoTec(String query) {
        return new ApiFlow<>((collector, continuation) -> BrisavanZalvoTecEmitterKt.emitBrisavanZalvoTec((FlowCollector) collector, this, query, continuation));
    }

    @Override
    public ApiFlow getZalvoTecPost(String categoryId, String subCategoryId, String page) {
        return new ApiFlow<>((collector, continuation) -> ZalvoTecPostEmitterKt.emitZalvoTecPost((FlowCollector) collector, this, categoryId, subCategoryId, page, continuation));
    }

    @Override
    public ApiFlow getCommunityZalvoTecByCategory(String categoryId) {
        // This helper returns a flow instead of emitting, so the block collects it into the
        // caller's collector. The by-zone variant below works the same way.
        return new ApiFlow<>((collector, continuation) -> BrisavanZalvoTecByCategoryKt.getBrisavanZalvoTecByCategory(this, categoryId).collect((FlowCollector) collector, continuation));
    }

    @Override
    public ApiFlow getCommunityDiscoverDeals(String categoryId) {
        return new ApiFlow<>((collector, continuation) -> BrisavanDiscoverDealsKt.emitBrisavanDiscoverDeals((FlowCollector) collector, this, categoryId, continuation));
    }

    @Override
    public ApiFlow getCommunityZalvoTecByZone(String zoneId) {
        return new ApiFlow<>((collector, continuation) -> BrisavanZalvoTecByZoneKt.getBrisavanZalvoTecByZone(this, zoneId).collect((FlowCollector) collector, continuation));
    }

    @Override
    public ApiFlow getZalvoTecCategoriesInside() {
        // The inside and plain category lists go to separate functions with no arguments, so every
        // collection calls its helper with only the repository.
        return new ApiFlow<>((collector, continuation) -> GetZalvoTecCategoriesInsideKt.getZalvoTecCategoriesInside((FlowCollector) collector, this, continuation));
    }

    @Override
    public ApiFlow getZalvoTecCategories() {
        return new ApiFlow<>((collector, continuation) -> GetZalvoTecCategoriesKt.getZalvoTecCategories((FlowCollector) collector, this, continuation));
    }

    @Override
    public ApiFlow addZalvoTecFavorite(ZalvoTecFavoriteRequestModel requestModel) {
        // The favorite request model is passed as given, while reading favorites back goes through
        // getZalvoTecFavorites.
        return new ApiFlow<>((collector, continuation) -> AddZalvoTecFavoriteFlowKt.addZalvoTecFavoriteFlow((FlowCollector) collector, this, requestModel, continuation));
    }

    @Override
    public ApiFlow getCommunityZalvoTecZones(String query) {
        // Zones, like categories and the community list, take only a query string that reaches the
        // emitter unchanged.
        return new ApiFlow<>((collector, continuation) -> BrisavanZalvoTecZonesFlowKt.emitBrisavanZalvoTecZones((FlowCollector) collector, this, query, continuation));
    }

}
