/*
 * Parameters of an article request: groupId and category. The copy constructor copies both fields,
 * and create returns a new instance with groupId 0 and a null category.
 */
package sdk.content.feed.lib.core.network;

public class RequestParams {
    public long groupId;
    public String category;

    public RequestParams() {
    }

    public RequestParams(RequestParams other) {
        groupId = other.groupId;
        category = other.category;
    }

    public static RequestParams create() {
        return new RequestParams();
    }
}
