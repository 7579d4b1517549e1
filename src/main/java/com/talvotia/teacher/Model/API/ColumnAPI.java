/*
 * Wraps the column and article endpoints of the inherited base client. Each public method builds a
 * JSON body holding the login token from Account, passes it to base, and maps the JSON reply into
 * beans or a success flag. The mapping runs inside map, before observeOn, so parsing happens on
 * whatever thread base emits on, and subscribers get results on the Android main thread. An
 * exception thrown while mapping reaches the subscriber's onError rather than a catch block. The
 * private optString helper reads the introduction text for both getArticleDetail and
 * getAllCollection.
 */
package com.talvotia.teacher.Model.API;

import android.text.TextUtils;

import com.talvotia.teacher.Model.API.Internal.API;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Model.Entry.ArticleDetailBean;
import com.talvotia.teacher.Model.Entry.CollectionEntity;
import com.talvotia.teacher.Model.Entry.ColumnBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Has only static members, and all network access goes through the base field it inherits.
 */
public class ColumnAPI extends API {

    /**
     * Fetches the column list with only the token as the request body. Each element of the reply's
     * "data" array becomes one ColumnBean, in server order, and an empty array gives an empty
     * list.
     */
    public static Observable<List<ColumnBean>> getAllColumn() {
        JSONObject data = new JSONObject();
        try {
            // If Account.loginToken() returns null, JSONObject.put removes the key instead of
            // storing null, so the request goes out without a token. The catch only logs.
            data.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return base.specialColumn(data).map(new Func1<JSONObject, List<ColumnBean>>() {
            @Override
            public List<ColumnBean> call(JSONObject jsonObject) {
                JSONArray columnJson = jsonObject.optJSONArray("data");
                ArrayList<ColumnBean> columnBeans = new ArrayList<>();
                for (int i = 0; i < columnJson.length(); i++) {
                    JSONObject optJSONObject = columnJson.optJSONObject(i);
                    ColumnBean columnBean = new ColumnBean();
                    // introduction and teacher_name fall back to an explicit ""; the other string
                    // fields use optString's default, which is also "" for a missing key.
                    columnBean.setIntroduction(optJSONObject.optString("introduction", ""));
                    // optInt and optBoolean give 0 and false for a missing key, so an entry
                    // without "id" becomes a bean with id 0.
                    columnBean.setId(optJSONObject.optInt("id"));
                    columnBean.setTitle(optJSONObject.optString("title"));
                    columnBean.setSubtitle(optJSONObject.optString("subtitle"));
                    columnBean.setDaka(optJSONObject.optBoolean("is_daka"));
                    columnBean.setSubscriptionNumber(optJSONObject.optInt("subscription_number"));
                    columnBean.setTeacherAvatar(optJSONObject.optString("teacher_avatar"));
                    columnBean.setTeacherId(optJSONObject.optInt("teacher_id"));
                    columnBean.setAvatar(optJSONObject.optString("avatar"));
                    columnBean.setTeacherName(optJSONObject.optString("teacher_name", ""));
                    columnBeans.add(columnBean);
                }
                return columnBeans;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Reads a smaller field set than getAllColumn. The daka flag, the subscription count and the
     * column's own avatar stay at the bean's defaults.
     */
    public static Observable<List<ColumnBean>> getSpecialColumnAll() {
        JSONObject data = new JSONObject();
        try {
            data.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base.specialColumnAll(data).map(new Func1<JSONObject, List<ColumnBean>>() {
            @Override
            public List<ColumnBean> call(JSONObject jsonObject) {
                JSONArray columnJson = jsonObject.optJSONArray("data");
                ArrayList<ColumnBean> columnBeans = new ArrayList<>();
                for (int i = 0; i < columnJson.length(); i++) {
                    JSONObject optJSONObject = columnJson.optJSONObject(i);
                    ColumnBean columnBean = new ColumnBean();
                    columnBean.setIntroduction(optJSONObject.optString("introduction", ""));
                    columnBean.setId(optJSONObject.optInt("id"));
                    columnBean.setTitle(optJSONObject.optString("title"));
                    columnBean.setSubtitle(optJSONObject.optString("subtitle"));
                    columnBean.setTeacherId(optJSONObject.optInt("teacher_id"));
                    columnBean.setTeacherName(optJSONObject.optString("teacher_name", ""));
                    // The reply's "avatar" key is stored as the teacher avatar here, whereas
                    // getAllColumn reads "teacher_avatar" for that field.
                    columnBean.setTeacherAvatar(optJSONObject.optString("avatar", ""));
                    columnBeans.add(columnBean);
                }
                return columnBeans;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads one article. The id goes to base.articleDetail as its own argument, and the body holds
     * only the token. The reply's "data" object is copied field by field into a single
     * ArticleDetailBean.
     */
    public static Observable<ArticleDetailBean> getArticleDetail(int articleId) {
        JSONObject data = new JSONObject();
        try {
            data.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base.articleDetail(articleId, data).map(new Func1<JSONObject, ArticleDetailBean>() {
            @Override
            public ArticleDetailBean call(JSONObject jsonObject) {
                ArticleDetailBean articleDetailBean = new ArticleDetailBean();

                JSONObject dataObject = jsonObject.optJSONObject("data");
                articleDetailBean.setCreatedTime(dataObject.optInt("created_time"));
                articleDetailBean.setGrade(dataObject.optInt("grade"));
                articleDetailBean.setId(dataObject.optInt("id"));
                articleDetailBean.setImage(dataObject.optString("image"));
                // Goes through the helper so that a JSON null introduction becomes "" rather than
                // the text "null", which Android's org.json optString returns for JSON null.
                articleDetailBean.setIntroduction(optString("introduction",dataObject));
                articleDetailBean.setPlayNum(dataObject.optInt("play_num"));
                articleDetailBean.setTeacherAvatar(dataObject.optString("teacher_avatar"));
                articleDetailBean.setTeacherId(dataObject.optInt("teacher_id"));
                articleDetailBean.setTeacherName(dataObject.optString("teacher_name"));
                articleDetailBean.setTitle(dataObject.optString("title"));
                articleDetailBean.setSpecialColumnId(dataObject.optInt("special_column_id"));
                articleDetailBean.setSpecialColumnTitle(dataObject.optString("special_column_title"));
                articleDetailBean.setSpecialColumnAvatar(dataObject.optString("special_column_avatar"));
                articleDetailBean.setUrl(dataObject.optString("url"));
                articleDetailBean.setVideoId(dataObject.optInt("video_id"));
                articleDetailBean.setCollection(dataObject.optBoolean("collection"));
                articleDetailBean.setSubscription(dataObject.optBoolean("subscription"));
                articleDetailBean.setSubscription_number(dataObject.optInt("subscription_number"));
                return articleDetailBean;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Sends the wanted subscription state for one column, with is_subscribe true to subscribe and
     * false to cancel, and reports whether the server accepted it.
     */
    public static Observable<Boolean> updateSubscribe(int special_column_id, int teacher_id, boolean is_subscribe) {
        JSONObject data = new JSONObject();
        try {
            data.put("token", Account.loginToken());
            data.put("special_column_id", special_column_id);
            data.put("is_subscribe", is_subscribe);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return base.updateSubscribeColumn(data).map(new Func1<JSONObject, Boolean>() {
            @Override
            public Boolean call(JSONObject jsonObject) {
                // optInt returns 0 when "error_code" is absent, so a reply without that field
                // counts as success. For example, {"error_code":3} maps to false.
                int code = jsonObject.optInt("error_code");
                if (code == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Marks or unmarks an article as collected. The reply is reduced to a boolean by the same
     * error_code rule as in updateSubscribe.
     */
    public static Observable<Boolean> updateCollection(int article_id, boolean is_collection) {
        JSONObject data = new JSONObject();
        try {
            data.put("token", Account.loginToken());
            data.put("article_id", article_id);
            data.put("is_collection", is_collection);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return base.updateCollection(data).map(new Func1<JSONObject, Boolean>() {
            @Override
            public Boolean call(JSONObject jsonObject) {
                // Same rule as updateSubscribe: an absent "error_code" is treated as success.
                int code = jsonObject.optInt("error_code");
                if (code == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Records one read of an article. The raw reply is passed through unparsed, so callers read
     * any fields they need themselves.
     */
    public static Observable<JSONObject> addReadNum(int article_id) {
        JSONObject data = new JSONObject();
        try {
            data.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base.addReadNum(article_id,data).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns "" when the key is empty, missing or holds JSON null, because isNull is true for
     * both missing and null keys. Otherwise getString turns non-string values into text, so
     * {"introduction":5} gives "5". A JSONException is logged and leaves "".
     */
    private static String optString(String key, JSONObject data
    ) {
        String retString="";
        if (!TextUtils.isEmpty(key) && !data.isNull(key)) {
            try {
                retString = data.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return retString;
    }

    /**
     * Fetches the user's collected articles and maps each "data" element to a CollectionEntity in
     * server order. Missing numbers default to 0 and missing strings to "". The introduction goes
     * through the helper, so JSON null also becomes "".
     */
    public static Observable<List<CollectionEntity>>getAllCollection(){
        JSONObject data = new JSONObject();
        try {
            data.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base.getAllCollection(data).map(new Func1<JSONObject, List<CollectionEntity>>() {
            @Override
            public List<CollectionEntity> call(JSONObject jsonObject) {
                JSONArray columnJson = jsonObject.optJSONArray("data");
                ArrayList<CollectionEntity> collectionEntities = new ArrayList<>();
                for (int i = 0; i < columnJson.length(); i++) {
                    JSONObject optJSONObject = columnJson.optJSONObject(i);
                    CollectionEntity collection = new CollectionEntity();
                    collection.setCreated_time(optJSONObject.optInt("created_time",0));
                    collection.setGrade(optJSONObject.optInt("grade"));
                    collection.setId(optJSONObject.optInt("id"));
                    collection.setIntroduction(optString("introduction",optJSONObject));
                    collection.setPlay_num(optJSONObject.optInt("play_num"));
                    collection.setImage(optJSONObject.optString("image",""));
                    collection.setVideo_id(optJSONObject.optInt("video_id",0));
                    collection.setTeacher_avatar(optJSONObject.optString("teacher_avatar",""));
                    collection.setTeacher_id(optJSONObject.optInt("teacher_id",0));
                    collection.setTeacher_name(optJSONObject.optString("teacher_name",""));
                    collection.setTitle(optJSONObject.optString("title",""));
                    collection.setUrl(optJSONObject.optString("url",""));
                    collectionEntities.add(collection);
                }
                return collectionEntities;
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

}
