package com.garnolio.fenrilin.network.request.post_social

import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.util.ArrayList

/**
 * Data class representing the request model for creating a new post.
 * @property title The title of the post.
 * @property description The description of the post.
 * @property discussionType The type of discussion.
 * @property postCost The cost associated with the post.
 * @property type The type of the post.
 * @property images List of image parts for the post.
 * @property id The id of the post.
 * @constructor Initializes the post request model with default values.
 */
data class PostRequestModel(
    var title: RequestBody? = null,
    var description: RequestBody? = null,
    var discussionType: RequestBody? = null,
    var postCost: RequestBody? = null,
    var type: RequestBody? = null,
    var images: ArrayList<MultipartBody.Part> = arrayListOf(),
    var id: RequestBody? = null
)
