/*
 * Wraps the account endpoints of base: each method builds a JSON body, sends it and observes the
 * reply on the Android main thread. Replies are handled in three ways. Most are emitted raw, so
 * callers must read error_code; accepted turns a refusal into onError; signIn fetches and stores
 * the user before emitting the login reply. Realm is written only in userInfo, on the thread that
 * runs the call.
 */
package com.talvotia.teacher.Model.API;

import com.talvotia.teacher.Model.API.Internal.API;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Model.Entry.School;

import io.realm.Realm;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Sign-in, sign-up and account calls. login, register and getUserInfo leave the Realm Account
 * holding the token and the current user, which every other API class sends from.
 */
public class AccountAPI extends API {
    /**
     * Takes alternating keys and values, so ("a", "1", "b", "2") gives {"a":"1","b":"2"}. With an
     * odd count the last key has no value; the index error is caught and the body is returned
     * without that key.
     */
    private static JSONObject body(String... pairs) {
        JSONObject object = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                object.put(pairs[i], pairs[i + 1]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * Used for non-string values such as ints and arrays, chained onto a body built by body. A
     * failed put is logged and the object is returned unchanged.
     */
    private static JSONObject put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * A reply as it is, but a refusal (error_code other than 0) as an error.
     */
    private static Observable<JSONObject> refusedAsError(JSONObject x) {
        // A missing error_code counts as 0. For example, {"error_code":3} without msgs fails with
        // the message "error 3".
        return x.optInt("error_code", 0) == 0 ? Observable.just(x)
                : Observable.error(new IllegalStateException(x.optString("msgs", "error " + x.optInt("error_code"))));
    }

    /**
     * For the callers that take any value as success.
     */
    private static Observable<JSONObject> accepted(Observable<JSONObject> call) {
        return call.flatMap(AccountAPI::refusedAsError).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * After a reply with a token, the account is loaded before the reply is passed on.
     */
    private static Observable<JSONObject> signIn(Observable<JSONObject> call) {
        // A refusal, or a reply without data, is passed on untouched for the caller to inspect.
        // Otherwise the user is fetched and stored first, and a failure there fails the sign-in
        // itself.
        return call.flatMap(x -> x.optInt("error_code", 0) != 0 || x.optJSONObject("data") == null ? Observable.just(x)
                : userInfo(x.optJSONObject("data").optString("token")).map(user -> x))
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Observable<JSONObject> userInfo(String token) {
        // A reply without data fails below, inside map, and so reaches onError too.
        return base.getUserInfo(body("token", token))
                .flatMap(AccountAPI::refusedAsError)
                .map(x -> x.optJSONObject("data"))
                .map(user -> {
                    // The Realm is opened, written and closed inside this map, on the worker
                    // thread, because a Realm instance is confined to the thread that opened it.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // Builds {"id": user id, "loginToken": token, "user": user}. createOrUpdate
                    // replaces an existing Account with the same primary key instead of adding a
                    // second one.
                    JSONObject account = put(put(put(new JSONObject(), "id", user.optInt("id")), "loginToken", token), "user", user);
                    realm.createOrUpdateObjectFromJson(Account.class, account);
                    realm.commitTransaction();
                    realm.close();
                    // The user object is emitted here, and signIn discards it in favour of the
                    // original reply.
                    return user;
                });
    }

    public static Observable<JSONObject> login(String cellphone, String password) {
        return signIn(base.login(body("cellphone", cellphone, "password", password)));
    }

    public static Observable<JSONObject> register(String cellphone, String password, String code) {
        return signIn(base.register(body("cellphone", cellphone, "password", password, "code", code)));
    }

    /**
     * Loads the current user of this token and stores it with the token as the Realm Account.
     */
    public static Observable<JSONObject> getUserInfo(String token) {
        return userInfo(token).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The captcha values may be null; the key is then left out.
     */
    public static Observable<JSONObject> sendVerification(String cellphone, String sessionId, String sig, String token, String scene) {
        return base.sendVerification(body("cellphone", cellphone, "session_id", sessionId, "sig", sig, "token", token, "scene", scene))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits false for a refusal rather than failing; only HTTP or IO problems reach onError.
     */
    public static Observable<Boolean> verifyCode(String cellphone, int code) {
        // The code is put as an int, not as a string.
        return base.validCode(put(body("cellphone", cellphone), "code", code))
                .map(x -> x.optInt("error_code", 0) == 0)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JSONObject> resetPassword(String cellphone, String password, int code) {
        return base.resetPassword(put(body("cellphone", cellphone, "password", password), "code", code))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JSONObject> updateUser(String token, String key, String value) {
        // key names the field to change, so this one endpoint can update any single field.
        return accepted(base.updateUser(body("token", token, key, value)));
    }

    public static Observable<ArrayList<School>> schoolAll(String token, String code) {
        return base.schoolAll(body("token", token, "code", code))
                .map(x -> {
                    ArrayList<School> schools = new ArrayList<>();
                    // A missing data array gives an empty list, so a refused reply also reads as
                    // no schools.
                    JSONArray array = x.optJSONArray("data");
                    for (int i = 0; array != null && i < array.length(); i++) {
                        School school = new School();
                        school.id = array.optJSONObject(i).optInt("id");
                        school.name = array.optJSONObject(i).optString("name");
                        schools.add(school);
                    }
                    return schools;
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JSONObject> schoolAdd(String token, int schoolId) {
        return accepted(base.schoolAdd(put(body("token", token), "school_id", schoolId)));
    }

    public static Observable<JSONObject> feedBack(String token, int feedbackType, String content) {
        return base.addFeedback(put(body("token", token, "content", content), "feedback_type", feedbackType))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JSONObject> classAdd(String token, JSONArray classes) {
        return accepted(base.classAdd(put(body("token", token), "classes", classes)));
    }

    /**
     * Emits the new avatar's address.
     */
    public static Observable<String> uploadAvatar(String image) {
        // Takes the token from the stored Account rather than from a parameter. The address is
        // read with optString, so a reply without data yields an empty string.
        return accepted(base.uploadAvatar(body("token", Account.loginToken(), "image", image)))
                .map(x -> x.optString("data"));
    }

    public static Observable<JSONObject> verify(String token, String password) {
        return base.valid(body("token", token, "password", password)).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JSONObject> validPhone(String token, String cellphone) {
        return base.validPhone(body("token", token, "cellphone", cellphone)).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JSONObject> updatePhone(String token, String cellphone, String code) {
        return base.updatePhone(body("token", token, "cellphone", cellphone, "code", code)).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JSONObject> getCollectCount(String token) {
        return base.getCollectCount(body("token", token)).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<JSONObject> getOrderCount(String token) {
        return base.getOrderCount(body("token", token)).observeOn(AndroidSchedulers.mainThread());
    }
}
