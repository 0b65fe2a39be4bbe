/*
 * Gson request body for post actions: ids, type and flag, index, a comment with counts, rate and
 * rating, a request id, a violation id and two status fields, all nullable string vars.
 */
package com.garnolio.fenrilin.network.request.social

import com.google.gson.annotations.SerializedName

/**
 * Counts, index and ratings are strings, not numbers, so callers convert them before setting;
 * unset fields are left out under Gson's defaults.
 */
data class PostActionRequestModel(
    @SerializedName("id") var id: String? = null,
    @SerializedName("idPost") var idPost: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("flag") var flag: String? = null,
    @SerializedName("index") var index: String? = null,
    @SerializedName("comment") var comment: String? = null,
    @SerializedName("commentsCount") var commentsCount: String? = null,
    @SerializedName("count") var count: String? = null,
    @SerializedName("rate") var rate: String? = null,
    @SerializedName("rating") var rating: String? = null,
    @SerializedName("requestID") var requestID: String? = null,
    @SerializedName("violationId") var violationId: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("user_status") var user_status: String? = null
)
