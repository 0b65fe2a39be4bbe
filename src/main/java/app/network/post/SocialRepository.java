/*
 * Contract for post operations: listing, fetching, creating, updating, reporting, sharing, hiding,
 * saving and reacting, plus editing and deleting comments. Every method returns an ApiFlow. Ids
 * are passed as String arguments where present. Several actions carry their target only inside a
 * PostActionRequestModel, and removeReaction names the reaction by a type string.
 */
package app.network.post;

import app.flow.dropwhile.ApiFlow;

import com.garnolio.fenrilin.network.request.post_social.PostRequestModel;
import com.garnolio.fenrilin.network.request.social.PostActionRequestModel;

public interface SocialRepository {

    ApiFlow getPosts();

    ApiFlow getPostById(String postId);

    ApiFlow createPost(PostRequestModel request);

    ApiFlow updatePost(String postId, PostActionRequestModel request);

    ApiFlow reportPost(PostActionRequestModel request);

    ApiFlow sharePost(PostActionRequestModel request);

    ApiFlow hidePost(PostActionRequestModel request);

    ApiFlow updateComment(String comment_id, String postId, PostActionRequestModel request);

    ApiFlow deleteComment(String commentId, String postId);

    ApiFlow getSavedPosts();

    ApiFlow savePost(PostActionRequestModel request);

    ApiFlow unsavePost(PostActionRequestModel request);

    ApiFlow reactToPost(PostActionRequestModel request);

    ApiFlow removeReaction(String postId, String reactType);
}
