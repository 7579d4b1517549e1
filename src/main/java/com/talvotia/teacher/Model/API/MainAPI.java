/*
 * Fetches lists of banners, lessons for a grade, recommended articles and games by calling the
 * shared base client inherited from API, and turns each JSON reply into an ArrayList of entry
 * objects. Each method follows one path: build the token body, call base, parse the reply inside
 * map on whatever thread base emits on, then hand results to subscribers on the Android main
 * thread through observeOn. A reply is parsed only when error_code is 0, and a missing error_code
 * also counts as 0. Any other code, or a missing or empty array, yields an empty list rather than
 * an error, and absent fields fall back to 0 or an empty string.
 */
package com.talvotia.teacher.Model.API;

import com.talvotia.teacher.Model.API.Internal.API;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Model.Entry.BannerInfo;
import com.talvotia.teacher.Model.Entry.Game;
import com.talvotia.teacher.Model.Entry.Lesson;
import com.talvotia.teacher.Model.Entry.RecommendArticle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MainAPI extends API {
    /**
     * Banners are read from the banner array nested inside the data object, not from data itself
     * as in the other methods here.
     */
    public static Observable<ArrayList<BannerInfo>> bannerList() {
        return base.bannerList(Account.tokenJson())
                .map(x -> {
                    // The list is created before the code check, so a failed reply still maps to
                    // an empty list and never to null.
                    ArrayList<BannerInfo> bannerInfos = new ArrayList<>();
                    int code = x.optInt("error_code",0);
                    if (code == 0) {
                        JSONArray bannerLists = x.optJSONObject("data").optJSONArray("banner");
                        if (bannerLists != null && bannerLists.length() > 0) {
                            for (int i = 0; i < bannerLists.length(); i++) {
                                BannerInfo bannerInfo = new BannerInfo();
                                JSONObject jsonObject = bannerLists.optJSONObject(i);
                                bannerInfo.id = jsonObject.optInt("id",0);
                                bannerInfo.image = jsonObject.optString("image","");
                                bannerInfo.type = jsonObject.optString("type","");
                                bannerInfo.type_id = jsonObject.optInt("type_id",0);
                                bannerInfo.url = jsonObject.optString("url","");
                                bannerInfo.teacherId = jsonObject.optInt("teacher_id",0);
                                bannerInfos.add(bannerInfo);
                            }
                        }
                    }
                    return bannerInfos;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The grade is sent as the request's type.
     */
    public  static Observable<ArrayList<Lesson>> lessonAll(int grade) {
        // The body is built here because it needs the grade as well as the login token; the other
        // calls pass Account.tokenJson() directly.
        JSONObject object = new JSONObject();
        try {
            object.put("token", Account.loginToken());
            object.put("type" , grade);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base.lessonAll(object)
                .map(x -> {
                    ArrayList<Lesson> lessons = new ArrayList<>();
                    int code = x.optInt("error_code",0);
                    if (code == 0) {
                        // data is an array of units, each holding its own lesson array; the two
                        // loops flatten them into one list in server order and drop the unit
                        // level. For example, units with 3 and 2 lessons give a list of 5, with
                        // the first unit's three lessons first.
                        JSONArray units = x.optJSONArray("data");
                        if (units != null && units.length() > 0) {
                            for (int i = 0;i < units.length() ; i++) {
                                JSONArray lessonArray = units.optJSONObject(i).optJSONArray("lesson");
                                // A unit without a lesson array adds nothing and does not stop the
                                // outer loop.
                                if (lessonArray != null && lessonArray.length() > 0) {
                                    for (int j = 0;j < lessonArray.length(); j++) {
                                        Lesson lesson = new Lesson();
                                        JSONObject jsonObject = lessonArray.optJSONObject(j);
                                        lesson.id = jsonObject.optInt("id",0);
                                        lesson.name = jsonObject.optString("name","");
                                        lesson.image = jsonObject.optString("image","");
                                        lessons.add(lesson);
                                    }

                                }
                            }
                        }
                    }
                    return lessons;
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each article carries its column title and avatar, taken from the special_column_ fields of
     * the same item.
     */
    public static Observable<ArrayList<RecommendArticle>> recommendArticle() {
        return base.recommendArticle(Account.tokenJson())
                .map(x -> {
                    ArrayList<RecommendArticle> articles = new ArrayList<>();
                    int code = x.optInt("error_code",0);
                    if (code == 0) {
                        JSONArray articleList = x.optJSONArray("data");
                        if (articleList != null && articleList.length() > 0) {
                            for (int i = 0; i < articleList.length() ; i++) {
                                JSONObject jsonObject = articleList.optJSONObject(i);
                                RecommendArticle article = new RecommendArticle();
                                article.id = jsonObject.optInt("id", 0);
                                article.title = jsonObject.optString("title", "");
                                article.columnTitle = jsonObject.optString("special_column_title", "");
                                article.columnAvatar = jsonObject.optString("special_column_avatar", "");
                                // created_time is kept as a long, with 0 when absent.
                                article.createdTime = jsonObject.optLong("created_time", 0L);
                                article.introduction = jsonObject.optString("introduction", "");
                                // org.json's optString returns the text "null" for a JSON null, so
                                // that text is cleared to keep the introduction empty.
                                if ("null".equals(article.introduction)) {
                                    article.introduction = "";
                                }
                                article.playNum = jsonObject.optInt("play_num", 0);
                                article.teacherId = jsonObject.optInt("teacher_id", 0);
                                article.image = jsonObject.optString("image", "");

                                articles.add(article);
                            }
                        }
                    }
                    return articles;
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same shape as recommendArticle: a flat data array, here mapped to id, name, url and image.
     */
    public static Observable<ArrayList<Game>> gameGet() {
        return base.gameAll(Account.tokenJson())
                .map(x -> {
                    ArrayList<Game> games = new ArrayList<>();
                    int code = x.optInt("error_code",0);
                    if (code == 0) {
                        JSONArray gameAll = x.optJSONArray("data");
                        if (gameAll != null && gameAll.length() > 0) {
                            for (int i = 0;i < gameAll.length(); i++) {
                                JSONObject jsonObject = gameAll.optJSONObject(i);
                                Game game = new Game();
                                game.id = jsonObject.optInt("id",0);
                                game.name = jsonObject.optString("name", "");
                                game.url = jsonObject.optString("url","");
                                game.image = jsonObject.optString("image","");
                                games.add(game);
                            }
                        }
                    }
                    return games;
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
