/*
 * Declares the HTTP endpoints the app calls, as a Retrofit service interface, covering sign-in and
 * tokens, profile, timeline posts and comments, services and permission requests, reservations,
 * units, installments, brokerage, violations, invoices and payments, gate and beach passes,
 * utilities, truck permits and queuing appointments. Retrofit builds the implementation from the
 * annotations. Each method turns its arguments into path segments, query parameters, a JSON body
 * or multipart parts, and decodes the reply into the model named by its Continuation. Paths
 * without a leading slash resolve under the base URL's path; paths with one resolve from the host
 * root. The interface holds no state, and no method depends on another having been called first.
 */
package com.garnolio.fenrilin.network;

import com.garnolio.fenrilin.network.request.ProfileRequest;
import com.garnolio.fenrilin.network.request.authentication.InviteSecondaryMemberRequestModel;
import com.garnolio.fenrilin.network.request.authentication.RefreshTokenRequestModel;
import com.garnolio.fenrilin.network.request.authentication.SignInRequestModel;
import com.garnolio.fenrilin.network.request.authentication.SignUpRequestModel;
import com.garnolio.fenrilin.network.request.bills.OnlinePaymentRequestModel;
import com.garnolio.fenrilin.network.request.contact_us.ContactUsRequestModel;
import com.garnolio.fenrilin.network.request.discover.ZalvoTecFavoriteRequestModel;
import com.garnolio.fenrilin.network.request.maintenance.PayMaintenanceBillsRequestModel;
import com.garnolio.fenrilin.network.request.management.DelegateRequestModel;
import com.garnolio.fenrilin.network.request.management.InviteRequestModel;
import com.garnolio.fenrilin.network.request.reservation.PostReservationRequestBody;
import com.garnolio.fenrilin.network.request.services.LocationRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;
import com.garnolio.fenrilin.network.request.obvefen.CreateAppointmentRequest;
import com.garnolio.fenrilin.network.request.truck_permit.NordaVanRequestBody;
import com.garnolio.fenrilin.network.request.utility_bills.PayUtilityBillsRequestModel;
import com.garnolio.fenrilin.network.request.valu_installments.AuthenticationRequestBody;
import com.garnolio.fenrilin.network.request.valu_installments.CheckForBnPlRequestBody;
import com.garnolio.fenrilin.network.request.valu_installments.InitiateOrderRequestBody;
import com.garnolio.fenrilin.network.response.authentication.CommunitiesResponseModel;
import com.garnolio.fenrilin.network.response.authentication.CommunityDetailsResponseModel;
import com.garnolio.fenrilin.network.response.authentication.DistrictsResponseModel;
import com.garnolio.fenrilin.network.response.authentication.DorraCheckIdResponseModel;
import com.garnolio.fenrilin.network.response.authentication.BrisavanCheckEmailResponseModel;
import com.garnolio.fenrilin.network.response.authentication.SignInResponseModel;
import com.garnolio.fenrilin.network.response.beach_pass.BeachPassesResponseModel;
import com.garnolio.fenrilin.network.response.beach_pass.GenerateBeachQrResponseModel;
import com.garnolio.fenrilin.network.response.bills.InvoiceDetailsResponseModel;
import com.garnolio.fenrilin.network.response.bills.InvoicesResponseModel;
import com.garnolio.fenrilin.network.response.bills.PaymentKeyResponseModel;
import com.garnolio.fenrilin.network.response.brokerage.OpenRequestsResponseModel;
import com.garnolio.fenrilin.network.response.common.LanriNorResponseModel;
import com.garnolio.fenrilin.network.response.common.CommunityInfoResponseModel;
import com.garnolio.fenrilin.network.response.common.ProfileImageResponseModel;
import com.garnolio.fenrilin.network.response.common.StatusResponseModel;
import com.garnolio.fenrilin.network.response.complaints.all_complaints.AllComplaintsResponseModel;
import com.garnolio.fenrilin.network.response.complaints.categories.ComplaintsCategoriesResponseModel;
import com.garnolio.fenrilin.network.response.complaints.complaint_details.ComplaintDetailsResponseModel;
import com.garnolio.fenrilin.network.response.discover.BusinessCategoriesResponseModel;
import com.garnolio.fenrilin.network.response.discover.ZalvoTecDetailsResponseModel;
import com.garnolio.fenrilin.network.response.discover.ZalvoTecResponseModel;
import com.garnolio.fenrilin.network.response.discover.BusinessZonesResponseModel;
import com.garnolio.fenrilin.network.response.gate_notifications.LantaLioResponseModel;
import com.garnolio.fenrilin.network.response.gate_pass.GatePassesResponseModel;
import com.garnolio.fenrilin.network.response.gate_pass.GenerateQrResponseModel;
import com.garnolio.fenrilin.network.response.gate_pass.PassTypeResponseModel;
import com.garnolio.fenrilin.network.response.identity_badge.IdentityBadgesRequestModel;
import com.garnolio.fenrilin.network.response.identity_badge.RefreshBadgeRequestModel;
import com.garnolio.fenrilin.network.response.maintenance.MaintenanceBillsResponseModel;
import com.garnolio.fenrilin.network.response.management.UnitUsersResponseModel;
import com.garnolio.fenrilin.network.response.notifications.NotificationsResponseModel;
import com.garnolio.fenrilin.network.response.notifications.announcements.AnnouncementsResponseModel;
import com.garnolio.fenrilin.network.response.payment_plan.dorra_payment_plan.DorraPaymentPlanResponseModel;
import com.garnolio.fenrilin.network.response.payment_plan.marakez.MarakezPaymentPlanResponseModel;
import com.garnolio.fenrilin.network.response.payment_plan.payment_plan_summary.PaymentPlanSummaryResponseModel;
import com.garnolio.fenrilin.network.response.payment_plan.property_maintenance_payment_plan.PropertyMaintenancePaymentPlanResponseModel;
import com.garnolio.fenrilin.network.response.profile.ProfileResponseModel;
import com.garnolio.fenrilin.network.response.public_area.brisavan.IxraNexHomeResponseModel;
import com.garnolio.fenrilin.network.response.public_area.general.GeneralIxraNexResponseModel;
import com.garnolio.fenrilin.network.response.requests.RequestsAndPermissionsResponseModel;
import com.garnolio.fenrilin.network.response.reservation.categories.CategoriesResponseModel;
import com.garnolio.fenrilin.network.response.reservation.courts.CourtsOfCategoryResponseModel;
import com.garnolio.fenrilin.network.response.reservation.courts.CourtsSlotsResponseModel;
import com.garnolio.fenrilin.network.response.reservation.schedule.ScheduleResponseModel;
import com.garnolio.fenrilin.network.response.reservation.schedule_details.ScheduleDetailsResponseModel;
import com.garnolio.fenrilin.network.response.services.ServicesResponseModel;
import com.garnolio.fenrilin.network.response.services.TimeSlotsResponseModel;
import com.garnolio.fenrilin.network.response.services.UnitsResponseModel;
import com.garnolio.fenrilin.network.response.services.open_close.OpenAndCloseServicesResponseModel;
import com.garnolio.fenrilin.network.response.social.PostsResponseModel;
import com.garnolio.fenrilin.network.response.social.notification.NotificationsHomeResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.AppointmentsResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.AvailableDaysResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.AvailableTimesResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.CentersResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.CreateAppointmentResponseModel;
import com.garnolio.fenrilin.network.response.obvefen.ServicesObveFenResponseModel;
import com.garnolio.fenrilin.network.response.truck_permit.NordaVanResponseModel;
import com.garnolio.fenrilin.network.response.truck_permit.details.TruckPermitDetailsResponseModel;
import com.garnolio.fenrilin.network.response.update.AppInformationResponseModel;
import com.garnolio.fenrilin.network.response.utilities.UtilitiesResponseModel;
import com.garnolio.fenrilin.network.response.utilities.NorlaTraResponseModel;
import com.garnolio.fenrilin.network.response.utilities.UtilityBillsResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.PaymentResponseModel;
import com.garnolio.fenrilin.network.response.utilities.payment_status.make_payment.MakeOrderDataResponseModel;
import com.garnolio.fenrilin.network.response.utilities.pre_paid.PreUtilityBillsResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.authentication_receipt.ValuAuthReceiptResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.check_bnpl.ValuInstallmentResponseModel;
import com.garnolio.fenrilin.network.response.valu_installments.initiate_installment.ValuInitiateRequestResponseModel;
import com.garnolio.fenrilin.network.response.violations.ViolationDetailsResponseModel;
import com.garnolio.fenrilin.network.response.violations.ViolationsResponseModel;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Every method returns Object and takes a Continuation last, the form Retrofit handles as a Kotlin
 * suspend call. The Continuation's type argument picks the type the converter decodes into. The
 * returned Object is either that decoded model or the coroutine suspension marker, so callers
 * never cast it themselves.
 */
