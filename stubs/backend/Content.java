/*
 * Stand-in backend: the home feed (banners, lessons by grade, recommended articles, games), the
 * columns and their articles with subscriptions, collections and read counts, and the games'
 * scores and rankings.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class Content {
    static void routes(Map<String, Backend.Route> routes) {
        routes.put("teacher/banner", (body, id) -> new JSONObject().put("banner", Backend.store.getJSONArray("banners")));
        routes.put("teacher/lesson/all", (body, id) -> {
            // Grade 7 means every grade; the lessons come grouped by unit.
            int grade = body.optInt("type", 7);
            JSONArray units = new JSONArray();
            JSONArray lessons = Backend.store.getJSONArray("lessons");
            for (int i = 0; i < lessons.length(); i++) {
                JSONObject lesson = lessons.getJSONObject(i);
                if (grade != 7 && lesson.optInt("grade") != grade) continue;
                JSONObject unit = Backend.find(units, "name", lesson.optString("unit"));
                if (unit == null) units.put(unit = new JSONObject().put("name", lesson.optString("unit")).put("lesson", new JSONArray()));
                unit.getJSONArray("lesson").put(new JSONObject().put("id", lesson.optInt("id")).put("name", lesson.optString("name"))
                        .put("image", lesson.optString("image")));
            }
            return units;
        });
        routes.put("teacher/article/recommend", (body, id) -> {
            JSONArray list = new JSONArray();
            JSONArray articles = Backend.store.getJSONArray("articles");
            for (int i = 0; i < articles.length(); i++) {
                JSONObject article = articles.getJSONObject(i);
                if (article.optBoolean("recommend")) list.put(article(article, null));
            }
            return list;
        });
        routes.put("teacher/all/special_column", (body, id) -> columns(body, false));
        routes.put("teacher/special_column/all", (body, id) -> columns(body, true));
        routes.put("teacher/special_column/count", (body, id) -> new JSONObject().put("subscription_number", columns(body, true).length()));
        routes.put("teacher/special_column/subscription/update", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            JSONObject column = Backend.find("columns", "id", body.optInt("special_column_id"));
            if (column == null) throw new Backend.Refusal("专栏不存在");
            Backend.toggle(column.getJSONArray("subscribers"), teacher.optInt("id"), body.optBoolean("is_subscribe"));
            return null;
        });
        routes.put("teacher/article/{id}/get", (body, id) -> article(existing(id), Backend.teacher(body)));
        routes.put("teacher/article/{id}/play_sum/add", (body, id) -> {
            JSONObject article = existing(id);
            article.put("play_num", article.optInt("play_num") + 1);
            return null;
        });
        routes.put("teacher/article/collection/update", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            Backend.toggle(existing(body.optString("article_id")).getJSONArray("collectors"), teacher.optInt("id"), body.optBoolean("is_collection"));
            return null;
        });
        routes.put("teacher/article/collection/all", (body, id) -> collected(Backend.teacher(body)));
        routes.put("teacher/article/collection/count", (body, id) -> new JSONObject().put("collection_number", collected(Backend.teacher(body)).length()));

        routes.put("teacher/game/get", (body, id) -> {
            JSONArray games = new JSONArray();
            JSONArray all = Backend.store.getJSONArray("games");
            for (int i = 0; i < all.length(); i++) {
                JSONObject game = all.getJSONObject(i);
                games.put(new JSONObject().put("id", game.optInt("id")).put("name", game.optString("name"))
                        .put("url", game.optString("url")).put("image", game.optString("image")));
            }
            return games;
        });
        routes.put("student/game/{id}/get", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            JSONObject game = Backend.find("games", "id", id);
            if (game == null) throw new Backend.Refusal("游戏不存在");
            JSONArray modes = new JSONArray();
            for (int mode = 0; mode < game.optInt("modes"); mode++) {
                JSONObject score = score(teacher.optInt("id"), game.optInt("id"), mode);
                modes.put(new JSONObject().put("highest_score", score == null ? 0 : score.optInt("highest_score"))
                        .put("pass", score != null && score.optBoolean("pass")).put("unlock", mode == 0 || score != null && score.optBoolean("unlock"))
                        .put("rank", score == null ? 0 : rank(score)));
            }
            return new JSONObject().put("id", game.optInt("id")).put("name", game.optString("name")).put("detailed_state", modes);
        });
        routes.put("student/game/add", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            JSONObject state = body.optJSONObject("detailed_state");
            if (state == null || Backend.find("games", "id", body.optInt("game_id")) == null) throw new Backend.Refusal("参数错误");
            JSONObject score = score(teacher.optInt("id"), body.optInt("game_id"), state.optInt("difficulty"));
            if (score == null) {
                Backend.store.getJSONArray("game_scores").put(score = new JSONObject().put("teacher_id", teacher.optInt("id"))
                        .put("game_id", body.optInt("game_id")).put("difficulty", state.optInt("difficulty")).put("highest_score", 0));
            }
            // Only a better score is kept; a pass or an unlock stays once earned.
            score.put("highest_score", Math.max(score.optInt("highest_score"), state.optInt("highest_score")))
                    .put("pass", score.optBoolean("pass") || state.optBoolean("pass"))
                    .put("unlock", score.optBoolean("unlock") || state.optBoolean("unlock"));
            return new JSONObject().put("pass", score.optBoolean("pass")).put("unlock", score.optBoolean("unlock"))
                    .put("rank", rank(score)).put("highest_score", score.optInt("highest_score"));
        });
        routes.put("student/game/ranking", (body, id) -> {
            Backend.teacher(body);
            List<JSONObject> scores = ranked(body.optInt("game_id"), body.optInt("difficulty"));
            int perPage = Math.max(1, body.optInt("per_page", 10)), from = (Math.max(1, body.optInt("page", 1)) - 1) * perPage;
            JSONArray users = new JSONArray();
            for (int i = from; i < scores.size() && i < from + perPage; i++) {
                JSONObject teacher = Backend.find("teachers", "id", scores.get(i).optInt("teacher_id"));
                users.put(new JSONObject().put("rank", i + 1).put("name", teacher.optString("name")).put("avatar", teacher.optString("avatar"))
                        .put("school_name", teacher.optString("schoolName")).put("highest_score", String.valueOf(scores.get(i).optInt("highest_score"))));
            }
            return new JSONObject().put("user", users);
        });
    }

    private static JSONObject existing(String id) throws Exception {
        JSONObject article = Backend.find("articles", "id", id);
        if (article == null) throw new Backend.Refusal("文章不存在");
        return article;
    }

    /** An article as the app reads it; with a reader, their collection and subscription too. */
    private static JSONObject article(JSONObject article, JSONObject reader) throws Exception {
        JSONObject column = Backend.find("columns", "id", article.optInt("special_column_id"));
        JSONObject teacher = Backend.find(Backend.store.getJSONArray("columns"), "teacher_id", article.optInt("teacher_id"));
        JSONObject out = new JSONObject().put("id", article.optInt("id")).put("title", article.optString("title"))
                .put("special_column_id", column.optInt("id")).put("special_column_title", column.optString("title"))
                .put("special_column_avatar", column.optString("avatar")).put("created_time", article.optLong("created_time"))
                .put("introduction", article.opt("introduction")).put("play_num", article.optInt("play_num"))
                .put("teacher_id", article.optInt("teacher_id")).put("teacher_name", teacher.optString("teacher_name"))
                .put("teacher_avatar", teacher.optString("teacher_avatar")).put("image", article.optString("image"))
                .put("url", article.optString("url")).put("grade", article.optInt("grade")).put("video_id", article.optInt("video_id"));
        if (reader != null) {
            out.put("collection", Backend.has(article.getJSONArray("collectors"), reader.optInt("id")))
                    .put("subscription", Backend.has(column.getJSONArray("subscribers"), reader.optInt("id")))
                    .put("subscription_number", column.getJSONArray("subscribers").length());
        }
        return out;
    }

    private static JSONArray collected(JSONObject teacher) throws Exception {
        JSONArray list = new JSONArray();
        JSONArray articles = Backend.store.getJSONArray("articles");
        for (int i = 0; i < articles.length(); i++) {
            if (Backend.has(articles.getJSONObject(i).getJSONArray("collectors"), teacher.optInt("id"))) list.put(article(articles.getJSONObject(i), null));
        }
        return list;
    }

    /** All columns, or the ones this teacher subscribes to. */
    private static JSONArray columns(JSONObject body, boolean subscribed) throws Exception {
        JSONObject teacher = Backend.teacher(body);
        JSONArray list = new JSONArray();
        JSONArray columns = Backend.store.getJSONArray("columns");
        for (int i = 0; i < columns.length(); i++) {
            JSONObject c = columns.getJSONObject(i);
            if (subscribed && !Backend.has(c.getJSONArray("subscribers"), teacher.optInt("id"))) continue;
            list.put(new JSONObject().put("id", c.optInt("id")).put("title", c.optString("title")).put("subtitle", c.optString("subtitle"))
                    .put("introduction", c.optString("introduction")).put("is_daka", c.optBoolean("is_daka"))
                    .put("subscription_number", c.getJSONArray("subscribers").length()).put("teacher_id", c.optInt("teacher_id"))
                    .put("teacher_name", c.optString("teacher_name")).put("teacher_avatar", c.optString("teacher_avatar"))
                    .put("avatar", c.optString("avatar")));
        }
        return list;
    }

    private static JSONObject score(int teacher, int game, int mode) throws Exception {
        for (JSONObject score : ranked(game, mode)) if (score.optInt("teacher_id") == teacher) return score;
        return null;
    }

    /** The scores of one game and mode, best first. */
    private static List<JSONObject> ranked(int game, int mode) throws Exception {
        List<JSONObject> list = new ArrayList<>();
        JSONArray scores = Backend.store.getJSONArray("game_scores");
        for (int i = 0; i < scores.length(); i++) {
            JSONObject s = scores.getJSONObject(i);
            if (s.optInt("game_id") == game && s.optInt("difficulty") == mode) list.add(s);
        }
        list.sort((a, b) -> b.optInt("highest_score") - a.optInt("highest_score"));
        return list;
    }

    private static int rank(JSONObject score) throws Exception {
        return ranked(score.optInt("game_id"), score.optInt("difficulty")).indexOf(score) + 1;
    }
}
