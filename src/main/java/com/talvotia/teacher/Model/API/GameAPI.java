/*
 * Converts the game endpoints between the server's snake_case JSON and a camelCase shape used by
 * the caller. Each reply is rebuilt as a new object with "state" set to 0 and the payload under
 * "gameData" or "rankData". getGameInfo and setGameInfo use the same keys (highestScore, pass,
 * unlock, rank), so a mode entry from one can be edited and passed to the other once the caller
 * adds a "modeId". A JSONException during reshaping is only logged, which leaves a partly filled
 * result.
 */
package com.talvotia.teacher.Model.API;

import com.talvotia.teacher.Model.API.Internal.API;
import com.talvotia.teacher.Model.Entry.Account;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class GameAPI extends API {

    public static Observable<JSONObject> getGameInfo(String id) {
        // The request body comes from Account.tokenJson(). The reply's "data" is reshaped into
        // {"state":0,"gameData":{"user","id","name","mode":[...]}}, and "user" is the current
        // user's JSON from Account, not a field from the reply.
        return base.getGameInfo(id, Account.tokenJson()).map(json -> {
            JSONObject parentJson = new JSONObject();
            JSONObject dataJson = json.optJSONObject("data");
            try {
                parentJson.put("state", 0);
                JSONObject gameData = new JSONObject();
                gameData.put("user", Account.getUserJson());
                gameData.put("id", dataJson.optInt("id"));
                gameData.put("name", dataJson.optString("name"));

                JSONArray detailArray = dataJson.optJSONArray("detailed_state");
                JSONArray modeArray = new JSONArray();
                // Each detailed_state element becomes one mode entry, in the same order. No
                // difficulty id is copied, so the array position is the only link to a mode. If
                // getJSONObject throws on a non-object element, the catch returns parentJson with
                // only "state" set, because gameData is attached after the loop.
                for (int i = 0; i < detailArray.length(); i++) {
                    JSONObject detail = detailArray.getJSONObject(i);

                    JSONObject detailJson = new JSONObject();
                    detailJson.put("highestScore", detail.optInt("highest_score"));
                    detailJson.put("pass", detail.optBoolean("pass"));
                    detailJson.put("unlock", detail.optBoolean("unlock"));
                    detailJson.put("rank", detail.optInt("rank"));
                    modeArray.put(detailJson);
                }
                gameData.put("mode", modeArray);
                parentJson.put("gameData", gameData);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return parentJson;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Saves progress for one difficulty. The caller's camelCase keys are renamed and sent as one
     * detailed_state object, so {"modeId":2,"highestScore":90} becomes
     * {"difficulty":2,"highest_score":90}. A missing pass or unlock is sent as false.
     */
    public static Observable<JSONObject> setGameInfo(int gameId, JSONObject gameData) {
        JSONObject data = new JSONObject();
        try {
            data.put("game_id", gameId);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("difficulty", gameData.optInt("modeId"));
            jsonObject.put("pass", gameData.optBoolean("pass"));
            jsonObject.put("unlock", gameData.optBoolean("unlock"));
            jsonObject.put("highest_score", gameData.optInt("highestScore"));
            data.put("detailed_state", jsonObject);
            data.put("token", Account.loginToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The server's updated state, including the new rank, is reshaped into the same gameData
        // keys that getGameInfo uses for a mode entry.
        return base.setGameInfo(data).map(json -> {
            JSONObject parentJson = new JSONObject();
            JSONObject dataJson = json.optJSONObject("data");
            try {
                JSONObject game = new JSONObject();
                game.put("pass", dataJson.optBoolean("pass"));
                game.put("unlock", dataJson.optBoolean("unlock"));
                game.put("rank", dataJson.optInt("rank"));
                game.put("highestScore", dataJson.optInt("highest_score"));
                parentJson.put("gameData", game);
                parentJson.put("state", 0);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return parentJson;
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Requests one page of the leaderboard for a game and difficulty. page and perPage are
     * forwarded unchanged.
     */
    public static Observable<JSONObject> getGameRanking(int gameId, int mode, int page, int perPage) {
        JSONObject data = new JSONObject();
        try {
            data.put("token", Account.loginToken());
            data.put("game_id", gameId);
            data.put("difficulty", mode);
            data.put("page", page);
            data.put("per_page", perPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

       return base.getGameRanking(data).map(json -> {
            JSONObject parentResponseJson = new JSONObject();
            JSONObject responseJson = new JSONObject();
            try {
                // Expects a reply shaped {"data":{"user":[...]}}. Each user is renamed to rank,
                // name, headImage (from avatar) and school (from school_name).
                JSONArray userList = json.optJSONObject("data").optJSONArray("user");
                JSONArray responseUserList = new JSONArray();
                for (int i = 0; i < userList.length(); i++) {
                    JSONObject user = userList.optJSONObject(i);
                    JSONObject responseUser = new JSONObject();
                    responseUser.put("rank", user.optInt("rank"));
                    responseUser.put("name", user.optString("name"));
                    responseUser.put("headImage", user.optString("avatar"));
                    responseUser.put("school", user.optString("school_name"));
                    // The highest score is forwarded as a string here, whereas getGameInfo and
                    // setGameInfo put it as an int.
                    responseUser.put("highestScore", user.optString("highest_score"));
                    responseUserList.put(responseUser);
                }

                responseJson.put("rankList", responseUserList);
                // This is the number of users in this reply, equal to the size of rankList.
                responseJson.put("length", userList.length());
                parentResponseJson.put("rankData", responseJson);
                parentResponseJson.put("state", 0);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return parentResponseJson;
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
