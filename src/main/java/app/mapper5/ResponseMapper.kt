/*
 * Converts network response models into domain objects for services, units, request and permission
 * lists, and open or closed service posts. The mappers copy fields across. Absent nested objects
 * become domain objects with null fields, and absent lists become empty lists instead of null.
 * mapStatus and mapRequestsAndPermissions hand their service lists to mapServicesItems, which
 * chooses English or Arabic text from the language selected in PreferenceHelper. mapServicesItems
 * and mapOpenAndCloseServices both use mapImages and mapAuthor for nested images and authors.
 * Image and document paths arrive without a scheme and get an https prefix here, and each service
 * item or post is stamped with an integer built from the current day and time.
 */
package app.mapper5

import com.garnolio.fenrilin.domain.common.Author
import com.garnolio.fenrilin.domain.common.CommentsItem
import com.garnolio.fenrilin.domain.common.ImagesObject
import com.garnolio.fenrilin.domain.common.PropertyItem
import com.garnolio.fenrilin.domain.common.ScheduleItem
import com.garnolio.fenrilin.domain.common.ScheduleTime
import com.garnolio.fenrilin.domain.common.Status
import com.garnolio.fenrilin.domain.requests.AttachDocs
import com.garnolio.fenrilin.domain.requests.RequestsAndPermissions
import com.garnolio.fenrilin.domain.service.FinancialBlockHistory
import com.garnolio.fenrilin.domain.service.OwnerItem
import com.garnolio.fenrilin.domain.service.ServicesItem
import com.garnolio.fenrilin.domain.service.Unit
import com.garnolio.fenrilin.domain.service.Units
import com.garnolio.fenrilin.domain.service.Vendor
import com.garnolio.fenrilin.domain.service.open_close.AdminCommentItem
import com.garnolio.fenrilin.domain.service.open_close.AssignedTo
import com.garnolio.fenrilin.domain.service.open_close.Assigner
import com.garnolio.fenrilin.domain.service.open_close.HistoryItem
import com.garnolio.fenrilin.domain.service.open_close.Item
import com.garnolio.fenrilin.domain.service.open_close.LastUpdated
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServicePostsItem
import com.garnolio.fenrilin.domain.service.open_close.OpenAndCloseServices
import com.garnolio.fenrilin.manager.local.PreferenceHelper
import com.garnolio.fenrilin.network.response.common.AuthorResponseModel
import com.garnolio.fenrilin.network.response.common.ImagesObjectResponseModel
import com.garnolio.fenrilin.network.response.common.StatusResponseModel
import com.garnolio.fenrilin.network.response.requests.RequestsAndPermissionsResponseModel
import com.garnolio.fenrilin.network.response.services.ServicesItemResponseModel
import com.garnolio.fenrilin.network.response.services.UnitsResponseModel
import com.garnolio.fenrilin.network.response.services.open_close.OpenAndCloseServicesResponseModel

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import app.util.DateAndTimeUtils as DateUtils
import app.util.StringUtils

/**
 * Holds no mutable state, so one instance can map any number of responses. preferenceHelper is
 * read for every service item to choose the language, and dateAndTimeUtils supplies the relative
 * time for post comments.
 */
