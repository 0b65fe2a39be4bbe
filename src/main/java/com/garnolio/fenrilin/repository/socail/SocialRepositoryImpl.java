/*
 * Implements SocialRepository for posts, comments, events, timelines and profile images. Each
 * method delegates to a helper given this repository and exposes the helper's output as a new
 * ApiFlow. Some helpers return a flow that the lambda collects into the caller's collector; others
 * are suspend functions that take the collector and emit into it directly. The service, mapper,
 * resource, network and error-handler fields stored here are the shared state that helpers can
 * reach through the repository reference.
 */
package com.garnolio.fenrilin.repository.socail;

import app.flow.dropwhile.ApiFlow;

import app.mapper6.ResponseMapper;

import social.SocialRepository;

import network.NetworkManager;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.post_social.PostRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;

import kotlinx.coroutines.flow.FlowCollector;

public final class SocialRepositoryImpl implements SocialRepository {
  public final ApiService apiService;

  public final ResponseMapper dataSource;

  public final ResourceProvider resourceProvider;

  public final NetworkManager networkManager;

  public final HandleApiError errorHandler;

  public SocialRepositoryImpl(ApiService apiService, ResponseMapper dataSource,
      ResourceProvider resourceProvider, NetworkManager networkManager, HandleApiError errorHandler,
      PreferenceHelper preferences) {
    this.apiService = apiService;
    this.dataSource = dataSource;
    this.resourceProvider = resourceProvider;
    this.networkManager = networkManager;
    this.errorHandler = errorHandler;
  }

  @Override
  public ApiFlow reportPost(PostActionRequestModel requestModel) {
    // reportPost builds a flow from the repository and the request, and because it is called
    // inside the lambda, a new flow is built each time the block runs.
    return new ApiFlow<>((collector, continuation) -> ReportPostKt.reportPost(this, requestModel).collect((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow getProfileImage(String userName, String imageUrl) {
    // userName and imageUrl pass through untouched and in this order, after the collector and the
    // repository.
    return new ApiFlow<>(
        (collector, continuation) -> GetProfileImageFlowKt.getProfileImageFlow((FlowCollector) collector, this, userName, imageUrl, continuation));
  }

  @Override
  public ApiFlow addCommentDetails(String typeId, String type,
      PostActionRequestModel requestModel) {
    // typeId and type come before the request model, and here the repository comes before the
    // collector, the opposite of likePost and loadCommentPost.
    return new ApiFlow<>(
        (collector, continuation) -> AddCommentDetailsKt.emitAddCommentDetails(this, (FlowCollector) collector, typeId, type, requestModel, continuation));
  }

  @Override
  public ApiFlow joinEvent(String nodeId, PostActionRequestModel requestModel) {
    return new ApiFlow<>((collector, continuation) -> JoinEventFlowKt.joinEventFlow((FlowCollector) collector, this, nodeId, requestModel, continuation));
  }

  @Override
  public ApiFlow timeline(String action, String id) {
    // action and id reach TimelineKt.timeline as plain strings, and the flow it returns is
    // collected into the caller's collector.
    return new ApiFlow<>((collector, continuation) -> TimelineKt.timeline(this, action, id).collect((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow createPost(PostRequestModel requestModel) {
    // createPost alone takes a PostRequestModel; the other post and comment actions here take a
    // PostActionRequestModel.
    return new ApiFlow<>((collector, continuation) -> CreatePostKt.emitCreatePost(this, (FlowCollector) collector, requestModel, continuation));
  }

  @Override
  public ApiFlow deletePost(PostActionRequestModel requestModel) {
    // deletePostFlow and deleteCommentFlow take the repository, then the collector, then the
    // request, so they emit directly instead of returning a flow.
    return new ApiFlow<>((collector, continuation) -> DeletePostFlowKt.deletePostFlow(this, (FlowCollector) collector, requestModel, continuation));
  }

  @Override
  public ApiFlow likePost(PostActionRequestModel requestModel) {
    return new ApiFlow<>((collector, continuation) -> LikePostFlowKt.likePostFlow((FlowCollector) collector, this, requestModel, continuation));
  }

  @Override
  public ApiFlow loadCommentPost(PostActionRequestModel requestModel) {
    return new ApiFlow<>((collector, continuation) -> LoadCommentPostFlowKt.loadCommentPostFlow((FlowCollector) collector, this, requestModel, continuation));
  }

  @Override
  public ApiFlow homeTimeline() {
    // homeTimeline takes no input beyond the repository, so every returned flow runs the same
    // helper against the same fields.
    return new ApiFlow<>((collector, continuation) -> HomeTimelineFlowKt.homeTimelineFlow((FlowCollector) collector, this, continuation));
  }

  @Override
  public ApiFlow postDetails(PostActionRequestModel requestModel) {
    return new ApiFlow<>((collector, continuation) -> PostDetailsKt.postDetails(this, requestModel).collect((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow getEvents() {
    // getEventsFlow and getEventDetailsFlow return flows that are collected here, in the same way
    // as reportPost, timeline and postDetails.
    return new ApiFlow<>((collector, continuation) -> SocialRepositoryImplGetEventsFlowKt.getEventsFlow(this).collect((FlowCollector) collector, continuation));
  }

  @Override
  public ApiFlow deleteComment(PostActionRequestModel requestModel) {
    return new ApiFlow<>((collector, continuation) -> DeleteCommentFlowKt.deleteCommentFlow(this, (FlowCollector) collector, requestModel, continuation));
  }

  @Override
  public ApiFlow getEventDetails(String nodeId) {
    return new ApiFlow<>((collector, continuation) -> SocialRepositoryImplGetEventDetailsFlowKt.getEventDetailsFlow(this, nodeId).collect((FlowCollector) collector, continuation));
  }
}
