package com.garnolio.fenrilin.repository.discover;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel;

import discover.DiscoverResponseMapper;

import zalvotec.ZalvoTecRepository;

import app.flow.dropwhile.ApiFlow;

import network.NetworkManager;

/**
 * Business listing repository. Each method returns a new ApiFlow around a block that captures this
 * instance and the arguments unchanged.
 */
public final class DiscoverRepositoryImpl implements ZalvoTecRepository {

    // Public so the generated flow blocks can read them.
    public final ApiService apiService;
    /**
     * Final public fields are set once in the constructor and read by the flow blocks.
     */
    public final DiscoverResponseMapper dataSource;
    public final ResourceProvider resourceProvider;
    public final NetworkManager dispatcher;
    public final HandleApiError handleApiError;

    /**
     * The dependencies are stored as given, with no null checks.
     */
    public DiscoverRepositoryImpl(ApiService apiService,
                                  DiscoverResponseMapper dataSource,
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
        return new ApiFlow<>(new DiscoverRepositoryImpl$getZalvoTecInside$2(this, categoryId, null));
    }

    @Override
    public ApiFlow getZalvoTecFavorites() {
        return new ApiFlow<>(new DiscoverRepositoryImpl$getZalvoTecFavorites$2(this, null));
    }

    /**
     * All four parameters are Strings, isServices included, so the argument order has to match the
     * interface exactly; the compiler cannot catch a swap.
     */
    @Override
    public ApiFlow getZalvoTec(String query, String categoryId, String clusterId, String isServices) {
        return new ApiFlow<>(new DiscoverRepositoryImpl$getZalvoTec$2(this, query, categoryId, clusterId, isServices, null));
    }

    /**
     * The community methods below are each backed by a block whose name differs from the method
     * name. Renaming one side does not rename the other.
     */
    @Override
    public ApiFlow getCommunityZalvoTecCategories(String query) {
        return new ApiFlow<>(new DiscoverRepositoryImpl$getBrisavanZalvoTecCategories$2(this, query, null));
    }

    @Override
    public ApiFlow getCommunityZalvoTec(String query) {
        return new ApiFlow<>(new DiscoverRepositoryImpl$getBrisavanZalvoTec$2(this, query, null));
    }

    /**
     * categoryId, subCategoryId and page are passed on as Strings in this order, with no parsing
     * here.
     */
    @Override
    public ApiFlow getZalvoTecPost(String categoryId, String subCategoryId, String page) {
        return new ApiFlow<>(new DiscoverRepositoryImpl$getZalvoTecPost$2(this, categoryId, subCategoryId, page, null));
    }

    /**
     * Backed by the block for listings by category; it takes only categoryId.
     */
    @Override
    public ApiFlow getCommunityZalvoTecByCategory(String categoryId) {
        return new ApiFlow<>(new DiscoverRepositoryImpl$getBrisavanZalvoTecByCategory$2(this, categoryId, null));
    }

    @Override
    public ApiFlow getCommunityDiscoverDeals(String categoryId) {
        return new ApiFlow<>(new DiscoverRepositoryImpl$getBrisavanDiscoverDeals$2(this, categoryId, null));
    }

    /**
     * zoneId is captured unchanged, and its format is not checked here.
     */
    @Override
    public ApiFlow getCommunityZalvoTecByZone(String zoneId) {
        return new ApiFlow<>(new DiscoverRepositoryImpl$getBrisavanZalvoTecByZone$2(this, zoneId, null));
    }

    @Override
    public ApiFlow getZalvoTecCategoriesInside() {
        return new ApiFlow<>(new DiscoverRepositoryImpl$getZalvoTecCategoriesInside$2(this, null));
    }

    @Override
    public ApiFlow getZalvoTecCategories() {
        return new ApiFlow<>(new DiscoverRepositoryImpl$getZalvoTecCategories$2(this, null));
    }

    /**
     * The favorite request model is captured by reference, not copied.
     */
    @Override
    public ApiFlow addZalvoTecFavorite(ZalvoTecFavoriteRequestModel requestModel) {
        return new ApiFlow<>(new DiscoverRepositoryImpl$addZalvoTecFavorite$2(this, requestModel, null));
    }

    /**
     * Backed by the zones block and takes the search query as given.
     */
    @Override
    public ApiFlow getCommunityZalvoTecZones(String query) {
        return new ApiFlow<>(new DiscoverRepositoryImpl$getBrisavanZalvoTecZones$2(this, query, null));
    }

}
