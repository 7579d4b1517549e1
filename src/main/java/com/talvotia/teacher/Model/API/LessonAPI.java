/*
 * Wraps the lesson endpoints of IApi. Each static method builds a JSON body from
 * Account.loginToken() plus its own arguments, posts it through the inherited base service, and
 * maps the reply into entry objects. Delivery then switches to the Android main thread. A
 * JSONException from put is caught and only printed, so the request still goes out without that
 * field. getLesson assembles a Lesson with its videos, recommended lessons, articles and per-class
 * homework progress. The two comment posts emit a VideoComment, or null when error_code is
 * non-zero. commentList emits one page of comments with their replies, wrapped in a Tuple1.
 */
package com.talvotia.teacher.Model.API;

import android.os.Environment;

import com.talvotia.teacher.Model.API.Internal.API;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Model.Entry.Article;
import com.talvotia.teacher.Model.Entry.HomeworkCompleteInfo;
import com.talvotia.teacher.Model.Entry.Lesson;
import com.talvotia.teacher.Model.Entry.Media;
import com.talvotia.teacher.Model.Entry.Tuple.Tuple1;
import com.talvotia.teacher.Model.Entry.VideoComment;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LessonAPI extends API {
  /**
   * The lessonId goes into the URL path, while the token and type travel in the body.
   */
  public static Observable<Lesson> getLesson(String lessonId, String type) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("token", Account.loginToken());
      jsonObject.put("type", type);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // The mapping runs on the thread that emits the response; observeOn only moves the delivery of
    // the finished Lesson to the main thread. So the file checks below also run off the main
    // thread, on the emitting thread.
    return base.getLesson(lessonId, jsonObject).map(jsonObject1 -> {
      Lesson lesson = new Lesson();
      JSONObject data = jsonObject1.optJSONObject("data");
      lesson.id = data.optInt("lesson_id");
      lesson.name = data.optString("name");
      lesson.serious = data.optBoolean("serious");
      lesson.intro = data.optString("intro", "");
      lesson.likeNum = data.optInt("total_like", 0);
      lesson.like = data.optBoolean("like", false);
      lesson.commentNum = data.optInt("comment_number", 0);
      lesson.knowledge = data.optString("knowledge", "");
      // When the videos, recommend_lessons, articles or chosen_homework_info_list array is absent,
      // its loop is skipped and the Lesson still gets an empty, non-null list.
      JSONArray videos = data.optJSONArray("videos");
      ArrayList<Media> mediaList = new ArrayList<>();
      if (videos != null) {
        for (int i = 0; i < videos.length(); i++) {
          JSONObject videoJson = videos.optJSONObject(i);
          Media media = new Media();
          media.name = videoJson.optString("name");
          media.id = videoJson.optInt("id");
          media.aliyunVideoId = videoJson.optString("aliyun_video_id");
          media.image = videoJson.optString("image");
          media.introduction = videoJson.optString("introduction");
          media.playSum = videoJson.optInt("play_sum");
          media.type = videoJson.optString("type");
          media.rule = videoJson.optJSONArray("rule");
          // The local copy is looked up by video name. A video named Intro is checked at <external
          // storage>/test_save/Intro.mp4. Two videos with the same name map to the same file.
          String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save/" + media.name + ".mp4";
          File file = new File(savePath);
          // savePath is assigned only when that file is present. Otherwise it keeps whatever
          // default Media gives it.
          if (file.isFile() && file.exists()) {
            media.savePath = savePath;
          }
          mediaList.add(media);
        }
      }
      JSONArray rLessons = data.optJSONArray("recommend_lessons");
      ArrayList<Lesson> recommendLessons = new ArrayList<>();
      // The length check only skips an empty loop. An empty array and a missing one both yield an
      // empty list. Each entry falls back to id 0 and empty strings.
      if (rLessons != null && rLessons.length() > 0) {
        for (int i = 0; i < rLessons.length(); i++) {
          JSONObject json = rLessons.optJSONObject(i);
          Lesson lessonRecommend = new Lesson();
          lessonRecommend.id = json.optInt("id", 0);
          lessonRecommend.image = json.optString("image", "");
          lessonRecommend.knowledge = json.optString("knowledge", "");
          lessonRecommend.name = json.optString("name", "");
          recommendLessons.add(lessonRecommend);
        }
      }
      JSONArray articles = data.optJSONArray("articles");
      ArrayList<Article> articlesLesson = new ArrayList<>();
      if (articles != null) {
        for (int i = 0; i < articles.length(); i++) {
          JSONObject articleJson = articles.optJSONObject(i);
          Article article = new Article();
          article.id = articleJson.optInt("article_id", 0);
          article.title = articleJson.optString("article_title", "");
          articlesLesson.add(article);
        }
      }
      // There is one entry per class. completeNumber (completed_classmate) is read next to
      // classMateNumber (classmate_number), so a class with 18 of 30 pupils done yields
      // completeNumber 18 and classMateNumber 30.
      JSONArray completeInfos = data.optJSONArray("chosen_homework_info_list");
      ArrayList<HomeworkCompleteInfo> homeworkCompleteInfos = new ArrayList<>();
      if (completeInfos != null) {
        for (int i = 0; i < completeInfos.length(); i++) {
          JSONObject completeInfoJson = completeInfos.optJSONObject(i);
          HomeworkCompleteInfo homeworkCompleteInfo = new HomeworkCompleteInfo();
          homeworkCompleteInfo.classId = completeInfoJson.optInt("class_id", 0);
          homeworkCompleteInfo.classImage = completeInfoJson.optString("class_avatar", "");
          homeworkCompleteInfo.grade = completeInfoJson.optInt("grade", 0);
          homeworkCompleteInfo.className = completeInfoJson.optString("class_name", "");
          homeworkCompleteInfo.classMateNumber = completeInfoJson.optInt("classmate_number", 0);
          homeworkCompleteInfo.completeNumber = completeInfoJson.optInt("completed_classmate", 0);
          homeworkCompleteInfos.add(homeworkCompleteInfo);
        }
      }
      lesson.mediaList = mediaList;
      lesson.articleList = articlesLesson;
      lesson.completeInfos = homeworkCompleteInfos;
      lesson.recommendLessons = recommendLessons;
      return lesson;
    }).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Sends the id under aliyun_video_id, the same key getLesson reads into Media.aliyunVideoId. It
   * emits the reply's data.play_auth, or an empty string when that key is missing.
   */
  public static Observable<String> playAuth(String aliyunId) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("token", Account.loginToken());
      jsonObject.put("aliyun_video_id", aliyunId);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return base.playAuth(jsonObject).map(jsonObject1 -> jsonObject1.optJSONObject("data").optString("play_auth")).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * A reply with no error_code counts as code 0. A non-zero code makes the Observable emit null
   * rather than an error, so subscribers must check for null. A successful reply without data
   * still emits a VideoComment, left at its defaults.
   */
  public static Observable<VideoComment> videoComment(int id, String comment) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("lesson_id", id);
      jsonObject.put("content", comment);
      jsonObject.put("token", Account.loginToken());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return base.lessonComment(jsonObject).map(jsonObject1 -> {
      int errorCode = jsonObject1.optInt("error_code", 0);
      if (errorCode != 0) {
        return null;
      } else {
        VideoComment videoComment = new VideoComment();
        JSONObject data = jsonObject1.optJSONObject("data");
        if (data != null) {
          videoComment.id = data.optInt("comment_id", 0);
          videoComment.name = data.optString("name", "");
          videoComment.content = data.optString("content", "");
          videoComment.avatar = data.optString("avatar", "");
          videoComment.time = data.optLong("created_time", 0);
        }
        return videoComment;
      }
    }).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * The reply body keys the comment by comment_id. On success only name and content are filled,
   * the same two fields commentList reads for each reply.
   */
  public static Observable<VideoComment> commentReply(int commentId, String reply) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("comment_id", commentId);
      jsonObject.put("content", reply);
      jsonObject.put("token", Account.loginToken());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return base.lessonCommentReply(jsonObject).map(jsonObject1 -> {
      int errorCode = jsonObject1.optInt("error_code", 0);
      if (errorCode != 0) {
        return null;
      } else {
        VideoComment videoComment = new VideoComment();
        JSONObject data = jsonObject1.optJSONObject("data");
        if (data != null) {
          videoComment.name = data.optString("name", "");
          videoComment.content = data.optString("content", "");
        }
        return videoComment;
      }
    }).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * The lesson is sent under "id" here, whereas videoComment and lessonLike send "lesson_id". page
   * is passed through unchanged.
   */
  public static Observable<Tuple1<ArrayList<VideoComment>>> commentList(int page, int id) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("id", id);
      jsonObject.put("page", page);
      jsonObject.put("token", Account.loginToken());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return base.lessonCommentList(jsonObject).map(jsonObject1 -> {
      Tuple1<ArrayList<VideoComment>> tuple1 = new Tuple1<>();
      JSONObject data = jsonObject1.optJSONObject("data");
      // count and next are copied from the server as they stand, falling back to 0 and false when
      // absent.
      tuple1.count = data.optInt("count", 0);
      tuple1.next = data.optBoolean("next", false);
      JSONArray array = data.optJSONArray("items");
      ArrayList<VideoComment> videoComments = new ArrayList<>();
      if (array != null && array.length() > 0) {
        for (int i = 0; i < array.length(); i++) {
          JSONObject json = array.optJSONObject(i);
          VideoComment videoComment = new VideoComment();
          videoComment.id = json.optInt("comment_id", 0);
          videoComment.name = json.optString("name", "");
          videoComment.content = json.optString("content", "");
          videoComment.avatar = json.optString("avatar", "");
          videoComment.time = json.optLong("created_time", 0);

          // Every comment gets its own non-null replies list, empty when the reply array is
          // missing or empty.
          ArrayList<VideoComment> replies = new ArrayList<>();
          JSONArray replyArr = json.optJSONArray("reply");
          if (replyArr != null && replyArr.length() > 0) {
            for (int k = 0; k < replyArr.length(); k++) {
              JSONObject replyJson = replyArr.optJSONObject(k);
              VideoComment replyComment = new VideoComment();
              replyComment.content = replyJson.optString("content", "");
              replyComment.name = replyJson.optString("name", "");
              replies.add(replyComment);
            }
          }
          videoComment.replies = replies;
          videoComments.add(videoComment);
        }
      }
      tuple1.items = videoComments;
      return tuple1;
    }).observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * The raw reply is passed on unmapped. The like flag is sent as given, so passing false asks the
   * server to clear a like.
   */
  public static Observable<JSONObject> lessonLike(int id, boolean like) {
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("lesson_id", id);
      jsonObject.put("like", like);
      jsonObject.put("token", Account.loginToken());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return base.lessonLike(jsonObject).observeOn(AndroidSchedulers.mainThread());
  }
}