public interface ApiService {

    //auth controller
    @GET("v1/verify")
    Object sydeNex(@Query("code") String code,@Query("email") String email ,@Query("app_id") String appId, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * login and refreshToken both POST to auth/token and both decode into SignInResponseModel. The
     * server can tell them apart only by the body sent: SignInRequestModel here,
     * RefreshTokenRequestModel there.
     */
    @POST("auth/token")
    Object login(@Body SignInRequestModel requestBody, Continuation<? super SignInResponseModel> stringContinuation);

    /**
     * Retrofit leaves out any query parameter whose value is null, so passing a null code or appId
     * drops that key from the URL instead of sending it empty.
     */
    @GET("v1/invite/code")
    Object verifyAuthenticationCode(@Query("code") String code, @Query("app_id") String appId, Continuation<? super StatusResponseModel> continuation);

    /**
     * Reuses SignInRequestModel as the body. Any field added to that class for login is therefore
     * also serialized into this request.
     */
    @POST("v1/forget/password")
    Object forgetPassword(@Body SignInRequestModel requestBody, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * A GET, so the mobile number and community id travel in the request URL as query strings
     * rather than in a body.
     */
    @GET("v1/forget/username")
    Object forgotEmail(@Query("mobile") String mobile , @Query("community_id") String communityId, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * valdaRel, registerPrimary, registerBrisavanPrimary and registerDorraPrimary all post the
     * same SignUpRequestModel type. Only the chosen method's path decides which server route
     * receives it.
     */
    @POST("auth/invite")
    Object valdaRel(@Body SignUpRequestModel requestBody, Continuation<? super StatusResponseModel> stringContinuation);

    @POST("auth/user")
    Object registerPrimary(@Body SignUpRequestModel requestBody, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Same body type as registerPrimary; only the auth/brisavan/user path differs.
     */
    @POST("auth/brisavan/user")
    Object registerBrisavanPrimary(@Body SignUpRequestModel requestBody, Continuation<? super StatusResponseModel> stringContinuation);

    @POST("auth/dorra/user")
    Object registerDorraPrimary(@Body SignUpRequestModel requestBody, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Sends four query parameters; any null argument is left out of the URL. The reply decodes
     * into BrisavanCheckEmailResponseModel.
     */
    @GET("auth/brisavan/checkemail")
    Object checkEmailBrisavan(@Query("app_id") String appId, @Query("id") String id, @Query("email") String email, @Query("community") String community, Continuation<? super BrisavanCheckEmailResponseModel> continuation);

    /**
     * Follows the same pattern as checkEmailBrisavan but sends mobile and community_id instead of
     * email and community. It decodes into DorraCheckIdResponseModel.
     */
    @GET("auth/dorra/checkid")
    Object checkIdDorra(@Query("app_id") String appId, @Query("id") String id, @Query("mobile") String mobile, @Query("community_id") String communityId, Continuation<? super DorraCheckIdResponseModel> continuation);

    /**
     * Same path and result type as login, so its result can go through the same handling as a
     * login result.
     */
    @POST("auth/token")
    Object refreshToken(@Body RefreshTokenRequestModel requestBody, Continuation<? super SignInResponseModel> stringContinuation);

    /**
     * Sends the same RefreshTokenRequestModel shape as refreshToken, but expects only a
     * StatusResponseModel back.
     */
    @POST("auth/revoke")
    Object revokeToken(@Body RefreshTokenRequestModel requestBody, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Decodes into SignInResponseModel, the type login produces, so switching community yields a
     * full sign-in result rather than a status.
     */
    @GET("auth/switch/account")
    Object switchCommunity(@Query("community_id") String communityId, Continuation<? super SignInResponseModel> stringContinuation);

    // Public
    @GET("v1/{id}/community")
    Object getCommunityInfo(@Path("id") String id, @Query("type") String type, Continuation<? super CommunityInfoResponseModel> stringContinuation);

    /**
     * Same path and query keys as getCommunityInfo; only the Continuation type differs. The same
     * reply is therefore decoded into CommunityDetailsResponseModel here, and each model can
     * change without affecting the other method.
     */
    @GET("v1/{id}/community")
    Object communityDetails(@Path("id") String id, @Query("type") String type, Continuation<? super CommunityDetailsResponseModel> continuation);

    /**
     * Takes no arguments besides the Continuation, so this is a bare GET to v1/beach_conditions.
     */
    @GET("v1/beach_conditions")
    Object getLanriNor( Continuation<? super LanriNorResponseModel> stringContinuation);

    /**
     * Plain GET whose reply decodes into AppInformationResponseModel.
     */
    @GET("v1/min/version")
    Object appVersion(Continuation<? super AppInformationResponseModel> stringContinuation);

    // Profile controller
    @GET("v1/{user_id}/profile")
    Object getProfile(@Path("user_id") String userId, Continuation<? super ProfileResponseModel> stringContinuation);

    /**
     * user_id fills a path segment, which Retrofit URL-encodes; a null userId makes Retrofit throw
     * IllegalArgumentException before any request is sent. type is an ordinary query parameter.
     */
    @GET("v1/{user_id}/picture")
    Object getProfileImage(@Path("user_id") String userId, @Query("type") String type, Continuation<? super ProfileImageResponseModel> stringContinuation);

    @Multipart
    @PUT("v1/{user_id}/picture")
    Object updateProfilePicture(@Path("user_id") String userId, @Part MultipartBody.Part file, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * changeLanguage and changeAddress send ProfileRequest to fixed paths with no user id in them,
     * unlike editAbout and the methods after it.
     */
    @PUT("v1/user/language")
    Object changeLanguage(@Body ProfileRequest profileRequest, Continuation<? super StatusResponseModel> stringContinuation);

    @PUT("v1/modify/address")
    Object changeAddress(@Body ProfileRequest profileRequest, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * editAbout, editContacts and changePassword all put user_id in the path and share
     * ProfileRequest as the body type. A field added for one of them is therefore serialized on
     * all three.
     */
    @PUT("v1/{user_id}/about")
    Object editAbout(@Path("user_id") String userId, @Body ProfileRequest profileRequest, Continuation<? super StatusResponseModel> stringContinuation);

    @PUT("v1/{user_id}/contact_details")
    Object editContacts(@Path("user_id") String userId, @Body ProfileRequest profileRequest, Continuation<? super StatusResponseModel> stringContinuation);

    @PUT("v1/{user_id}/password")
    Object changePassword(@Path("user_id") String userId, @Body ProfileRequest profileRequest, Continuation<? super StatusResponseModel> stringContinuation);


    // Timeline controller

    @GET("v1/posts/home")
    Object homeTimeline(Continuation<? super PostsResponseModel> stringContinuation);


    /**
     * flag and date are optional in practice: a null value removes that key from the query string.
     */
    @GET("v1/posts/v2")
    Object timeline(@Query("flag") String flag,  @Query("date")String date,  Continuation<? super PostsResponseModel> stringContinuation);


    /**
     * Same "post/v2" path as getZalvoTecPost and getComplaintDetails; they differ only in
     * the leading slash and the response model. This variant parses into PostsResponseModel.
     */
    @GET("v1/post/v2")
    Object postDetails(@Query("id") String id, @Query("type") String type, @Query("flag") String flag, @Query("index") String index, Continuation<? super PostsResponseModel> stringContinuation);

    /**
     * PostActionRequestModel is the shared body for like, comment deletion, report, deletePost,
     * joinEvent, reOpenOrder, addRateForService and addViolationComment. A field change there
     * affects all of these requests.
     */
    @POST("v1/like")
    Object like(@Body PostActionRequestModel postActionRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Mixes two query parameters, id and public_id, with a JSON body in one POST.
     */
    @POST("v1/comment")
    Object addComment(@Query("id") String id, @Query("public_id") String publicId, @Body PostActionRequestModel  postActionRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    @HTTP(path="v1/comment", method = "DELETE", hasBody = true)
    Object deleteComment(@Body PostActionRequestModel  postActionRequestModel, Continuation<? super StatusResponseModel> stringContinuation);


    /**
     * id and type become form parts named by their annotations. Each element of the unnamed
     * ArrayList is added as its own part, so an empty list sends no images.
     */
    @Multipart
    @POST("v1/comment/img")
    Object addCommentImg(@Part("id") RequestBody id, @Part("type") RequestBody type , @Part ArrayList<MultipartBody.Part> itemsPart, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Uses the same four query keys as postDetails but a different path, v1/load/comments, and
     * also decodes into PostsResponseModel.
     */
    @GET("v1/load/comments")
    Object loadComments(@Query("id") String id, @Query("type") String type, @Query("flag") String flag, @Query("index") String index, Continuation<? super PostsResponseModel> stringContinuation);

    /**
     * Report is sent as a PUT with a JSON body, not a POST.
     */
    @PUT("v1/report")
    Object report(@Body PostActionRequestModel postActionRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Deleting a post goes through a PUT with a body to v1/post, not through an HTTP DELETE.
     */
    @PUT("v1/post")
    Object deletePost(@Body PostActionRequestModel postActionRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * id travels in the query string while the action details travel in the body.
     */
    @POST("v1/event/join")
    Object joinEvent(@Query("id") String id, @Body PostActionRequestModel postActionRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    //notifications controller

    @GET("/v1/notifications/v2")
    Object getNotifications(@Query("page") String page,Continuation<? super NotificationsResponseModel> stringContinuation);

    // identity controller
    @GET("v1/identity/qr")
    Object getIdentityBadges(Continuation<? super IdentityBadgesRequestModel> stringContinuation);

    /**
     * Badge refresh for one unit. The "v2" path in refreshBrisavanBadge decodes into the same
     * RefreshBadgeRequestModel.
     */
    @GET("v1/identity/byunit")
    Object refreshBadge(@Query("unit_id") String unitId, Continuation<? super RefreshBadgeRequestModel> stringContinuation);

    /**
     * unit_id is a query parameter, so a null unitId sends the request without it rather than
     * failing.
     */
    @GET("v1/identity/byunitv2")
    Object refreshBrisavanBadge(@Query("unit_id") String unitId, Continuation<? super RefreshBadgeRequestModel> stringContinuation);


    // services controller

    @GET("v1/services")
    Object getServices(Continuation<? super ServicesResponseModel> stringContinuation);

    /**
     * id is a path segment: Retrofit encodes it, and throws IllegalArgumentException on null.
     */
    @GET("v1/{id}/services")
    Object getSubServices(@Path("id") String id, Continuation<? super ServicesResponseModel> stringContinuation);

    /**
     * Both keys are sent as query strings; either is dropped when null.
     */
    @GET("v1/services/time_slots")
    Object getTimeSlots(@Query("category_name") String categoryName, @Query("service_external_id") String serviceExternalId, Continuation<? super TimeSlotsResponseModel> stringContinuation);

    /**
     * day is passed through as a string, so its format is whatever the caller supplies.
     */
    @GET("v1/reservation/asset_slots")
    Object getCourtsTimeSlots(@Query("id") String id, @Query("day") String day, Continuation<? super CourtsSlotsResponseModel> stringContinuation);

    /**
     * A GET to v1/unit with one optional id query parameter.
     */
    @GET("v1/unit")
    Object getUnits(@Query("id") String id, Continuation<? super UnitsResponseModel> stringContinuation);

    /**
     * getRequestsAndPermissionType sends the same status, flag and date keys to
     * v1/me/requests/permission and decodes into this same OpenAndCloseServicesResponseModel.
     */
    @GET("v1/me/requests/v2")
    Object openAndCloseServices(@Query("status")String status , @Query("flag") String flag , @Query("date") String date , Continuation<? super OpenAndCloseServicesResponseModel> stringContinuation);

    /**
     * No parameters: the favorites list is selected by the server, not by any argument here.
     */
    @GET("v1/favorites/bl")
    Object getZalvoTecFavorites(Continuation<? super ZalvoTecResponseModel> stringContinuation);

    /**
     * The leading slash makes this path resolve from the host root, replacing any path in the base
     * URL. community_id fills a path segment and must not be null.
     */
    @GET("/v1/{community_id}/business_listings")
    Object getZalvoTec(@Path("community_id") String communityId, @Query("category_id") String categoryId, @Query("flag") String flag, @Query("date") String date, Continuation<? super ZalvoTecResponseModel> stringContinuation);

    /**
     * Also rooted at the host by its leading slash. It sends no community filter, unlike
     * getBrisavanZalvoTecCategories.
     */
    @GET("/v1/business_listing/category_inside")
    Object getZalvoTecCategoriesInside( Continuation<? super BusinessCategoriesResponseModel> stringContinuation);

    /**
     * Host-rooted path; the reply decodes into BusinessCategoriesResponseModel.
     */
    @GET("/v1/business_listings/categories")
    Object getZalvoTecCategories(Continuation<? super BusinessCategoriesResponseModel> stringContinuation);

    /**
     * Same endpoint as getBrisavanZalvoTecByCategory, but with a leading slash. The two
     * resolve alike only when the base URL has no path segment.
     */
    @GET("/v1/business_listing_inside")
    Object getZalvoTecInside(@Query("id") String brisavanCategoryId, Continuation<? super ZalvoTecResponseModel> stringContinuation);

    /**
     * Same base path as getBrisavanZalvoTecByCategory with a /comm suffix, queried by community_id
     * instead of id.
     */
    @GET("v1/business_listing_inside/comm")
    Object getBrisavanZalvoTec(@Query("community_id") String communityId, Continuation<? super ZalvoTecResponseModel> stringContinuation);

    /**
     * See getZalvoTecInside: same query key "id" and same model.
     */
    @GET("v1/business_listing_inside")
    Object getBrisavanZalvoTecByCategory(@Query("id") String categoryId, Continuation<? super ZalvoTecResponseModel> stringContinuation);

    /**
     * Although it sits under business_listing_inside, this reply decodes into
     * BusinessCategoriesResponseModel, not ZalvoTecResponseModel.
     */
    @GET("v1/business_listing_inside/deal")
    Object getBrisavanDiscoverDeals(@Query("community_id") String communityId, Continuation<? super BusinessCategoriesResponseModel> stringContinuation);

    /**
     * The only method whose reply decodes into BusinessZonesResponseModel.
     */
    @GET("v1/business_listing_inside/comm/zone")
    Object getBrisavanZalvoTecZones(@Query("community_id") String communityId, Continuation<? super BusinessZonesResponseModel> stringContinuation);

    /**
     * Queried by zone_id; the reply decodes into the shared ZalvoTecResponseModel list type.
     */
    @GET("v1/business_listing_inside/zone")
    Object getBrisavanZalvoTecByZone(@Query("zone_id") String zoneId, Continuation<? super ZalvoTecResponseModel> stringContinuation);

    /**
     * Same path as getZalvoTecCategoriesInside without the leading slash, but this one
     * filters by community_id.
     */
    @GET("v1/business_listing/category_inside")
    Object getBrisavanZalvoTecCategories(@Query("community_id") String communityId, Continuation<? super BusinessCategoriesResponseModel> stringContinuation);

    /**
     * app_id is the only input; the reply decodes into IxraNexHomeResponseModel.
     */
    @GET("v1/pa/home")
    Object getBrisavanHomeIxraNex(@Query("app_id") String appId, Continuation<? super IxraNexHomeResponseModel> stringContinuation);

    /**
     * getEventDetails and getEvents both decode into PostsResponseModel, the same type the
     * timeline uses, so events share the post model.
     */
    @GET("v1/home_event/details")
    Object getEventDetails(@Query("id") String id, Continuation<? super PostsResponseModel> stringContinuation);

    @GET("v1/home_event")
    Object getEvents(Continuation<? super PostsResponseModel> stringContinuation);

    /**
     * Same "post/v2" endpoint as postDetails, without the index parameter. It decodes into
     * ZalvoTecDetailsResponseModel.
     */
    @GET("/v1/post/v2")
    Object getZalvoTecPost(@Query("id") String id, @Query("type") String type, @Query("flag") String flag, Continuation<? super ZalvoTecDetailsResponseModel> stringContinuation);

    /**
     * A PUT with a DelegateRequestModel body that returns only a status.
     */
    @PUT("v1/delegate/gate")
    Object delegateUserStatus(@Body DelegateRequestModel delegateRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * A bare GET whose reply decodes into CategoriesResponseModel.
     */
    @GET("v1/reservation/category")
    Object getReservationCategories(Continuation<? super CategoriesResponseModel> stringContinuation);

    // issue controller

    @GET("v1/issue/categories")
    Object getComplaintsCategories(Continuation<? super ComplaintsCategoriesResponseModel> stringContinuation);

    /**
     * Uses the same status, flag and date query pattern as openAndCloseServices, but decodes into
     * AllComplaintsResponseModel.
     */
    @GET("v1/me/issues/v2")
    Object getAllComplaints(@Query("status") String status, @Query("flag") String flag, @Query("date") String date,  Continuation<? super AllComplaintsResponseModel> stringContinuation);

    /**
     * Host-rooted path with four query keys, like postDetails, but the reply decodes into
     * ComplaintDetailsResponseModel.
     */
    @GET("/v1/post/v2")
    Object getComplaintDetails(@Query("id") String id, @Query("type") String type, @Query("flag") String flag, @Query("index") String index, Continuation<? super ComplaintDetailsResponseModel> stringContinuation);

    /**
     * The argument issueId is sent under the key id; the reply carries only a status.
     */
    @GET("/v1/issue/check_duplicate")
    Object checkDuplicateIssue(@Query("id") String issueId, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Each RequestBody part is named by its annotation, and the parts follow parameter order in
     * the body. Retrofit skips any part whose value is null, so optional fields can be passed as
     * null. The unnamed list adds one part per element.
     */
    @Multipart
    @POST("v1/issue/v2")
    Object addNewCompliant(@Part("title") RequestBody title,
                           @Part ArrayList<MultipartBody.Part> itemsPart,
                           @Part("description") RequestBody description,
                           @Part("type") RequestBody type,
                           @Part("category") RequestBody category,
                           @Part("category_id") RequestBody categoryId,
                           @Part("unit_name") RequestBody unitName,
                           @Part("unit_id") RequestBody unitId,
                           @Part("location") RequestBody location,
                           @Part("location_flag") RequestBody locationFlag,
                           @Part("longitude") RequestBody longitude,
                           @Part("latitude") RequestBody latitude,
                           Continuation<? super StatusResponseModel> continuation);

    /**
     * Reopening sends PostActionRequestModel as a PUT to v1/post/status.
     */
    @PUT("v1/post/status")
    Object reOpenOrder(@Body PostActionRequestModel postActionRequestModel, Continuation<? super StatusResponseModel> continuation);

    // Requests and permissions

    @GET("v1/category/reqpermission")
    Object getRequestsAndPermission( Continuation<? super StatusResponseModel> continuation);

    /**
     * Two parameters are unnamed parts: the itemsPart list and attachmentsFile, and both must
     * already carry their names. A null attachmentsFile or null RequestBody is skipped, so only
     * supplied fields reach the server.
     */
    @Multipart
    @POST("v1/request/v2")
    Object addNewService(@Part ArrayList<MultipartBody.Part> itemsPart,
                         @Part("title") RequestBody title,
                         @Part("title_ar") RequestBody titleAr,
                         @Part("description") RequestBody description,
                         @Part("category") RequestBody category,
                         @Part("category_id") RequestBody categoryId,
                         @Part("unit_name") RequestBody unitName,
                         @Part("unit_id") RequestBody unitId,
                         @Part("request_time") RequestBody requestTime,
                         @Part("time_range") RequestBody timeRange,
                         @Part("contact_number") RequestBody contactNumber,
                         @Part("email") RequestBody email,
                         @Part("items") RequestBody itemsBody,
                         @Part("alternative_mobile_number") RequestBody alternativeMobileNumber,
                         @Part("alternative_user_name") RequestBody alternativeUsername,
                         @Part("payment_method") RequestBody paymentMethod,
                         @Part("vendor_id") RequestBody vendorId,
                         @Part("vendor_name") RequestBody vendorName,
                         @Part MultipartBody.Part attachmentsFile,
                         @Part("longitude") RequestBody longitude,
                         @Part("latitude") RequestBody latitude,
                         @Part("slot_id") RequestBody slotId,
                         Continuation<? super StatusResponseModel> continuation);

    /**
     * Rating sends the shared PostActionRequestModel as a PUT.
     */
    @PUT("v1/request/rate")
    Object addRateForService(@Body PostActionRequestModel postActionRequestModel, Continuation<? super StatusResponseModel> continuation);

    /**
     * The image list and the single file are declared first, so they lead the multipart body ahead
     * of the named text fields. Null values are skipped as in addNewService.
     */
    @Multipart
    @POST("v1/request/permission")
    Object addNewRequest(@Part ArrayList<MultipartBody.Part> itemsPart,
                         @Part MultipartBody.Part file,
                         @Part("title") RequestBody title,
                         @Part("title_ar") RequestBody titleAr,
                         @Part("type") RequestBody type,
                         @Part("description") RequestBody description,
                         @Part("id") RequestBody id,
                         @Part("category") RequestBody category,
                          @Part("category_id") RequestBody categoryId,
                          @Part("unit_name") RequestBody unitName,
                          @Part("unit_id") RequestBody unitId,
                          @Part("email") RequestBody email,
                          @Part("contact_number") RequestBody contactNumber,
                          @Part("code") RequestBody code,
                          @Part("request_time") RequestBody requestTime,
                         @Part("time_range") RequestBody timeRange,
                          @Part("start_date") RequestBody startDate,
                          @Part("end_date") RequestBody endDate,
                          @Part("latitude") RequestBody latitude,
                         @Part("longitude") RequestBody longitude,
                         Continuation<? super StatusResponseModel> continuation);

    /**
     * Same three query keys and response model as openAndCloseServices, but for the
     * permission-request path.
     */
    @GET("v1/me/requests/permission")
    Object getRequestsAndPermissionType(@Query("status") String status , @Query("flag") String flag , @Query("date") String date , Continuation<? super OpenAndCloseServicesResponseModel> stringContinuation);

    /**
     * id is a plain query parameter; the reply decodes into RequestsAndPermissionsResponseModel.
     */
    @GET("v1/permissions")
    Object getPermissions(@Query("id") String id, Continuation<? super RequestsAndPermissionsResponseModel> stringContinuation);

    /**
     * Host-rooted path; the argument requestId is sent under the key id.
     */
    @GET("/v1/req_permission/check_duplicate")
    Object checkDuplicatedPermission(@Query("id") String requestId, Continuation<? super StatusResponseModel> stringContinuation);

    // Reservation controller

    @GET("v1/reservation/asset")
    Object getCourtsOfCategory(@Query("id") String categoryId, Continuation<? super CourtsOfCategoryResponseModel> stringContinuation);

    /**
     * reservationHistory and scheduleReservation both decode into ScheduleResponseModel and differ
     * only in path.
     */
    @GET("v1/reservation/history")
    Object reservationHistory(Continuation<? super ScheduleResponseModel> stringContinuation);

    @GET("v1/reservation/my_request")
    Object scheduleReservation(Continuation<? super ScheduleResponseModel> stringContinuation);

    /**
     * Two query keys, id and not_id; either is dropped from the URL when null.
     */
    @GET("v1/reservation/request")
    Object reservationDetails(@Query("id") String id, @Query("not_id") String notId, Continuation<? super ScheduleDetailsResponseModel> stringContinuation);

    /**
     * The whole reservation goes in one JSON body built from PostReservationRequestBody.
     */
    @POST("v1/reservation/request")
    Object postReservation(@Body PostReservationRequestBody postReservationRequestBody, Continuation<? super StatusResponseModel> stringContinuation);

    @HTTP(path="v1/reservation/request", hasBody = true, method = "DELETE")
    Object cancelReservation(@Query("id") String id, Continuation<? super StatusResponseModel> stringContinuation);

    // Units controller

    @PUT("v1/add/unit")
    Object addUnit(@Body SignUpRequestModel signUpRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Uses the same SignUpRequestModel body as addUnit, but as a POST to a different path, where
     * addUnit is a PUT.
     */
    @POST("v1/add/community")
    Object addCommunity(@Body SignUpRequestModel signUpRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Sends SignUpRequestModel as the body and returns only a status.
     */
    @POST("v1/brisavan/requestcommunity")
    Object ixreRen(@Body SignUpRequestModel signUpRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Multipart with an unnamed image list, one unnamed image part and an id form field.
     * setupBrisavanAccount has the identical signature and differs only by path.
     */
    @Multipart
    @POST("v1/verify/add_data")
    Object setupAccount(@Part ArrayList<MultipartBody.Part> itemsPart, @Part MultipartBody.Part brokerImage, @Part("id") RequestBody id, Continuation<? super StatusResponseModel> stringContinuation);

    @Multipart
    @POST("v1/brisavan/add/verify")
    Object setupBrisavanAccount(@Part ArrayList<MultipartBody.Part> itemsPart, @Part MultipartBody.Part brokerImage, @Part("id") RequestBody id, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * A single unit_id query parameter; the reply decodes into UnitUsersResponseModel.
     */
    @GET("v1/unit/owner/v2")
    Object getUnitUsers(@Query("unit_id") String unitId, Continuation<? super UnitUsersResponseModel> stringContinuation);

    // ValU Installment controller
    @POST("v1/payment_noon_valu/processed_auth")
    Object processAuth(@Body AuthenticationRequestBody authenticationRequestBody, Continuation<? super ValuAuthReceiptResponseModel> stringContinuation);

    /**
     * Sends the CheckForBnPlRequestBody as JSON; the reply decodes into
     * ValuInstallmentResponseModel.
     */
    @POST("v1/payment_noon_valu/check_bnpl")
    Object checkForBnPl(@Body CheckForBnPlRequestBody checkForBnPlRequestBody, Continuation<? super ValuInstallmentResponseModel> stringContinuation);

    /**
     * Sends InitiateOrderRequestBody as JSON; the reply decodes into
     * ValuInitiateRequestResponseModel.
     */
    @POST("v1/payment_noon_valu/initiat")
    Object initiateInstallment(@Body InitiateOrderRequestBody initiateRequestBody, Continuation<? super ValuInitiateRequestResponseModel> stringContinuation);

    // Brokerage

    @PUT("v1/brokerage/onboarding")
    Object brokerageOnboarding(Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * features is a named list: each RequestBody in it becomes its own part called features, so
     * the server receives that field repeated once per entry, and an empty list sends none.
     */
    @Multipart
    @POST("v1/brokerage/addRent")
    Object addRent(@Part ArrayList<MultipartBody.Part> itemsPart,
                   @Part("unit_id") RequestBody unitId,
                   @Part("unit_name") RequestBody unitName,
                   @Part("unit_type") RequestBody unitType,
                   @Part("type") RequestBody type,
                   @Part("bedrooms") RequestBody bedrooms,
                   @Part("bathrooms") RequestBody bathrooms,
                   @Part("start_date") RequestBody startDate,
                   @Part("end_date") RequestBody endDate,
                   @Part("estimated_price") RequestBody estimatedPrice,
                   @Part("price_per") RequestBody pricePer,
                   @Part("description") RequestBody description,
                   @Part("inspection_dates") RequestBody inspectionDates,
                   @Part("email") RequestBody email,
                   @Part("name") RequestBody name,
                   @Part("contact_number") RequestBody contactNumber,
                   @Part("alternative_mobile_number") RequestBody alternativeMobileNumber,
                   @Part("features") ArrayList<RequestBody> features,
                   Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Takes no arguments; the reply decodes into OpenRequestsResponseModel.
     */
    @GET("v1/brokerage/getRent")
    Object getRent(Continuation<? super OpenRequestsResponseModel> stringContinuation);

    // Contact Us controller

    @POST("v1/contact")
    Object contactUs(@Body ContactUsRequestModel contactUsRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    // violation controller

    @GET("v1/stime")
    Object getServerTime( Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * unit_id is sent as a query string and dropped when null.
     */
    @GET("v1/violations")
    Object getViolations(@Query("unit_id") String unitId, Continuation<? super ViolationsResponseModel> stringContinuation);

    /**
     * The Boolean seenFlag is written into the query via its string form, true or false; a null
     * leaves the key out entirely.
     */
    @GET("v1/violation")
    Object getViolationDetails(@Query("id") String id, @Query("seen_flag") Boolean seenFlag, Continuation<? super ViolationDetailsResponseModel> stringContinuation);

    /**
     * Violation comments reuse PostActionRequestModel as their body.
     */
    @POST("v1/violation/comment")
    Object addViolationComment(@Body PostActionRequestModel postActionRequestModel, Continuation<? super StatusResponseModel> stringContinuation);


    // Discussion controller

    @Multipart
    @POST("v1/discussion")
    Object createPost(@Part("title") RequestBody title,
                      @Part ArrayList<MultipartBody.Part> itemsPart,
                      @Part("description") RequestBody description,
                      @Part("type") RequestBody type,
                      @Part("cost") RequestBody cost,
                      Continuation<? super StatusResponseModel> stringContinuation);


    // session controller

    @POST("v1/paymentkey")
    Object getPaymentKey(@Body OnlinePaymentRequestModel onlinePaymentRequestModel ,Continuation<? super PaymentKeyResponseModel> stringContinuation);

    /**
     * getDueInvoices and getPaidInvoices send the same unit_id and user_type keys and decode into
     * the same InvoicesResponseModel; only the path separates due from paid.
     */
    @GET("v1/financial/getAllInvoices")
    Object getDueInvoices(@Query("unit_id") String unitId, @Query("user_type") String userType ,  Continuation<? super InvoicesResponseModel> stringContinuation);

    @GET("v1/financial/getAllInvoicesHistory")
    Object getPaidInvoices(@Query("unit_id") String unitId, @Query("user_type") String userType ,  Continuation<? super InvoicesResponseModel> stringContinuation);

    /**
     * The argument is sent under the query key inv_id.
     */
    @GET("v1/financial/getInvoiceDetails")
    Object getInvoiceDetails(@Query("inv_id") String invId ,  Continuation<? super InvoiceDetailsResponseModel> stringContinuation);

    /**
     * Host-rooted path with page, date and flag; any null value is omitted.
     */
    @GET("/v1/announcements")
    Object getAnnouncements(@Query("page") String page , @Query("date") String date, @Query("flag") String flag, Continuation<? super AnnouncementsResponseModel> continuation);

    /**
     * Gate invitations decode into LantaLioResponseModel.
     */
    @GET("v1/gate/getInvitations")
    Object getLantaLioInvites( Continuation<? super LantaLioResponseModel> continuation);

    @HTTP(path="v1/remove/visitor", hasBody = true, method = "DELETE")
    Object removeGatePassInvite(@Query("id") String id, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * A bare GET whose reply decodes into PassTypeResponseModel.
     */
    @GET("v1/pass/types")
    Object getPassTypes( Continuation<? super PassTypeResponseModel> continuation);

    /**
     * Gate pass invites; getLantaLioInvites returns a different model.
     */
    @GET("v1/invites")
    Object getGatePassesInvites( Continuation<? super GatePassesResponseModel> continuation);

    /**
     * InviteRequestModel is shared by this call, addTenant, extendTenant, removeValtaToInvite, the
     * QR generators and the household calls. Its fields are therefore serialized on all of them.
     */
    @POST("v1/gate/createInvite")
    Object generatePelvoTo(@Body InviteRequestModel inviteRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * addTenant POSTs the shared InviteRequestModel; extendTenant sends the same type as a PUT.
     */
    @POST("v1/tenant")
    Object addTenant(@Body InviteRequestModel inviteRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    @PUT("v1/increase/lease")
    Object extendTenant(@Body InviteRequestModel inviteRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * A PUT with the shared InviteRequestModel body that returns only a status.
     */
    @PUT("v1/beach/pass")
    Object removeValtaToInvite(@Body InviteRequestModel inviteRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * A bare GET whose reply decodes into BeachPassesResponseModel.
     */
    @GET("v1/beach/invites")
    Object getBeachPassesInvites( Continuation<? super BeachPassesResponseModel> continuation);

    /**
     * Unlike the status-only invite calls, this decodes into GenerateBeachQrResponseModel.
     */
    @POST("v1/beach/passv2")
    Object generateBeachQR(@Body InviteRequestModel inviteRequestModel, Continuation<? super GenerateBeachQrResponseModel> stringContinuation);

    /**
     * Sends the same InviteRequestModel but decodes into GenerateQrResponseModel.
     */
    @POST("v1/qr/gate")
    Object generateQR(@Body InviteRequestModel inviteRequestModel, Continuation<? super GenerateQrResponseModel> stringContinuation);

    // Maintenance controller

    @GET("/v1/maintenance/fees")
    Object getMaintenanceBills(@Query("unit_id") String unitId, @Query("account_number") String accountNumber, Continuation<? super MaintenanceBillsResponseModel> continuation);

    @HTTP(path="v1/user/secondary", method = "DELETE", hasBody = true)
    Object deleteInvitedUser(@Body SignUpRequestModel signUpRequestModel, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Meters for a unit; their ids feed getNorlaTra and getUtilityBills.
     */
    @GET("/v1/utilities/meters")
    Object getUtilities(@Query("unit_id") String unitId,  Continuation<? super UtilitiesResponseModel> continuation);

    /**
     * inviteSecondaryMember and inviteHouseHoldMember POST to the same v1/secondary_account path
     * with different body types. The caller's choice of method decides the JSON shape sent.
     */
    @POST("v1/secondary_account")
    Object inviteSecondaryMember(@Body InviteSecondaryMemberRequestModel requestBody, Continuation<? super StatusResponseModel> stringContinuation);

    @POST("v1/secondary_account")
    Object inviteHouseHoldMember(@Body InviteRequestModel requestBody, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Sends the shared InviteRequestModel as a POST and returns only a status.
     */
    @POST("v1/confirm/secondary_registration")
    Object addRegisteredHouseholdMember(@Body InviteRequestModel requestBody, Continuation<? super StatusResponseModel> stringContinuation);


    @HTTP(path="v1/invite/tenant", hasBody = true, method = "DELETE")
    Object removePendingTenantUser(@Body InviteRequestModel requestBody, Continuation<? super StatusResponseModel> stringContinuation);


    /**
     * Host-rooted path; the reply decodes into MarakezPaymentPlanResponseModel.
     */
    @GET("/v1/paymentplan/unit")
    Object getMarakezPaymentPlan(@Query("unit_id") String unitId, Continuation<? super MarakezPaymentPlanResponseModel> continuation);

    @GET("/v1/financial/getdorracheques")
    Object getDorraPaymentPlan(@Query("unit_id") String unitId, Continuation<? super DorraPaymentPlanResponseModel> continuation);

    /**
     * getPropertyPaymentPlan and getPropertyFundPaymentPlan take the same keys and decode into
     * PropertyMaintenancePaymentPlanResponseModel; only the path differs. A null accountNumber
     * drops that key.
     */
    @GET("/v1/paymentplan/unit_payment")
    Object getPropertyPaymentPlan(@Query("unit_id") String unitId, @Query("account_number") String accountNumber, Continuation<? super PropertyMaintenancePaymentPlanResponseModel> continuation);

    @GET("/v1/paymentplan/maintenance_payment")
    Object getPropertyFundPaymentPlan(@Query("unit_id") String unitId, @Query("account_number") String accountNumber, Continuation<? super PropertyMaintenancePaymentPlanResponseModel> continuation);

    /**
     * Same unit_id and account_number keys as the plan calls above, decoded into
     * PaymentPlanSummaryResponseModel.
     */
    @GET("/v1/paymentplan/summary")
    Object getPaymentPlanSummary(@Query("unit_id") String unitId, @Query("account_number") String accountNumber, Continuation<? super PaymentPlanSummaryResponseModel> continuation);

    /**
     * payMaintenanceBill and payUtilityBills both decode into MakeOrderDataResponseModel, so
     * either payment result can be handled the same way.
     */
    @POST("/v1/payment_maintenance/noon")
    Object payMaintenanceBill(@Body PayMaintenanceBillsRequestModel payMaintenanceBillsRequestModel, Continuation<? super MakeOrderDataResponseModel> continuation);

    /**
     * The argument merchantId is sent under the query key id.
     */
    @GET("/v1/noon/order")
    Object getBillsStatus(@Query("id") String merchantId , Continuation<? super PaymentResponseModel> continuation);

    /**
     * Favorite toggle. getZalvoTecFavorites reads the stored list back.
     */
    @POST("/v1/favorite/bl")
    Object addZalvoTecFavorite(@Body ZalvoTecFavoriteRequestModel zalvoTecFavoriteRequestModel, Continuation<? super StatusResponseModel> continuation);

    /**
     * app_id is the only input; the reply decodes into GeneralIxraNexResponseModel.
     */
    @GET("v1/app/ixranex")
    Object getIxraNexUrl(@Query("app_id") String appId, Continuation<? super GeneralIxraNexResponseModel> continuation);

    /**
     * The argument userId is sent under the query key id.
     */
    @GET("/v1/utilities/payment_history")
    Object getUtilityPreBills(@Query("id") String userId, Continuation<? super PreUtilityBillsResponseModel> continuation);

    /**
     * The Integer provider is written as its decimal string; a null leaves utilities_provider out
     * of the query.
     */
    @GET("/v1/utilities/balances")
    Object getNorlaTra(@Query("id") String meterId, @Query("utilities_provider") Integer utilityProvider, Continuation<? super NorlaTraResponseModel> continuation);

    /**
     * meterId is sent under the query key id; the reply decodes into UtilityBillsResponseModel.
     */
    @GET("/v1/utilities/invoices")
    Object getUtilityBills(@Query("id") String meterId, Continuation<? super UtilityBillsResponseModel> continuation);

    /**
     * Sends PayUtilityBillsRequestModel as a JSON POST to the host-rooted path.
     */
    @POST("/v1/payment/noon")
    Object payUtilityBills(@Body PayUtilityBillsRequestModel payUtilityBillsRequestModel, Continuation<? super MakeOrderDataResponseModel> continuation);

   // home controller

    @GET("v1/notifications")
    Object notifications(Continuation<? super NotificationsHomeResponseModel> stringContinuation);

    /**
     * app_id is the only input; the reply decodes into CommunitiesResponseModel.
     */
    @GET("v1/communities/v2")
    Object brisavanCommunities(@Query("app_id") String appId, Continuation<? super CommunitiesResponseModel> continuation);

    /**
     * Same app_id input as brisavanCommunities, decoded into DistrictsResponseModel.
     */
    @GET("v1/community/districts")
    Object districts(@Query("app_id") String appId, Continuation<? super DistrictsResponseModel> continuation);

    //security controller
    @POST("v1/truck/permit")
    Object createTruckPermit(@Body NordaVanRequestBody nordaVanRequestBody, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * Active and history lists share NordaVanResponseModel.
     */
    @GET("v1/truck/permit_active")
    Object getNordaVanActive(Continuation<? super NordaVanResponseModel> stringContinuation);

    /**
     * Same response type as getNordaVanActive, differing only in path.
     */
    @GET("v1/truck/permit_history")
    Object getNordaVanHistory(Continuation<? super NordaVanResponseModel> stringContinuation);

    @HTTP(path="v1/truck/permit", hasBody = true, method = "DELETE")
    Object deletePermit(@Query("id") String id, Continuation<? super StatusResponseModel> stringContinuation);

    /**
     * id is a query parameter; the reply decodes into TruckPermitDetailsResponseModel.
     */
    @GET("v1/truck/permit_details")
    Object getTruckPermitDetails(@Query("id") String id, Continuation<? super TruckPermitDetailsResponseModel> stringContinuation);

    // Queue and appointment controller
    @GET("v1/queuing/centers")
    Object getCenters(@Query("unit_id") String unitId, Continuation<? super CentersResponseModel> continuation);

    /**
     * Overloads the no-argument getServices; Java selects by parameter list. branchId is a
     * primitive int, so branch_id is always present in the query.
     */
    @GET("v1/queuing/centers_services")
    Object getServices(@Query("branch_id") int branchId, Continuation<? super ServicesObveFenResponseModel> continuation);

    /**
     * Both ids are primitive ints, so both keys are always sent and cannot be omitted with null.
     */
    @GET("v1/queuing/availableDays")
    Object getAvailableDays(@Query("branch_id") int branchId, @Query("service_id") int serviceId, Continuation<? super AvailableDaysResponseModel> continuation);

    /**
     * day is a free-form string alongside the two int ids; a null day drops only that key.
     */
    @GET("v1/queuing/availableTimes")
    Object getAvailableTimes(@Query("branch_id") int branchId, @Query("service_id") int serviceId, @Query("day") String day, Continuation<? super AvailableTimesResponseModel> continuation);

    /**
     * Sends CreateAppointmentRequest as JSON; the reply decodes into
     * CreateAppointmentResponseModel.
     */
    @POST("v1/queuing/createAppointment")
    Object createAppointment(@Body CreateAppointmentRequest createAppointmentRequest, Continuation<? super CreateAppointmentResponseModel> continuation);

    /**
     * Takes no arguments; the reply decodes into AppointmentsResponseModel.
     */
    @GET("v1/queuing/appointments")
    Object getAppointments(Continuation<? super AppointmentsResponseModel> continuation);

    // Location controller

    @POST("v1/unit/location")
    Object setUnitLocation(@Body LocationRequestModel locationRequestModel, Continuation<? super StatusResponseModel> continuation);

}
