package metadata

/** A link preview's fields, as PostItem.getMetaData copies them into domain.common.MetaData. */
data class LinkPreviewMetaData(
    var url: String? = null,
    var imageUrl: String? = null,
    var title: String? = null,
    var description: String? = null,
    var siteName: String? = null,
    var mediaType: String? = null,
    var favicon: String? = null
)
