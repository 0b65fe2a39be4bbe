/*
 * Declares two reads, one plain and one filtered by category and sub-category, each delivering
 * Resource states through an ApiFlow.
 */
package communityinfodomain;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.common.CommunityInfo;
import com.garnolio.fenrilin.domain.common.LanriNor;
import network.Resource;

/** Implemented by CommunityInfoRepositoryImpl. */
public interface BeachRepository {

    ApiFlow<Resource<LanriNor>> getLanriNor();

    ApiFlow<Resource<CommunityInfo>> getCommunityInfo(String category, String subCategory);
}
