/*
 * Works with the video contest endpoints: loads one contest entry, posts comments and replies,
 * casts votes, pages through comments and fetches the ranking list. Each method builds a JSON body
 * containing the login token and sends it through the base client inherited from API. Except for
 * vote, which passes the raw reply on, each one maps the reply's data object into entry types on
 * the emitting thread before observeOn moves delivery to the Android main thread. These parsers
 * read data directly without looking at error_code, and they fill absent fields with 0, false or
 * an empty string.
 */
package com.talvotia.teacher.Model.API;

import android.util.Log;

import com.talvotia.teacher.Model.API.Internal.API;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Model.Entry.RankingBean;
import com.talvotia.teacher.Model.Entry.RankingListBean;
import com.talvotia.teacher.Model.Entry.Tuple.Tuple1;
import com.talvotia.teacher.Model.Entry.User;
import com.talvotia.teacher.Model.Entry.VideoComment;
import com.talvotia.teacher.Model.Entry.VideoContest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class VideoContestAPI extends API {

    /**
     * The contest id is sent as id, and the teacher fields of the reply are split off into a
     * separate User.
     */
    public static Observable<VideoContest> getVideoContest(int videoContestId) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", videoContestId);
            object.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base.getVideoContest(object)
                .map(x -> {
                    VideoContest videoContest = new VideoContest();
                    JSONObject jsonObject = x.optJSONObject("data");
                    // The contest id comes back under video_contest_id, not under id as in the
                    // request.
                    videoContest.id = jsonObject.optInt("video_contest_id", 0);
                    videoContest.aliyunVodId = jsonObject.optString("aliyun_video_id", "");
                    videoContest.intro = jsonObject.optString("introduction", "");
                    videoContest.name = jsonObject.optString("video_name", "");
                    videoContest.voted = jsonObject.optBoolean("voted", false);
                    videoContest.commentNum = jsonObject.optInt("comment_number", 0);
                    videoContest.playNum = jsonObject.optInt("play_number", 0);
                    videoContest.voteNum = jsonObject.optInt("vote_number", 0);
                    videoContest.image = jsonObject.optString("image", "");
                    videoContest.grade = jsonObject.optInt("grade", 0);
                    videoContest.semester = jsonObject.optInt("semester", 0);
                    videoContest.unitName = jsonObject.optString("unit_name", "");

                    // Only the name, avatar and school name are set on the User; its other fields
                    // keep their defaults.
                    User user = new User();
                    user.name = jsonObject.optString("teacher_name", "");
                    user.avatar = jsonObject.optString("teacher_avatar", "");
                    user.schoolName = jsonObject.optString("school", "");
                    videoContest.user = user;
                    return videoContest;
                }).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<VideoComment> videoComment(int id, String content) {
        // The body carries the contest id, the comment text and the token; org.json's put removes
        // a key when given null, so a null content leaves the key out.
        JSONObject object = new JSONObject();
        try {
            object.put("video_contest_id", id);
            object.put("content", content);
            object.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // map builds one VideoComment from the reply, and created_time is kept as a long.
        return base.comment(object).map(x -> {
            VideoComment videoComment = new VideoComment();
            JSONObject jsonObject = x.optJSONObject("data");
            // Without a data object the caller still gets a VideoComment, with id 0, empty strings
            // and time 0.
            if (jsonObject != null) {
                videoComment.id = jsonObject.optInt("comment_id", 0);
                videoComment.name = jsonObject.optString("name", "");
                videoComment.content = jsonObject.optString("content", "");
                videoComment.avatar = jsonObject.optString("avatar", "");
                videoComment.time = jsonObject.optLong("created_time", 0L);
            }
            return videoComment;
        }).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * A reply targets a comment by comment_id rather than the contest, and only the reply's name
     * and content are read back, the same two fields kept for nested replies in commentList.
     */
    public static Observable<VideoComment> commentReply(int commentId, String content) {
        JSONObject object = new JSONObject();
        try {
            object.put("comment_id", commentId);
            object.put("content", content);
            object.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base.commentReply(object).map(y -> {
            VideoComment videoComment = new VideoComment();
            JSONObject jsonObject = y.optJSONObject("data");
            if (jsonObject != null) {
                videoComment.name = jsonObject.optString("name", "");
                videoComment.content = jsonObject.optString("content", "");
            }
            return videoComment;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The vote reply is not parsed; subscribers receive the raw JSON on the main thread.
     */
    public static Observable<JSONObject> vote(int id) {
        JSONObject object = new JSONObject();
        try {
            object.put("video_contest_id", id);
            object.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base.vote(object).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * page selects which slice of comments comes back, and the reply's count and next flag are
     * copied into the Tuple1 alongside the items.
     */
    public static Observable<Tuple1<ArrayList<VideoComment>>> commentList(int page, int id) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("page", page);
            object.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base.commentList(object)
                .map(x -> {
                    Tuple1<ArrayList<VideoComment>> tuple1 = new Tuple1<>();
                    JSONObject jsonObject = x.optJSONObject("data");
                    // For example, data with count 12, next true and three items, the second of
                    // which has two replies, maps to a Tuple1 with count 12, next true, three
                    // comments, and reply lists of sizes 0, 2 and 0.
                    tuple1.count = jsonObject.optInt("count", 0);
                    tuple1.next = jsonObject.optBoolean("next", false);
                    JSONArray items = jsonObject.optJSONArray("items");
                    // Comments are collected in server order.
                    ArrayList<VideoComment> comments = new ArrayList<>();
                    if (items != null && items.length() > 0) {
                        for (int i = 0; i < items.length(); i++) {
                            JSONObject item = items.optJSONObject(i);
                            VideoComment videoComment = new VideoComment();
                            videoComment.id = item.optInt("comment_id", 0);
                            videoComment.name = item.optString("name", "");
                            videoComment.content = item.optString("content", "");
                            videoComment.avatar = item.optString("avatar", "");
                            videoComment.time = item.optLong("created_time", 0L);
                            // Every comment gets a reply list, empty when there are none, so
                            // replies is never null for parsed items.
                            ArrayList<VideoComment> videoComments = new ArrayList<>();
                            JSONArray replies = item.optJSONArray("reply");
                            if (replies != null && replies.length() > 0) {
                                for (int j = 0; j < replies.length(); j++) {
                                    JSONObject replyComment = replies.optJSONObject(j);
                                    VideoComment reply = new VideoComment();
                                    // Nested replies keep only content and name; their id, avatar
                                    // and time stay at their defaults.
                                    reply.content = replyComment.optString("content", "");
                                    reply.name = replyComment.optString("name", "");
                                    videoComments.add(reply);
                                }
                            }
                            videoComment.replies = videoComments;
                            comments.add(videoComment);
                        }
                    }
                    // items is always set, and it is empty when the array is missing or empty.
                    tuple1.items = comments;
                    return tuple1;
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the ranking through base.videoContest, sending only the token.
     */
    public static Observable<RankingListBean> getRankList() {
        JSONObject object = new JSONObject();
        try {
            object.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return base.videoContest(object)
                .map(new Func1<JSONObject, RankingListBean>() {
                    @Override
                    public RankingListBean call(JSONObject jsonObject) {
                        Log.e("aa", "testResponse:  " + jsonObject);

                        JSONObject data = jsonObject.optJSONObject("data");
                        // For example, count 40 with 10 items gives a bean whose count is 40 and
                        // whose list holds those 10 beans, so count can exceed the list size of
                        // one call.
                        RankingListBean rankingListBean = new RankingListBean();
                        // optInt and optString without fallbacks give 0 and an empty string for
                        // absent keys, so the fields set here never become null.
                        rankingListBean.setCount(data.optInt("count"));
                        List<RankingBean> rankingBeans = new ArrayList<>();
                        JSONArray items = data.optJSONArray("items");
                        // The ranking order is the order of the items array; nothing here sorts by
                        // votes.
                        for (int i = 0; i < items.length(); i++) {
                            RankingBean rankingBean = new RankingBean();
                            JSONObject jsonObject1 = items.optJSONObject(i);
                            // The video id is read from aliyun_vod_id here, not from
                            // aliyun_video_id as in getVideoContest.
                            rankingBean.setAliyunVodId(jsonObject1.optString("aliyun_vod_id"));
                            rankingBean.setVideoName(jsonObject1.optString("video_name"));
                            rankingBean.setTeacherAvatar(jsonObject1.optString("teacher_avatar")); // 教师头像
                            rankingBean.setTeacherName(jsonObject1.optString("teacher_name")); // 教师姓名
                            rankingBean.setSchool(jsonObject1.optString("school"));
                            rankingBean.setCreatedTime(jsonObject1.optInt("created_time"));
                            rankingBean.setPlayNumber(jsonObject1.optInt("play_number"));
                            rankingBean.setCommentNumber(jsonObject1.optInt("comment_number"));
                            rankingBean.setVoteNumber(jsonObject1.optInt("vote_number"));
                            rankingBean.setIntroduction(jsonObject1.optString("introduction"));
                            rankingBean.setImage(jsonObject1.optString("image"));
                            rankingBean.setVideoContestId(jsonObject1.optInt("video_contest_id"));// 视频id
                            rankingBeans.add(rankingBean);
                        }

                        rankingListBean.setItem(rankingBeans);

                        return rankingListBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
