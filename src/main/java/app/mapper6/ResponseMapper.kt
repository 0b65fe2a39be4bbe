/*
 * Converts network response models for posts, comments, events, banners, ads and deals into the
 * app's domain models. toHomeFeed is the widest entry point: it walks one response, sends each
 * post through toPostItem and each event through toEvent, and those call the companion-object
 * mappers for images, likes, going, maybe, reporters and authors. The companion mappers need no
 * injected state. The instance methods read the selected language from the preference helper, and
 * build relative times and display dates with the date utility. Null input lists become empty
 * lists, and Arabic deal and category fields fall back to the English values when missing.
 */
package app.mapper6

import app.util.DateAndTimeUtils as DateUtils
import com.garnolio.fenrilin.domain.common.AdsItem
import com.garnolio.fenrilin.domain.common.Author
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.ProfileImage
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.domain.discover.Deal
import com.garnolio.fenrilin.domain.discover.Deals
import com.garnolio.fenrilin.domain.service.ServiceOrder
import com.garnolio.fenrilin.domain.social.Banner
import com.garnolio.fenrilin.domain.social.Event
import com.garnolio.fenrilin.domain.social.GoingItem
import com.garnolio.fenrilin.domain.social.LikesItem
import com.garnolio.fenrilin.domain.social.MaybeItem
import com.garnolio.fenrilin.domain.social.PostItem
import com.garnolio.fenrilin.domain.social.Posts
import com.garnolio.fenrilin.domain.social.ReportersItem
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel
import com.garnolio.fenrilin.network.response.common.CommentsItemResponseModel
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import com.garnolio.fenrilin.network.response.common.ProfileImageResponseModel
import com.garnolio.fenrilin.network.response.common.StatusResponseModel
import com.garnolio.fenrilin.network.response.social.EventResponseModel
import com.garnolio.fenrilin.network.response.social.GoingItemResponseModel
import com.garnolio.fenrilin.network.response.social.LikesItemResponseModel
import com.garnolio.fenrilin.network.response.social.MaybeItemResponseModel
import com.garnolio.fenrilin.network.response.social.PostItemResponseModel
import com.garnolio.fenrilin.network.response.social.PostsResponseModel
import com.garnolio.fenrilin.network.response.social.ReportersItemResponseModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * ResponseMapper
 * Converts API response models into domain models
 */

