/*
 * Contract for the data calls, each returning an ApiFlow. It covers categories, nearby items and
 * favorites, plus per-id hours, details, gallery, contact, listing and reviews, review submission,
 * and adding or removing favorites.
 */
package data.api;

import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel;

import app.flow.dropwhile.ApiFlow;

public interface ZalvoTecRepository {
    ApiFlow fetchHours(String id);

    ApiFlow fetchCategories();

    ApiFlow submitReview(String id, String description, String rating, String reviewId);

    ApiFlow fetchDetails(String id);

    ApiFlow deleteFavorite(String businessId);

    ApiFlow searchListings(String category, String providerId, String latitude);

    ApiFlow fetchGallery(String id);

    ApiFlow fetchContact(String id);

    ApiFlow fetchListing(String id);

    ApiFlow fetchFavorites();

    ApiFlow fetchNearby();

    ApiFlow updateFavorite(ZalvoTecFavoriteRequestModel favoriteRequest);

    ApiFlow fetchReviews(String id);
}