class ResponseMapper @Inject constructor(
    val preferenceHelper: PreferenceHelper,
    val dateAndTimeUtils: DateUtils
) {
    /**
     * Wraps a status response. The entries in requestsAndPermission go through mapServicesItems,
     * so a null list there gives an empty list, while message and duplicateRequestFlag pass
     * through unchanged.
     */
    fun mapStatus(model: StatusResponseModel): Status {
        var message = model.message
        return Status(
            requestsAndPermission = mapServicesItems(model.requestsAndPermission),
            message = message,
            duplicateRequestFlag = model.duplicateRequestFlag
        )
    }

    /**
     * Builds a Units holding one Unit plus the response message. When unitResponseModel is null,
     * every scalar field of the Unit is null and owner becomes an empty list.
     * financialBlockHistory is still created, with all four of its fields null, so callers need
     * not null-check those two.
     */
    fun mapUnits(response: UnitsResponseModel): Units {
        var message = response.message
        return Units(
            Unit(
                gatePassMaxInvites = response.unitResponseModel?.gatePassMaxInvites,
                assigned = response.unitResponseModel?.assigned,
                id = response.unitResponseModel?.id,
                externalId = response.unitResponseModel?.externalId,
                phaseId = response.unitResponseModel?.phaseId,
                commId = response.unitResponseModel?.commId,
                type = response.unitResponseModel?.type,
                specs = response.unitResponseModel?.specs,
                V = response.unitResponseModel?.V,
                warranty = response.unitResponseModel?.warranty,
                bpMaxInvites = response.unitResponseModel?.bpMaxInvites,
                startDate = response.unitResponseModel?.startDate,
                owner = response.unitResponseModel?.ownerResponseModel?.mapTo(ArrayList()) {
                    // Owner entries may be null. A null entry still produces an OwnerItem whose
                    // fields are all null, so the owner list keeps the length and order of the
                    // response. userType is passed positionally as the first constructor argument.
                    OwnerItem(
                        it?.userType,
                        name = it?.name,
                        id = it?.id,
                        _id = it?._id,
                        identityId = it?.identityId
                    )
                } ?: ArrayList(),
                address = response.unitResponseModel?.address,
                isActive = response.unitResponseModel?.isActive,
                rentStartDate = response.unitResponseModel?.rentStartDate,
                rentEndDate = response.unitResponseModel?.rentEndDate,
                numberUserInUnit = response.unitResponseModel?.numberUserInUnit,
                unitNo = response.unitResponseModel?.unitNo,
                financeUser = response.unitResponseModel?.financeUser,
                rentValue = response.unitResponseModel?.rentValue,
                status = response.unitResponseModel?.status,
                latitude = response.unitResponseModel?.latitude,
                longitude = response.unitResponseModel?.longitude,
                financialBlockHistory = FinancialBlockHistory(
                    name = response.unitResponseModel?.financialBlockHistoryResponseModel?.name,
                    id = response.unitResponseModel?.financialBlockHistoryResponseModel?.id,
                    email = response.unitResponseModel?.financialBlockHistoryResponseModel?.email,
                    ts = response.unitResponseModel?.financialBlockHistoryResponseModel?.ts
                ),
                financialBlock = response.unitResponseModel?.financialBlock,
                rentStatus = response.unitResponseModel?.rentStatus,
                unitDeliveryStatus = response.unitResponseModel?.delivered,

                ), message
        )
    }

    /**
     * Maps each service entry to a ServicesItem in input order, and a null list gives an empty
     * result. A null entry still yields an item built from defaults: empty title, empty schedule
     * and documents, and image and author objects with null fields. Text fields follow the
     * selected language. With code "en" the English value is used; otherwise the Arabic value is
     * used, falling back to English. Vendor name and description then fall back to an empty
     * string, while the service description can stay null.
     */
    fun mapServicesItems(servicesItems: ArrayList<out ServicesItemResponseModel?>?): ArrayList<ServicesItem> {
        val items = ArrayList<ServicesItem>()
        servicesItems?.forEach {
            // The pattern gives eight digits, for day of month, 24-hour hour, minute and second,
            // and the clock is read again for each entry.
            val simpleDateFormat = SimpleDateFormat("ddHHmmss", Locale.getDefault())
            val simpleDateTimePicker = simpleDateFormat.format(Date())
            // Example: the 5th at 14:03:27 formats as "05140327", which toInt turns into 5140327.
            // The largest possible value, 31235959, fits in an Int. Entries mapped within the same
            // second get the same seenId.
            val seenId = simpleDateTimePicker.toInt()
            // The first three arguments are positional, so they must stay in the ServicesItem
            // constructor's order: seenId, then the mapped images, then the mapped author.
            items.add(
                ServicesItem(
                    seenId,
                    mapImages(it?.images),
                    mapAuthor(it?.author),
                    id = it?.id,
                    commId = it?.commId,
                    title = it?.title ?: "",
                    titleAr = it?.titleAr ?: it?.title ?: "",
                    schedule = it?.serviceScheduleItems?.mapTo(ArrayList()) {
                        // Here it is a schedule entry, not the outer service. before and after are
                        // always created as ScheduleTime objects, holding null hours and days when
                        // the response leaves them out.
                        ScheduleItem(
                            startTime = it.startTime,
                            before = ScheduleTime(
                                hours = it.beforeResponseModel?.hours,
                                days = it.beforeResponseModel?.days
                            ),
                            numberOfSlots = it.numberOfSlots,
                            dayOff = it.dayOff,
                            cutOffTime = it.cutOffTime,
                            id = it.id,
                            after = ScheduleTime(
                                hours = it.afterResponseModel?.hours,
                                days = it.afterResponseModel?.days
                            ),
                            timeInterval = it.timeInterval,
                            day = it.day
                        )
                    } ?: ArrayList(),
                    creditCardDelivery = it?.creditCardDelivery,
                    vendor = Vendor(
                        images = mapImages(it?.vendor?.images),
                        name = if (preferenceHelper.selectedLanguage.code == "en") it?.vendor?.name
                            ?: "" else it?.vendor?.name_ar ?: it?.vendor?.name ?: "",
                        description = if (preferenceHelper.selectedLanguage.code == "en"
                        ) it?.vendor?.description
                            ?: "" else it?.vendor?.description_ar ?: it?.vendor?.description ?: ""
                    ),
                    V = it?.V,
                    description = if (preferenceHelper.selectedLanguage.code == "en") it?.description
                        else it?.descriptionAr ?: it?.description,
                    categoryId = it?.categoryId,
                    cost = it?.cost,
                    workingDays = it?.workingDays,
                    workingHours = it?.workingHours,
                    email = it?.email,
                    contactNumber = it?.contactNumber,
                    serviceType = it?.serviceType,
                    type = it?.type,
                    warranty = it?.warranty,
                    externalId = it?.externalId,
                    servicesTimeRanges = it?.servicesTimeRanges,
                    attachedDocuments = it?.attachedDocuments?.mapTo(ArrayList()) {
                        AttachDocs(name = it.name, url = "https://${it.url}", index = it.index)
                    } ?: ArrayList(),
                    sortOrder = it?.sortOrder,
                    code = it?.code,
                    terms = it?.terms,
                    imageMandatory = it?.imageMandatory,
                    unitDeliveryFlag = it?.unitDeliveryFlag
                )
            )
        }
        // The returned list may be empty but is never null.
        return items
    }

    /**
     * Only the three URL fields get the https scheme, and only when present, so a null original
     * stays null instead of becoming a bare prefix. Width, height and imageType pass through
     * unchanged. A null images argument gives an ImagesObject with every field null.
     */
    fun mapImages(images: ImagesObjectResponseModel?): ImagesObject {
        return ImagesObject(
            resized_300Url = images?.resized_300Url?.let { "https://$it" },
            original = images?.original?.let { "https://$it" },
            resized_160Url = images?.resized_160Url?.let { "https://$it" },
            width = images?.width,
            height = images?.height,
            imageType = images?.imageType
        )
    }

    /**
     * A null author yields an Author with all five fields null instead of null itself, so screens
     * can read author fields without checking the object first.
     */
    fun mapAuthor(author: AuthorResponseModel?): Author {
        return Author(
            memberType = author?.memberType,
            username = author?.username,
            userId = author?.userId,
            email = author?.email,
            mobile = author?.mobile
        )
    }

    /**
     * filterNotNull drops null posts before mapping, so the result may be shorter than the
     * response list. A missing posts list gives an empty one, and maxCapacity is copied as is.
     */
    fun mapOpenAndCloseServices(response: OpenAndCloseServicesResponseModel): OpenAndCloseServices {
        return OpenAndCloseServices(
            maxCapacity = response.maxCapacity,

            posts = response.posts?.filterNotNull()?.mapTo(ArrayList()) {
                // randomID uses the same day-hour-minute-second number as seenId in
                // mapServicesItems, so the 5th at 14:03:27 gives 5140327, and posts mapped in the
                // same second share it. Nested objects such as assignedTo, assigner, lastUpdated
                // and unit are always created, with null fields when the response lacks them.
                OpenAndCloseServicePostsItem(
                    randomID = Integer.parseInt(
                        SimpleDateFormat(
                            "ddHHmmss", Locale.getDefault()
                        ).format(Date())
                    ),
                    categoryName = it?.categoryName,
                    categoryNameAr = it?.categoryNameAr,
                    description = it?.description,
                    adminComment = it?.adminComment?.mapTo(ArrayList()) {
                        // Inside these nested lambdas, it refers to the nested element, here one
                        // admin comment, not the post. A missing admin comment list becomes empty.
                        AdminCommentItem(
                            userId = it.userId,
                            name = it.name,
                            comment = it.comment,
                            id = it.id,
                            email = it.email,
                            ts = it.ts
                        )
                    } ?: ArrayList(),
                    commId = it?.commId,
                    title = it?.title,
                    titleAr = it?.titleAr,
                    seen = it?.seen,
                    commName = it?.commName,
                    requestTime = it?.requestTime,
                    categoryId = it?.categoryId,
                    timeRange = it?.timeRange,
                    rate = it?.rate,
                    V = it?.V,
                    postStatus = it?.postStatus,
                    paymentMethod = it?.paymentMethod,
                    ts = it?.ts,
                    assignedTo = AssignedTo(
                        assignedDate = it?.assignedToResponseModel?.assignedDate,
                        assigner = Assigner(
                            userId = it?.assignedToResponseModel?.assignerResponseModel?.userId,
                            name = it?.assignedToResponseModel?.assignerResponseModel?.name,
                            email = it?.assignedToResponseModel?.assignerResponseModel?.email
                        ),
                        group = it?.assignedToResponseModel?.group
                    ),
                    lastUpdated = LastUpdated(
                        by = it?.lastUpdatedResponseModel?.by,
                        ts = it?.lastUpdatedResponseModel?.ts
                    ),
                    images = it?.images?.mapTo(ArrayList()) {
                        // Each post image goes through mapImages, so its URLs get the https prefix
                        // just like service images, and a missing list becomes empty.
                        mapImages(it)
                    } ?: ArrayList(),
                    comments = it?.comments?.mapTo(ArrayList()) {
                        // commentTime comes from passing the comment's id to
                        // dateAndTimeUtils.timeAgo. In this class it is the only field that
                        // depends on that helper. The comment's own image object also goes through
                        // mapImages.
                        CommentsItem(
                            memberType = it.memberType,
                            user_email = it.user_email,
                            user_id = it.user_id,
                            userName = it.userName,
                            comment = it.comment,
                            id = it.id,
                            imagesObject = mapImages(it.imagesObject),
                            index = it.index,
                            commentTime = dateAndTimeUtils.timeAgo(it.id)
                        )
                    } ?: ArrayList(),
                    author = mapAuthor(it?.author),
                    history = it?.historyResponseModel?.mapTo(ArrayList()) {
                        // History entries copy timestamp, author and change text, and a missing
                        // history list becomes empty. isWithinSevenDaysFromStartDate is then
                        // derived by StringUtils.isWithinSevenDays from statusLastUpdated, with an
                        // empty string passed when that value is null.
                        HistoryItem(ts = it.ts, by = it.by, change = it.change)
                    } ?: ArrayList(),
                    priority = it?.priority,
                    statusLastUpdated = it?.statusLastUpdated,
                    isWithinSevenDaysFromStartDate = StringUtils.isWithinSevenDays(it?.statusLastUpdated ?: ""),
                    unit = PropertyItem(
                        unitName = it?.unit?.unit_name,
                        unitId = it?.unit?.unit_id,
                        externalId = it?.unit?.external_id,
                        memberType = it?.unit?.memberType,
                        status = it?.unit?.status,
                        forSale = it?.unit?.for_sale,
                        startDate = it?.unit?.startDate,
                        endDate = it?.unit?.endDate
                    ),
                    commentsCount = it?.commentsCount,
                    pType = it?.pType,
                    id = it?.id,
                    category = it?.category,
                    items = it?.itemResponseModels?.filterNotNull()?.mapTo(ArrayList()) {
                        // Null line items are filtered out first. The response id goes into
                        // itemId, and price and quantity are copied without computing any total.
                        Item(
                            itemId = it?.id,
                            name = it?.name,
                            externalId = it?.externalId,
                            price = it?.price,
                            quantity = it?.quantity
                        )
                    } ?: ArrayList(),
                    status = it?.status,
                    latitude = it?.latitude,
                    email = it?.email,
                    longitude = it?.longitude,
                    vendorImages = mapImages(it?.vendorImages),
                    alternativeUserName = it?.alternativeUserName,
                    alternativeMobileNumber = it?.alternativeMobileNumber,
                    vendorName = it?.vendorName,
                    finalPrice = it?.finalPrice,
                    estimatedPrice = it?.estimatedPrice,
                    type = it?.type,
                    start_date = it?.start_date,
                    end_date = it?.end_date,
                    approved_start_date = it?.approved_start_date,
                    approved_end_date = it?.approved_end_date,
                    plannedDate = it?.plannedDate
                )
            } ?: ArrayList()

        )
    }

    /**
     * Each of the two lists goes through mapServicesItems separately, so each gets its own seenId
     * stamps and a null list on either side becomes empty. The message is copied unchanged.
     */
    fun mapRequestsAndPermissions(model: RequestsAndPermissionsResponseModel): RequestsAndPermissions {
        return RequestsAndPermissions(
            message = model.message,
            requestsItems = mapServicesItems(model.requestsItems),
            permissionItems = mapServicesItems(model.permissionItems),


            )
    }

    /**
     * Builds the request-details item from a post that v1/post/v2 returned, each argument named
     * after the field of the details screen it fills.
     */
    fun mapPostDetails(
        postId: String?, vendorName: String?, email: String?, comments: ArrayList<CommentsItem>?,
        status: String?, postUID: Int?, size: com.garnolio.fenrilin.domain.common.PropertyItem?,
        vendorImages: com.garnolio.fenrilin.domain.common.ImagesObject?, statusLastUpdated: String?,
        isWithinSevenDaysFromStartDate: Boolean?, statusApi: String?, rate: Int?,
        author: com.garnolio.fenrilin.domain.common.Author?, postType: String?, createdAt: String?,
        commentsCount: Int?, images: ArrayList<com.garnolio.fenrilin.domain.common.ImagesObject>?,
        categoryName: String?, categoryNameAr: String?, plannedDate: String?, requestDate: String?,
        requestTime: String?, postDetailType: String?, permissionStatus: String?,
        startDateTime: String?, endDateTime: String?, approvedStartDateTime: String?,
        approvedEndDateTime: String?, timeRange: String?, desc: String?, title: String?,
        titleAr: String?,
    ): OpenAndCloseServicePostsItem = OpenAndCloseServicePostsItem(
        id = postId, vendorName = vendorName, email = email, comments = comments, status = status,
        randomID = postUID, unit = size, vendorImages = vendorImages,
        statusLastUpdated = statusLastUpdated,
        isWithinSevenDaysFromStartDate = isWithinSevenDaysFromStartDate, requestStatus = statusApi,
        rate = rate, author = author, pType = postType, ts = createdAt, commentsCount = commentsCount,
        images = images, categoryName = categoryName, categoryNameAr = categoryNameAr,
        plannedDate = plannedDate, appointmentDate = requestDate, requestTime = requestTime,
        type = postDetailType, postStatus = permissionStatus, start_date = startDateTime,
        end_date = endDateTime, approved_start_date = approvedStartDateTime,
        approved_end_date = approvedEndDateTime, timeRange = timeRange, description = desc,
        title = title, titleAr = titleAr,
    )
}
