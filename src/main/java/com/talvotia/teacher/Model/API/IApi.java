/*
 * Declares the Retrofit service for the teacher backend. Every method is a POST, and each returns
 * an RxJava 1 Observable that emits the server's reply as a JSONObject. Most calls carry their
 * whole request, including the login token, as a JSON body. Path parameters place an id into the
 * URL. The three live calls instead send one value as a URL query parameter and have no body.
 * Wrappers such as LessonAPI and LiveAPI build the body, call these methods through the inherited
 * base instance, and map the reply into entry objects.
 */
package com.talvotia.teacher.Model.API;

import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths without a leading slash resolve relative to the base URL, so the prefixes seen here
 * (teacher/, student/, live/, or none) all hang under that one URL.
 */
public interface IApi {
    /**
     * Catch-all endpoint: the relative path is supplied at runtime and put in unencoded, so a
     * nested path such as teacher/special_column/subscription/update reaches its endpoint under
     * the base URL.
     */
    @POST("{path}")
    Observable<JSONObject> getData(@Path(value = "path", encoded = true) String path, @Body JSONObject jsonObject);
    @POST("teacher/login")
    Observable<JSONObject> login(@Body JSONObject jsonObject);
    @POST("teacher/password/valid")
    Observable<JSONObject> valid(@Body JSONObject jsonObject);
    @POST("teacher/register")
    Observable<JSONObject> register(@Body JSONObject jsonObject);
    @POST("teacher/reset_password")
    Observable<JSONObject> resetPassword(@Body JSONObject jsonObject);
    @POST("send/verification")
    Observable<JSONObject> sendVerification(@Body JSONObject jsonObject);
    @POST("video/playauth")
    Observable<JSONObject> playAuth(@Body JSONObject jsonObject);
    @POST("teacher/valid/code")
    Observable<JSONObject> validCode(@Body JSONObject jsonObject);
    @POST("teacher/cellphone/valid")
    Observable<JSONObject> validPhone(@Body JSONObject jsonObject);
    @POST("teacher/cellphone/update")
    Observable<JSONObject> updatePhone(@Body JSONObject jsonObject);
    @POST("teacher/avatar/upload")
    Observable<JSONObject> uploadAvatar(@Body JSONObject jsonObject);
    /**
     * currentUser, user/update and update_token have no teacher/ prefix, so they resolve directly
     * under the base URL.
     */
    @POST("currentUser")
    Observable<JSONObject> getUserInfo(@Body JSONObject jsonObject);
    @POST("teacher/class/add")
    Observable<JSONObject> classAdd(@Body JSONObject jsonObject);
    @POST("teacher/school/add")
    Observable<JSONObject> schoolAdd(@Body JSONObject jsonObject);
    @POST("teacher/class/all")
    Observable<JSONObject> classAll(@Body JSONObject jsonObject);
    @POST("teacher/school/change_number")
    Observable<JSONObject> getChangeNumber(@Body JSONObject jsonObject);
    @POST("teacher/game/get")
    Observable<JSONObject> gameAll(@Body JSONObject jsonObject);
    @POST("teacher/game/home/get")
    Observable<JSONObject> getHomeGame(@Body JSONObject jsonObject);
    @POST("school/all")
    Observable<JSONObject> schoolAll(@Body JSONObject jsonObject);
    @POST("teacher/all/special_column")
    Observable<JSONObject> specialColumn(@Body JSONObject jsonObject);
    @POST("teacher/special_column/all")
    Observable<JSONObject> specialColumnAll(@Body JSONObject jsonObject);
    @POST("teacher/special_column/subscription/update")
    Observable<JSONObject> updateSubscribeColumn(@Body JSONObject jsonObject);
    /**
     * The int id is written into the URL in decimal, so id 42 posts to teacher/article/42/get.
     * addReadNum fills its path the same way.
     */
    @POST("teacher/article/{id}/get")
    Observable<JSONObject> articleDetail(@Path("id") int id, @Body JSONObject jsonObject);
    @POST("teacher/article/{id}/play_sum/add")
    Observable<JSONObject> addReadNum(@Path("id") int id, @Body JSONObject jsonObject);
    @POST("teacher/article/recommend")
    Observable<JSONObject> recommendArticle(@Body JSONObject jsonObject);
    @POST("teacher/video_contest/ranking")
    Observable<JSONObject> videoContest(@Body JSONObject jsonObject);
    @POST("teacher/video_contest/get")
    Observable<JSONObject> getVideoContest(@Body JSONObject jsonObject);
    @POST("teacher/video_contest/vote/add")
    Observable<JSONObject> vote(@Body JSONObject jsonObject);
    @POST("teacher/video_contest/comment/add")
    Observable<JSONObject> comment(@Body JSONObject jsonObject);
    @POST("teacher/video_contest/comment/reply/add")
    Observable<JSONObject> commentReply(@Body JSONObject jsonObject);
    @POST("teacher/video_contest/comment/get")
    Observable<JSONObject> commentList(@Body JSONObject jsonObject);
    @POST("user/update")
    Observable<JSONObject> updateUser(@Body JSONObject jsonObject);
    @POST("teacher/lesson/all")
    Observable<JSONObject> lessonAll(@Body JSONObject jsonObject);
    @POST("teacher/lesson/{id}/get")
    Observable<JSONObject> getLesson(@Path("id") String id, @Body JSONObject jsonObject);
    @POST("teacher/lesson/comment/add")
    Observable<JSONObject> lessonComment(@Body JSONObject jsonObject);
    @POST("teacher/lesson/comment/get")
    Observable<JSONObject> lessonCommentList(@Body JSONObject jsonObject);
    @POST("teacher/lesson/comment/reply/add")
    Observable<JSONObject> lessonCommentReply(@Body JSONObject jsonObject);
    /**
     * LessonAPI.lessonLike posts lesson_id, like and token to this student/ path.
     */
    @POST("student/lesson/like/update")
    Observable<JSONObject> lessonLike(@Body JSONObject jsonObject);
    @POST("teacher/feedback/add")
    Observable<JSONObject> addFeedback(@Body JSONObject jsonObject);
    /**
     * The student/game calls sit beside the teacher ones. getGameInfo takes a String id into its
     * path, as getLesson does.
     */
    @POST("student/game/add")
    Observable<JSONObject> setGameInfo(@Body JSONObject jsonObject);
    @POST("student/game/{id}/get")
    Observable<JSONObject> getGameInfo(@Path("id") String id, @Body JSONObject jsonObject);
    @POST("student/game/ranking")
    Observable<JSONObject> getGameRanking(@Body JSONObject jsonObject);
    @POST("update_token")
    Observable<JSONObject> updateToken(@Body JSONObject jsonObject);
    @POST("teacher/article/collection/update")
    Observable<JSONObject> updateCollection(@Body JSONObject jsonObject);
    @POST("teacher/article/collection/count")
    Observable<JSONObject> getCollectCount(@Body JSONObject jsonObject);
    @POST("teacher/special_column/count")
    Observable<JSONObject> getOrderCount(@Body JSONObject jsonObject);
    /**
     * The live create, stop and leave calls each put their single argument in the query string, so
     * liveStop("7") posts to live/stop?id=7 with no JSON body.
     */
    @POST("live/create")
    Observable<JSONObject> liveCreate(@Query("title") String title);
    @POST("live/stop")
    Observable<JSONObject> liveStop(@Query("id") String id);
    @POST("live/leave")
    Observable<JSONObject> liveLeave(@Query("id") String id);
    @POST("teacher/live/subscription")
    Observable<JSONObject> liveSubscribe(@Body JSONObject jsonObject);
    @POST("teacher/live/subscription/delete")
    Observable<JSONObject> liveSubscribeCancel(@Body JSONObject jsonObject);
    @POST("teacher/live/id/get")
    Observable<JSONObject> liveGet(@Body JSONObject jsonObject);
    @POST("teacher/banner")
    Observable<JSONObject> bannerList(@Body JSONObject jsonObject);
    @POST("teacher/live/chatroom/login")
    Observable<JSONObject> imToken(@Body JSONObject jsonObject);
    @POST("teacher/do_homework_detail/get")
    Observable<JSONObject> doHomeworkDetail(@Body JSONObject jsonObject);
    @POST("teacher/article/collection/all")
    Observable<JSONObject> getAllCollection(@Body JSONObject jsonObject);
}
