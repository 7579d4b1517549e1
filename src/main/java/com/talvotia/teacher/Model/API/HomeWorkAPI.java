/*
 * Sends homework requests with the login token added and turns the homework-results reply into a
 * HomeworkDoDetail. getData is a generic passthrough that names the endpoint with a string and
 * returns the raw reply. doHomeworkDetail parses the averages, timestamps and six student lists
 * keyed "A" to "F". Both methods deliver results on the Android main thread, and the parsing in
 * doHomeworkDetail happens before that thread switch.
 */
package com.talvotia.teacher.Model.API;

import com.talvotia.teacher.Model.API.Internal.API;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Model.Entry.HomeworkDoDetail;
import com.talvotia.teacher.Model.Entry.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class HomeWorkAPI extends API {

    /**
     * Adds the token to the caller's own parameter object, so the caller sees that change too. The
     * api name and parameters then go to base as they are, and the reply is not parsed.
     */
    public static Observable<JSONObject> getData(String api, JSONObject parameter) {
        try {
            parameter.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return base.getData(api, parameter).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads one homework's results for a class. Averages and times are copied with 0 defaults, and
     * students are grouped by the reply's A to F arrays.
     */
    public static Observable<HomeworkDoDetail> doHomeworkDetail(int classId, int homeworkId, int lessonId) {
        JSONObject data = new JSONObject();
        try {
            data.put("token", Account.loginToken());
            data.put("class_id", classId);
            // Zero means "not given": the ternary yields a null Integer, and put with null removes
            // the key. For example, (3, 0, 7) sends class_id 3 and lesson_id 7 with no
            // homework_id.
            data.put("homework_id", homeworkId == 0 ? null : homeworkId);
            data.put("lesson_id", lessonId == 0 ? null : lessonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Any failure below, including a missing data object or grade array, is caught by the broad
        // catch and reaches the subscriber as an error with the server's message.
        return base.doHomeworkDetail(data).map(json -> {
            HomeworkDoDetail doDetail = new HomeworkDoDetail();
            try {
                JSONObject dataJson = json.optJSONObject("data");
                doDetail.avgScore = dataJson.optInt("avg_score", 0);
                doDetail.avgUseTime = dataJson.optInt("avg_use_time", 0);
                // Both timestamps are read with optLong, so values beyond the int range are kept.
                doDetail.createTime = dataJson.optLong("created_time", 0);
                doDetail.deadline = dataJson.optLong("deadline", 0);

                // LinkedHashMap keeps insertion order, so iterating users gives A, B, C, D, E, F
                // in that order. Each group is present even when its list is empty.
                LinkedHashMap<String, ArrayList<User>> users = new LinkedHashMap<>();

                JSONArray A = dataJson.optJSONArray("A");
                ArrayList<User> AUsers = new ArrayList<>();

                // Each of the six group loops maps the same student_* fields, with 0 or "" when a
                // field is missing, and keeps the reply's order within the group.
                for (int i = 0; i < A.length(); i++) {
                    JSONObject userJson = A.optJSONObject(i);
                    User user = new User();
                    user.id = userJson.optInt("student_id", 0);
                    user.avatar = userJson.optString("student_avatar", "");
                    user.name = userJson.optString("student_name", "");
                    user.score = userJson.optInt("student_score", 0);
                    AUsers.add(user);
                }
                users.put("A", AUsers);

                JSONArray B = dataJson.optJSONArray("B");
                ArrayList<User> BUsers = new ArrayList<>();

                for (int i = 0; i < B.length(); i++) {
                    JSONObject userJson = B.optJSONObject(i);
                    User user = new User();
                    user.id = userJson.optInt("student_id", 0);
                    user.avatar = userJson.optString("student_avatar", "");
                    user.name = userJson.optString("student_name", "");
                    user.score = userJson.optInt("student_score", 0);
                    BUsers.add(user);
                }
                users.put("B", BUsers);



                JSONArray C = dataJson.optJSONArray("C");
                ArrayList<User> CUsers = new ArrayList<>();

                for (int i = 0; i < C.length(); i++) {
                    JSONObject userJson = C.optJSONObject(i);
                    User user = new User();
                    user.id = userJson.optInt("student_id", 0);
                    user.avatar = userJson.optString("student_avatar", "");
                    user.name = userJson.optString("student_name", "");
                    user.score = userJson.optInt("student_score", 0);
                    CUsers.add(user);
                }
                users.put("C", CUsers);


                JSONArray D = dataJson.optJSONArray("D");
                ArrayList<User> DUsers = new ArrayList<>();

                for (int i = 0; i < D.length(); i++) {
                    JSONObject userJson = D.optJSONObject(i);
                    User user = new User();
                    user.id = userJson.optInt("student_id", 0);
                    user.avatar = userJson.optString("student_avatar", "");
                    user.name = userJson.optString("student_name", "");
                    user.score = userJson.optInt("student_score", 0);
                    DUsers.add(user);
                }
                users.put("D", DUsers);


                JSONArray E = dataJson.optJSONArray("E");
                ArrayList<User> EUsers = new ArrayList<>();

                for (int i = 0; i < E.length(); i++) {
                    JSONObject userJson = E.optJSONObject(i);
                    User user = new User();
                    user.id = userJson.optInt("student_id", 0);
                    user.avatar = userJson.optString("student_avatar", "");
                    user.name = userJson.optString("student_name", "");
                    user.score = userJson.optInt("student_score", 0);
                    EUsers.add(user);
                }
                users.put("E", EUsers);


                JSONArray F = dataJson.optJSONArray("F");
                ArrayList<User> FUsers = new ArrayList<>();

                for (int i = 0; i < F.length(); i++) {
                    JSONObject userJson = F.optJSONObject(i);
                    User user = new User();
                    user.id = userJson.optInt("student_id", 0);
                    user.avatar = userJson.optString("student_avatar", "");
                    user.name = userJson.optString("student_name", "");
                    user.score = userJson.optInt("student_score", 0);
                    FUsers.add(user);
                }
                users.put("F", FUsers);

                doDetail.users = users;

            } catch (Exception e) {
                // The original exception is kept as the cause. If the reply has no "msgs", the
                // error message is "".
                throw new IllegalStateException(json.optString("msgs"), e);
            }
            return doDetail;
        }).observeOn(AndroidSchedulers.mainThread());
    }

}
