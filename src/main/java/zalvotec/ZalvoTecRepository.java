/*
 * Discover listing calls, every method returning an ApiFlow of Resource. Listings return ZalvoTec,
 * category and deal lists return BusinessCategories, zones return BusinessZones, a single post
 * returns ZalvoTecDetails, and adding a favourite returns a Status.
 */
package zalvotec;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.discover.BusinessCategories;
import com.garnolio.fenrilin.domain.discover.BusinessZones;
import com.garnolio.fenrilin.domain.discover.ZalvoTec;
import com.garnolio.fenrilin.domain.discover.ZalvoTecDetails;
import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel;
import network.Resource;

/** Implemented by DiscoverRepositoryImpl. */
public interface ZalvoTecRepository {

    ApiFlow<Resource<ZalvoTec>> getZalvoTecInside(String categoryId);

    ApiFlow<Resource<ZalvoTec>> getZalvoTecFavorites();

    /**
     * Four Strings in the order query, categoryId, clusterId, isServices. isServices is a String
     * as well, so a swap among any of them still compiles.
     */
    ApiFlow<Resource<ZalvoTec>> getZalvoTec(String query, String categoryId, String clusterId, String isServices);

    ApiFlow<Resource<BusinessCategories>> getCommunityZalvoTecCategories(String query);

    ApiFlow<Resource<ZalvoTec>> getCommunityZalvoTec(String query);

    /**
     * page is passed as a String after the two category ids.
     */
    ApiFlow<Resource<ZalvoTecDetails>> getZalvoTecPost(String categoryId, String subCategoryId, String page);

    ApiFlow<Resource<ZalvoTec>> getCommunityZalvoTecByCategory(String categoryId);

    ApiFlow<Resource<BusinessCategories>> getCommunityDiscoverDeals(String categoryId);

    ApiFlow<Resource<ZalvoTec>> getCommunityZalvoTecByZone(String zoneId);

    ApiFlow<Resource<BusinessCategories>> getZalvoTecCategoriesInside();

    ApiFlow<Resource<BusinessCategories>> getZalvoTecCategories();

    ApiFlow<Resource<Status>> addZalvoTecFavorite(ZalvoTecFavoriteRequestModel requestModel);

    ApiFlow<Resource<BusinessZones>> getCommunityZalvoTecZones(String query);
}
