package com.garnolio.fenrilin.repository.socail;

import app.flow.dropwhile.ApiFlow;

import socialmapper.SocialResponseMapper;

import social.SocialRepository;

import network.NetworkManager;

import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.network.request.post_social.PostRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;

/**
 * Social feed repository. Every method returns an ApiFlow wrapping a block that receives this
 * instance and the call's arguments; nothing is requested in the method body itself.
 */
public final class SocialRepositoryImpl implements SocialRepository {
  public final ApiService apiService;

  public final SocialResponseMapper dataSource;

  public final ResourceProvider resourceProvider;

  public final NetworkManager networkManager;

  public final HandleApiError errorHandler;

  /**
   * Only the five collaborators below are kept; the blocks use them through these public final
   * fields.
   */
  public SocialRepositoryImpl(ApiService apiService, SocialResponseMapper dataSource,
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
    return new ApiFlow<>(new SocialRepositoryImpl$reportPost$2(this, requestModel, null));
  }

  @Override
  public ApiFlow getProfileImage(String userName, String imageUrl) {
    return new ApiFlow<>(
        new SocialRepositoryImpl$getProfileImage$2(this, userName, imageUrl, null));
  }

  /**
   * typeId and type are both Strings and are passed in this order ahead of the request model, so a
   * swap still compiles.
   */
  @Override
  public ApiFlow addCommentDetails(String typeId, String type,
      PostActionRequestModel requestModel) {
    return new ApiFlow<>(
        new SocialRepositoryImpl$addCommentDetails$2(this, typeId, type, requestModel, null));
  }

  /**
   * nodeId is passed separately from requestModel rather than inside it.
   */
  @Override
  public ApiFlow joinEvent(String nodeId, PostActionRequestModel requestModel) {
    return new ApiFlow<>(new SocialRepositoryImpl$joinEvent$2(this, nodeId, requestModel, null));
  }

  /**
   * action and id are forwarded in this order without any check.
   */
  @Override
  public ApiFlow timeline(String action, String id) {
    return new ApiFlow<>(new SocialRepositoryImpl$timeline$2(this, action, id, null));
  }

  @Override
  public ApiFlow createPost(PostRequestModel requestModel) {
    return new ApiFlow<>(new SocialRepositoryImpl$createPost$2(this, requestModel, null));
  }

  @Override
  public ApiFlow deletePost(PostActionRequestModel requestModel) {
    return new ApiFlow<>(new SocialRepositoryImpl$deletePost$2(this, requestModel, null));
  }

  @Override
  public ApiFlow likePost(PostActionRequestModel requestModel) {
    return new ApiFlow<>(new SocialRepositoryImpl$likePost$2(this, requestModel, null));
  }

  @Override
  public ApiFlow loadCommentPost(PostActionRequestModel requestModel) {
    return new ApiFlow<>(new SocialRepositoryImpl$loadCommentPost$2(this, requestModel, null));
  }

  /**
   * homeTimeline and getEvents take no input; their blocks receive only the repository.
   */
  @Override
  public ApiFlow homeTimeline() {
    return new ApiFlow<>(new SocialRepositoryImpl$homeTimeline$2(this, null));
  }

  @Override
  public ApiFlow postDetails(PostActionRequestModel requestModel) {
    return new ApiFlow<>(new SocialRepositoryImpl$postDetails$2(this, requestModel, null));
  }

  @Override
  public ApiFlow getEvents() {
    return new ApiFlow<>(new SocialRepositoryImpl$getEvents$2(this, null));
  }

  @Override
  public ApiFlow deleteComment(PostActionRequestModel requestModel) {
    return new ApiFlow<>(new SocialRepositoryImpl$deleteComment$2(this, requestModel, null));
  }

  @Override
  public ApiFlow getEventDetails(String nodeId) {
    return new ApiFlow<>(new SocialRepositoryImpl$getEventDetails$2(this, nodeId, null));
  }
}
