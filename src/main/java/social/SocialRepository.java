/*
 * Timeline, post, comment and event calls, every method returning an ApiFlow of Resource. Reads of
 * posts, comments and events return Posts, and every write returns a Status. Most writes carry a
 * PostActionRequestModel; createPost takes a PostRequestModel.
 */
package social;

import app.flow.dropwhile.ApiFlow;
import com.garnolio.fenrilin.domain.common.ProfileImage;
import com.garnolio.fenrilin.domain.common.Status;
import com.garnolio.fenrilin.domain.social.Posts;
import com.garnolio.fenrilin.network.request.post_social.PostRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;
import network.Resource;

/** Implemented by SocialRepositoryImpl. */
public interface SocialRepository {

    ApiFlow<Resource<Status>> reportPost(PostActionRequestModel requestModel);

    ApiFlow<Resource<ProfileImage>> getProfileImage(String userName, String imageUrl);

    /**
     * typeId and type are passed in that order next to the request model, and both are Strings.
     */
    ApiFlow<Resource<Status>> addCommentDetails(String typeId, String type, PostActionRequestModel requestModel);

    ApiFlow<Resource<Status>> joinEvent(String nodeId, PostActionRequestModel requestModel);

    /**
     * Takes action and id, both Strings, in that order; homeTimeline takes no arguments.
     */
    ApiFlow<Resource<Posts>> timeline(String action, String id);

    ApiFlow<Resource<Status>> createPost(PostRequestModel requestModel);

    ApiFlow<Resource<Status>> deletePost(PostActionRequestModel requestModel);

    ApiFlow<Resource<Status>> likePost(PostActionRequestModel requestModel);

    ApiFlow<Resource<Posts>> loadCommentPost(PostActionRequestModel requestModel);

    ApiFlow<Resource<Posts>> homeTimeline();

    ApiFlow<Resource<Posts>> postDetails(PostActionRequestModel requestModel);

    ApiFlow<Resource<Posts>> getEvents();

    ApiFlow<Resource<Status>> deleteComment(PostActionRequestModel requestModel);

    /**
     * Takes the node id as a bare String, like joinEvent, while postDetails takes a request model.
     */
    ApiFlow<Resource<Posts>> getEventDetails(String nodeId);
}