class ResponseMapper @Inject constructor(
    private val preferenceHelper: PreferenceHelper,
    private val dateAndTimeUtils: DateUtils
)
 {

    /**
     * Maps only the comment list and the comment capacity of a posts response; the call passes
     * just these two named arguments, so every other Posts field takes its constructor default.
     * Each comment goes through the same steps as toCommentsItems, so any change to comment
     * mapping has to be made in both loops.
     */
    fun toPosts(model: PostsResponseModel): Posts {
        // Map comments
        val commentsItems = ArrayList<CommentsItem>()
        // A null comment list yields a Posts with an empty comments list rather than null.
        val responseCommentiItem = model.comments
        if (responseCommentiItem != null) {
            for (commentItemResponse in responseCommentiItem) {
                val memberType = commentItemResponse.memberType
                val userEmail = commentItemResponse.user_email
                val userId = commentItemResponse.user_id
                val userName = commentItemResponse.userName
                val comment = commentItemResponse.comment
                val id = commentItemResponse.id
                // toImagesObject accepts null, so a comment without an image still gets an
                // ImagesObject whose fields are all null.
                val imagesObject = toImagesObject(commentItemResponse.imagesObject)
                val index = commentItemResponse.index
                // The relative comment time comes from handing the comment id to timeAgo; the
                // result is stored as commentTime.
                val timeAgo = dateAndTimeUtils.timeAgo(commentItemResponse.id)
                val modelLocal = CommentsItem(
                    id = id,
                    user_id = userId,
                    user_email = userEmail,
                    comment = comment,
                    userName = userName,
                    index = index,
                    memberType = memberType,
                    imagesObject = imagesObject,
                    commentTime = timeAgo
                )
                commentsItems.add(modelLocal)
            }
        }
        val postsCommentsCapacity = model.comments_capacity
        return Posts(
            comments = commentsItems,
            commentsCapacity = postsCommentsCapacity
        )
    }

    /**
     * These mappers use no injected helper, so they can be called without a ResponseMapper
     * instance; the instance methods below call them unqualified.
     */
    companion object {

        /**
         * Copies the post id, user id, email and name of each entry in list order; duplicates are
         * kept and a null list returns an empty list.
         */
        fun toGoingItems(list: ArrayList<GoingItemResponseModel>?): ArrayList<GoingItem> {
            var localModel: GoingItem
            val locallyMappedModels = ArrayList<GoingItem>()
            if (list != null) {
                for (responseModel in list) {
                    val postId = responseModel.posId
                    val userId = responseModel.user_id
                    val userEmail = responseModel.user_email
                    val userName = responseModel.userName
                    localModel = GoingItem(postId, userId, userEmail, userName)
                    locallyMappedModels.add(localModel)
                }
            }
            return locallyMappedModels
        }


        /**
         * Keeps only the user id and name of each entry, read from the response's userId and name
         * fields; null input returns an empty list.
         */
        fun toMaybeItems(list: ArrayList<MaybeItemResponseModel>?): ArrayList<MaybeItem> {
            var localModel: MaybeItem
            val locallyMappedModels = ArrayList<MaybeItem>()
            if (list != null) {
                for (responseModel in list) {
                    val userId = responseModel.userId
                    val userName = responseModel.name
                    localModel = MaybeItem(userId, userName)
                    locallyMappedModels.add(localModel)
                }
            }
            return locallyMappedModels
        }

        /**
         * Builds each LikesItem positionally as post id, user id, email, name and member type,
         * which is not the order the fields are read in, so the argument order must follow
         * LikesItem's constructor. toPostItem stores the size of this result as the like count.
         */
        fun toLikesItems(list: ArrayList<LikesItemResponseModel>?): ArrayList<LikesItem> {
            var localModel: LikesItem
            val locallyMappedModels = ArrayList<LikesItem>()
            if (list != null) {
                for (responseModel in list) {
                    val posId = responseModel.posId
                    val memberType = responseModel.memberType
                    val userEmail = responseModel.user_email
                    val userId = responseModel.user_id
                    val userName = responseModel.userName
                    localModel = LikesItem(posId, userId, userEmail, userName, memberType)
                    locallyMappedModels.add(localModel)
                }
            }
            return locallyMappedModels
        }

        /**
         * Unlike toImagesObject, this drops entries: an image is kept only when its original field
         * is non-null and not blank. For example, a list of three where one has original "" or "
         * " maps to two ImagesObjects.
         */
        fun toImagesObjects(list: ArrayList<ImagesObjectResponseModel>?): ArrayList<ImagesObject> {
            var localModel: ImagesObject
            val locallyMappedModels = ArrayList<ImagesObject>()
            if (list != null) {
                for (responseModel in list) {
                    val original = responseModel.original
                    if (original != null && !original.isBlank()) {
                        localModel = toImagesObject(responseModel)
                        locallyMappedModels.add(localModel)
                    }
                }
            }
            return locallyMappedModels
        }

        fun toImagesObject(responseModel: ImagesObjectResponseModel?): ImagesObject {
            val width = responseModel?.width
            val height = responseModel?.height
            val imageType = responseModel?.imageType
            // A missing source field stays null, so the image counts as absent.
            val original = responseModel?.original?.let { "https://$it" }
            val smallImage = responseModel?.resized_160Url?.let { "https://$it" }
            val mediumImage = responseModel?.resized_300Url?.let { "https://$it" }
            // The first three arguments are positional in the order medium, original, small, which
            // differs from the order they are computed in.
            return ImagesObject(
                mediumImage,
                original,
                smallImage,
                width,
                height,
                imageType = imageType,
            )
        }

        /**
         * Reads userId, username and email from each reporter and passes them positionally in that
         * order; null input returns an empty list.
         */
        fun toReportersItems(list: ArrayList<ReportersItemResponseModel>?): ArrayList<ReportersItem> {
            var localModel: ReportersItem
            val locallyMappedModels = ArrayList<ReportersItem>()
            if (list != null) {
                for (responseModel in list) {
                    val userID = responseModel.userId
                    val userName = responseModel.username
                    val userEmail = responseModel.email

                    localModel = ReportersItem(userID, userName, userEmail)
                    locallyMappedModels.add(localModel)
                }
            }
            return locallyMappedModels
        }

        /**
         * Copies message, count and current status field by field; unlike the other mappers here,
         * the model itself must be non-null.
         */
        fun toStatus(model: StatusResponseModel): Status {
            val message = model.message
            val count = model.count
            val currentStatusResponse = model.currentStatus
            return Status(
                message = message,
                currentStatus = currentStatusResponse,
                count = count
            )
        }

        /**
         * Accepts a null author and then returns an Author whose fields are all null instead of
         * failing.
         */
        fun toAuthor(authorResponseModel: AuthorResponseModel?): Author {
            val memberType = authorResponseModel?.memberType
            val userName = authorResponseModel?.username
            val userId = authorResponseModel?.userId
            val userEmail = authorResponseModel?.email
            val userPhone = authorResponseModel?.mobile
            return Author(
                userId = userId,
                username = userName,
                email = userEmail,
                mobile = userPhone,
                memberType = memberType,

                )
        }


        /**
         * Wraps the response's single image in a ProfileImage; a missing image still yields a
         * ProfileImage holding an all-null ImagesObject.
         */
        fun toProfileImage(model: ProfileImageResponseModel): ProfileImage {
            val modelLocal = ProfileImage(
                toImagesObject(model.imagesObjects)
            )
            return modelLocal
        }
    }


    /**
     * Chooses between an English and an Arabic image according to the language stored in
     * preferences.
     */
    fun toLocalizedImage(
        enImage: ImagesObjectResponseModel?,
        arImage: ImagesObjectResponseModel?
    ): ImagesObject {
        // The language code is read on every call, so a language change in preferences affects the
        // next mapping without building a new mapper.
        val code = preferenceHelper.selectedLanguage.code
        // Only the exact code "en" selects the English image outright; any other code prefers the
        // Arabic image but falls back to English when it is null. For example, code "ar" with
        // arImage null returns the English image, and if both are null the result is an all-null
        // ImagesObject.
        val resolvedModel =
            if (code == "en" || arImage == null) enImage else arImage
        return toImagesObject(resolvedModel)
    }

    /**
     * Maps each comment exactly as toPosts does, including the relative time from the comment id;
     * a null list gives an empty list. toPostItem and toEvent use it for their nested comments.
     */
    fun toCommentsItems(list: ArrayList<CommentsItemResponseModel>?): ArrayList<CommentsItem> {
        var localModel: CommentsItem
        val locallyMappedModels = ArrayList<CommentsItem>()
        if (list != null) {
            for (responseModel in list) {
                val memberType = responseModel.memberType
                val userEmail = responseModel.user_email
                val userId = responseModel.user_id
                val userName = responseModel.userName
                val comment = responseModel.comment
                val id = responseModel.id
                val imagesObject = toImagesObject(responseModel.imagesObject)
                val index = responseModel.index
                val timeAgo = dateAndTimeUtils.timeAgo(responseModel.id)

                localModel = CommentsItem(
                    id = id,
                    user_id = userId,
                    user_email = userEmail,
                    comment = comment,
                    userName = userName,
                    index = index,
                    memberType = memberType,
                    imagesObject = imagesObject,
                    commentTime = timeAgo
                )
                locallyMappedModels.add(localModel)
            }
        }
        return locallyMappedModels
    }

    /**
     * Builds the full home feed from one response: the post list, ads, a single post, banners,
     * home events, events, a single event and deals, plus both capacities. The return type is
     * nullable, but every path in this method returns a Posts.
     */
    fun toHomeFeed(model: PostsResponseModel): Posts? {
        val maxCapacity = model.maxCapacity
        val responsePostsItem = model.posts

        //POST ITEMS
        val postItems = ArrayList<PostItem>()
        // Each post goes through toPostItem, which stamps it with a clock-based id and a relative
        // post time.
        if (responsePostsItem != null) {
            for (postItemResponse in responsePostsItem) {
                postItems.add(toPostItem(postItemResponse))
            }
        }

        //ADS ITEM
        val responseAdsItem = model.adsItems
        // Ads are built inline rather than through a helper; AdsItem takes its arguments
        // positionally, so their order must match its constructor.
        val adsItems = ArrayList<AdsItem>()
        if (responseAdsItem != null) {
            for (postItemResponse in responseAdsItem) {
                val endDate = postItemResponse.endDate
                val startDate = postItemResponse.startDate
                val adId = postItemResponse.id
                val postTitle = postItemResponse.name
                val postTitleAr = postItemResponse.name
                val imagesObject = toImagesObject(postItemResponse.imagesObjects)
                val locationOnApp = postItemResponse.locationOnApp
                val webSite = postItemResponse.webSite
                val modelLocal = AdsItem(
                    adId,
                    postTitle,
                    postTitleAr,
                    startDate,
                    endDate,
                    webSite,
                    locationOnApp,
                    imagesObject
                )
                adsItems.add(modelLocal)
            }
        }

        //POST ITEM
        val responsePostItem = model.post
        // The single post stays null when the response has none, unlike the lists, which become
        // empty.
        var postItem: PostItem? = null
        if (responsePostItem != null) {
            postItem = toPostItem(responsePostItem)
        }

        val postsCommentsCapacity = model.comments_capacity

        //Banners

        val resposneBanners = model.banners
        // Banners map field by field, and the elvis turns a missing banner list into an empty
        // ArrayList. The inner maxCapacity shadows the feed's maxCapacity, so each banner carries
        // its own capacity value.
        val banners = resposneBanners?.map { bannerResponse ->
            val maxCapacity = bannerResponse.maxCapacity
            val bannerId = bannerResponse.id
            val bannerTitle = bannerResponse.title
            val imagesObject = toImagesObject(bannerResponse.images)
            val url = bannerResponse.url
            val communityId = bannerResponse.communityId
            Banner(
                maxCapacity,
                bannerId,
                bannerTitle,
                imagesObject,
                url,
                communityId
            )
        } as ArrayList<Banner>? ?: ArrayList()

        //Home events
        val responseHomeEvents = model.homeEvents
        // Home events and events use the same toEvent mapping and the same null-to-empty rule;
        // they differ only in which response list feeds them.
        val homeEvents = responseHomeEvents?.map { homeEvResponse ->
            toEvent(homeEvResponse)
        } as ArrayList<Event>? ?: ArrayList()

        //Events Event
        val responseEvents = model.events
        val events = responseEvents?.map { homeEvResponse ->
            toEvent(homeEvResponse)
        } as ArrayList<Event>? ?: ArrayList()

        //Event
        val responseEvent = model.event
        // A single event, like the single post, is null when absent.
        val event =
            if (responseEvent != null) toEvent(responseEvent) else null

        //Deals
        val deals = model.deals.map {

            val id = it.id
            val category = it.category
            val categoryAr = it.category_ar
            // The displayed category depends on the selected language: with code "en" it is
            // category, otherwise category_ar, or category when category_ar is null. The else
            // branch parses as categoryAr ?: category, so with code "ar" and no category_ar the
            // English category is shown.
            val mobileCategoryLabel = if (preferenceHelper.selectedLanguage.code == "en")
                category else categoryAr ?: category

            // The Arabic category always has a value when category does, because it falls back to
            // the English text.
            val mobileCategoryLabelAr = categoryAr ?: category

            val dealsTitle = it.title
            // The Arabic title falls back to the English title in the same way.
            val titleAr = it.titleAr ?: it.title

            // deal may be null; then each field read from it below becomes null, and each image
            // becomes an all-null ImagesObject.
            val deal = it.deal
            // Each front image is kept three ways: the English one, the Arabic one falling back to
            // English, and a view image chosen by the current language through toLocalizedImage.
            // For example, with language "en" frontImageView matches the English front image even
            // when an Arabic one exists.
            val frontImageObject = toImagesObject(deal?.frontImage)
            val frontImageObjectAr = toImagesObject(deal?.frontImageAr ?: deal?.frontImage)
            val frontImageModel = toLocalizedImage(deal?.frontImage,deal?.frontImageAr)

            // Detail images follow the same three-way pattern as the front image.
            val detailImageObject = toImagesObject(deal?.detailImage)
            val detailImageObjectAr = toImagesObject(deal?.detailImageAr ?: deal?.detailImage)
            val detailImageModel = toLocalizedImage(deal?.detailImage,deal?.detailImageAr)

            val status = deal?.status
            val termsAndCondition = deal?.terms
            val termsAndConditionAr = deal?.termsAr ?: deal?.terms
            val dealTitle = deal?.title
            // Deal.title receives the language-picked title by the same rule as the category
            // label. description stays the English text, and descriptionAr falls back to it.
            val localizedTitle = if (preferenceHelper.selectedLanguage.code == "en")
                dealTitle else deal?.titleAr ?: dealTitle
            val description = deal?.description
            val localizedDescriptionAr = deal?.descriptionAr ?: deal?.description

            val dealModel = Deal(
                frontImage = frontImageObject,
                frontImageAr = frontImageObjectAr,
                frontImageView = frontImageModel,
                detailImage = detailImageObject,
                detailImageAr = detailImageObjectAr,
                detailImageView = detailImageModel,
                status = status,
                terms = termsAndCondition,
                termsAr = termsAndConditionAr,
                title = localizedTitle,
                description = description,
                descriptionAr = localizedDescriptionAr
            )
            // Deals gets the language-picked category in category and the Arabic-with-fallback
            // value in category_ar.
            Deals(
                id = id,
                category = mobileCategoryLabel,
                category_ar = mobileCategoryLabelAr,
                title = dealsTitle,
                titleAr = titleAr,
                deal = dealModel
            )
        }

        // ArrayList(deals) copies the mapped deals into a new ArrayList for the deals field.
        return Posts(
            maxCapacity = maxCapacity,
            posts = postItems,
            adsItems = adsItems,
            commentsCapacity = postsCommentsCapacity,
            post = postItem,
            banners = banners,
            homeEvents = homeEvents,
            events = events,
            event = event,
            deals = ArrayList(deals)
        )
    }


    /**
     * Maps one post with its nested reporters, images, likes, comments, author, maybe and going
     * lists, its unit and any service order lines. The nested list helpers turn null into empty
     * lists, so likeCount, maybeCount and goingCount are zero when a list is missing.
     */
    fun toPostItem(postItemResponseModel: PostItemResponseModel): PostItem {
        // postRandomID is built from the current day of month, hour, minute and second, not from
        // the response. For example, the 5th at 09:07:03 gives "05090703" and so 5090703; the
        // largest possible value, 31235959, fits in an Int. Posts mapped within the same second
        // get the same value.
        val id = SimpleDateFormat("ddHHmmss", Locale.getDefault()).format(Date()).toInt()
        val postId = postItemResponseModel.postId
        val postType = postItemResponseModel.postType
        val referenceId = postItemResponseModel.referenceId
        val publicId = postItemResponseModel.publicId
        val reportersItem = toReportersItems(postItemResponseModel.reportersList)
        val resposneImages = postItemResponseModel.images
        val  images = toImagesObjects(resposneImages)
        // commentsCount is taken from the response, whereas the like, maybe and going counts below
        // are the sizes of the mapped lists.
        val commentsCount = postItemResponseModel.commentsCount
        val responseLikesItem = postItemResponseModel.likes
        val likesItem = toLikesItems(responseLikesItem)
        val likesCount = toLikesItems(responseLikesItem).size
        val responseCommentiItem = toCommentsItems(postItemResponseModel.comments)
        val author = toAuthor(postItemResponseModel.author)
        val postTitle = postItemResponseModel.postTitle
        val postTitleAr = postItemResponseModel.postTitleAr
        val description = postItemResponseModel.description
        val likeFlag = postItemResponseModel.likeFlag
        val startDate = postItemResponseModel.startDate
        val location = postItemResponseModel.location
        val eventCost = postItemResponseModel.eventCost
        val reported = postItemResponseModel.reported
        val eventStatus = postItemResponseModel.eventStatus
        val endDate = postItemResponseModel.endDate
        val responseMaybeItem = postItemResponseModel.maybe
        val maybeItem = toMaybeItems(responseMaybeItem)
        val maybesCount = toMaybeItems(responseMaybeItem).size
        val responseGoingItem = postItemResponseModel.going
        val goingItem = toGoingItems(responseGoingItem)
        val goingCount = toGoingItems(responseGoingItem).size
        val category = postItemResponseModel.category
        val status = postItemResponseModel.status
        val pinned = postItemResponseModel.pinned
        val requestTime = postItemResponseModel.requestTime
        val statusLastUpdated = postItemResponseModel.statusLastUpdated
        val plannedDate = postItemResponseModel.plannedDate
        val requestMobile = postItemResponseModel.requestMobile
        val requestTotalPrice = postItemResponseModel.requestTotalPrice
        val rate = postItemResponseModel.rate
        // A missing unit still yields a PropertyItem with every field null, so the unit passed to
        // PostItem is never null.
        val unitResponse = postItemResponseModel.unit
        val unitName = unitResponse?.unit_name
        val unitId = unitResponse?.unit_id
        val unitMemberType = unitResponse?.memberType
        val unitStatus = unitResponse?.status
        val unitForSale = unitResponse?.for_sale
        val unitStartDate = unitResponse?.startDate
        val unitEndDate = unitResponse?.endDate
        val unitExternalId = unitResponse?.external_id
        val serviceItem = PropertyItem(
                unitName = unitName,
            unitId = unitId,
            externalId = unitExternalId,
            memberType = unitMemberType,
            status = unitStatus,
            forSale = unitForSale,
            startDate = unitStartDate,
            endDate = unitEndDate,
        )

        val longitude = postItemResponseModel.longitude
        val latitude = postItemResponseModel.latitude
        val postDetailType = postItemResponseModel.postDetailType
        val timeRange = postItemResponseModel.timeRange

        //Order
        val serviceOrderItemModels = postItemResponseModel.serviceOrderItemModels
        // Service order lines are copied field by field; a null list leaves this list empty.
        val serviceOrderItems = ArrayList<ServiceOrder>()
        serviceOrderItemModels?.let {
            for (serviceOrderItemModel in it) {
                val modelLocal = ServiceOrder(
                    id = serviceOrderItemModel.id,
                    name = serviceOrderItemModel.name,
                    price = serviceOrderItemModel.price,
                    quantity = serviceOrderItemModel.quantity
                )
                serviceOrderItems.add(modelLocal)
            }
        }
        // Category names default to an empty string. The Arabic name falls back first to the
        // English one and then to empty, so with only category_name "Food" both fields read
        // "Food".
        val category_name = postItemResponseModel.category_name ?: ""
        val categoryNameAr = postItemResponseModel.category_name_ar ?: postItemResponseModel.category_name ?: ""

        // The vendor image is mapped as a single image, so it is not filtered for a blank original
        // the way the post images are.
        val vendorImage = toImagesObject(postItemResponseModel.vendor_images)

       // requestDate is passed on raw; any formatting happens elsewhere.
       return PostItem(
            postRandomID = id,
            postId = postId,
            postType = postType,
            referenceId = referenceId,
            publicId = publicId,
            reportersList = reportersItem,
            images = images,
            commentsCount = commentsCount,
            likes = likesItem,
            likeCount = likesCount,
            comments = responseCommentiItem,
            author = author,
            postTitle = postTitle,
            postTitleAr = postTitleAr,
            description = description,
            likeFlag = likeFlag,
            startDate = startDate,
            location = location,
            eventCost = eventCost,
            reported = reported,
            eventStatus = eventStatus,
            endDate = endDate,
            maybe = maybeItem,
            maybeCount = maybesCount,
            going = goingItem,
            goingCount = goingCount,
            category = category,
            status = status,
            pinned = pinned,
            requestTime = requestTime,
            statusLastUpdated = statusLastUpdated,
            plannedDate = plannedDate,
            requestMobile = requestMobile,
            requestTotalPrice = requestTotalPrice,
            rate = rate,
            unit = serviceItem,
            longitude = longitude,
            latitude = latitude,
            postDetailType = postDetailType,
            timeRange = timeRange,
            serviceOrderItems = serviceOrderItems,
            category_name = category_name,
            category_name_ar = categoryNameAr,
            vendor_images = vendorImage,
           requestDate = postItemResponseModel.requestDate,
           postTime = dateAndTimeUtils.timeAgo(postItemResponseModel.postId)
        )
    }

    /**
     * Maps an event response. Display dates and times are formatted with the date utility, and the
     * nested author, comments, going, reporters, logo and images go through the companion helpers.
     */
    fun toEvent(responseModel: EventResponseModel): Event {
        // Several domain fields take differently named response fields: visibility from
        // locationFlag, communityId from postStatus and providerId from communityId. Renaming a
        // field on either side needs checking here.
        val visibility = responseModel.locationFlag
        val communityId = responseModel.postStatus
        val eventID = responseModel.eventId
        val name = responseModel.postTitle
        val nameAr = responseModel.postTitleAr
        val description = responseModel.description
        val termsAndCondition = responseModel.terms
        val startDate = responseModel.startDate
        val endDate = responseModel.endDate
        // The raw dates are kept alongside display strings built with the pattern EEEE MMMM dd,
        // which in java.text pattern letters is the full weekday and month names followed by a
        // two-digit day.
        val displayStartDate = dateAndTimeUtils.formatDateDefault(responseModel.startDate, "EEEE MMMM dd")
        val displayEndDate = dateAndTimeUtils.formatDateDefault(responseModel.endDate, "EEEE MMMM dd")
        val startTime = responseModel.startTime
        val endTime = responseModel.endTime
        // Start and end times are reformatted between the patterns HH:mm and hh:mm a, the 24-hour
        // clock and the 12-hour clock with an AM/PM marker. reformatDate is called on the
        // DateUtils type rather than on the injected instance.
        val displayStartTime = DateUtils.reformatDate(
            responseModel.startTime,
            "HH:mm",
            "hh:mm a"
        )
        val displayEndTime = DateUtils.reformatDate(
            responseModel.endTime,
            "HH:mm",
            "hh:mm a"
        )
        val location = responseModel.location
        val longitude = responseModel.longitude
        val latitude = responseModel.latitude
        val website = responseModel.website
        val email = responseModel.email
        val contactNumber = responseModel.contactNumber
        val createdDate = responseModel.eventDate
        val providerId = responseModel.communityId
        val author = toAuthor(responseModel.author)
        val commentsItems = toCommentsItems(responseModel.comments)
        val goingItems = toGoingItems(responseModel.going)
        val reportersItems = toReportersItems(responseModel.reportersList)
        // The logo is a single unfiltered image, while images drops entries whose original is
        // blank.
        val logo = toImagesObject(responseModel.logo)
        val images = toImagesObjects(responseModel.images)

        return Event(
            visibility = visibility,
            communityId = communityId,
            eventId = eventID,
            postTitle = name,
            postTitleAr = nameAr,
            description = description,
            termsAndCondition = termsAndCondition,
            startDate = startDate,
            endDate = endDate,
            startDateFormatted = displayStartDate,
            displayEndDate = displayEndDate,
            startTime = startTime,
            endTime = endTime,
            startTimeFormatted = displayStartTime,
            displayEndTime = displayEndTime,
            location = location,
            longitude = longitude,
            latitude = latitude,
            website = website,
            email = email,
            contactNumber = contactNumber,
            createdDate = createdDate,
            providerId = providerId,
            author = author,
            commentsItems = commentsItems,
            goingItems = goingItems,
            reportersItems = reportersItems,
            logo = logo,
            images = images,
        )
    }
}
