/*
 * Stand-in backend: lessons with their videos, comments, likes and the classes' homework
 * results, play auths for videos, and the video contest (ranking, works, votes, comments).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class Lessons {
    static void routes(Map<String, Backend.Route> routes) {
        routes.put("teacher/lesson/{id}/get", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            JSONObject lesson = lesson(id);
            JSONArray recommend = new JSONArray(), articles = new JSONArray(), homework = new JSONArray();
            JSONArray ids = lesson.getJSONArray("recommend");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject r = lesson(ids.optString(i));
                recommend.put(new JSONObject().put("id", r.optInt("id")).put("name", r.optString("name"))
                        .put("image", r.optString("image")).put("knowledge", r.optString("knowledge")));
            }
            ids = lesson.getJSONArray("articles");
            for (int i = 0; i < ids.length(); i++) {
                JSONObject a = Backend.find("articles", "id", ids.optInt(i));
                articles.put(new JSONObject().put("article_id", a.optInt("id")).put("article_title", a.optString("title")));
            }
            // The homework this lesson gave to the teacher's classes, with how many have done it.
            JSONArray classes = teacher.getJSONArray("classes"), all = Backend.store.getJSONArray("homework");
            for (int i = 0; i < all.length(); i++) {
                JSONObject h = all.getJSONObject(i);
                if (h.optInt("lesson_id") != lesson.optInt("id") || Backend.find(classes, "id", h.optInt("class_id")) == null) continue;
                JSONObject info = new JSONObject(Backend.find("classes_info", "class_id", h.optInt("class_id")).toString());
                JSONArray students = h.getJSONArray("students");
                int done = 0;
                for (int j = 0; j < students.length(); j++) if (students.getJSONObject(j).optInt("student_score") >= 0) done++;
                homework.put(info.put("completed_classmate", done));
            }
            JSONArray likes = lesson.getJSONArray("likes");
            return new JSONObject().put("lesson_id", lesson.optInt("id")).put("name", lesson.optString("name"))
                    .put("serious", lesson.optBoolean("serious")).put("intro", lesson.optString("intro"))
                    .put("knowledge", lesson.optString("knowledge")).put("total_like", likes.length())
                    .put("like", Backend.has(likes, teacher.optInt("id"))).put("comment_number", Backend.commentCount(lesson.getJSONArray("comments")))
                    .put("videos", lesson.getJSONArray("videos")).put("recommend_lessons", recommend).put("articles", articles)
                    .put("chosen_homework_info_list", homework);
        });
        routes.put("video/playauth", (body, id) -> {
            String teacher = String.valueOf(Backend.teacher(body).optInt("id"));
            String vid = body.optString("aliyun_video_id");
            if (!videos().contains(vid)) throw new Backend.Refusal("视频不存在");
            // The play auth here is just a string built from the video id and teacher id; a play
            // auth from Aliyun VOD is a credential the service issues, and it expires.
            return new JSONObject().put("play_auth", "auth-" + vid + "-" + teacher);
        });
        routes.put("teacher/lesson/comment/get", (body, id) -> Backend.commentPage(lesson(body.optString("id")).getJSONArray("comments"), body.optInt("page")));
        routes.put("teacher/lesson/comment/add", (body, id) -> Backend.comment(lesson(body.optString("lesson_id")).getJSONArray("comments"), body));
        routes.put("teacher/lesson/comment/reply/add", (body, id) -> Backend.comment(commentsHolding("lessons", body.optInt("comment_id")), body));
        routes.put("student/lesson/like/update", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            Backend.toggle(lesson(body.optString("lesson_id")).getJSONArray("likes"), teacher.optInt("id"), body.optBoolean("like"));
            return null;
        });
        routes.put("teacher/do_homework_detail/get", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            if (Backend.find(teacher.getJSONArray("classes"), "id", body.optInt("class_id")) == null) throw new Backend.Refusal("不是你的班级");
            JSONObject homework = null;
            JSONArray all = Backend.store.getJSONArray("homework");
            for (int i = 0; i < all.length(); i++) {
                JSONObject h = all.getJSONObject(i);
                if (h.optInt("class_id") == body.optInt("class_id") && (body.has("homework_id") ? h.optInt("id") == body.optInt("homework_id")
                        : h.optInt("lesson_id") == body.optInt("lesson_id"))) homework = h;
            }
            if (homework == null) throw new Backend.Refusal("没有作业");
            // Levels: A 100, B 90-99, C 80-89, D 60-79, E below 60, F not done.
            JSONObject data = new JSONObject().put("created_time", homework.optLong("created_time")).put("deadline", homework.optLong("deadline"));
            for (String level : new String[]{"A", "B", "C", "D", "E", "F"}) data.put(level, new JSONArray());
            JSONArray students = homework.getJSONArray("students");
            int done = 0, score = 0, time = 0;
            for (int i = 0; i < students.length(); i++) {
                JSONObject s = students.getJSONObject(i);
                int points = s.optInt("student_score");
                String level = points < 0 ? "F" : points == 100 ? "A" : points >= 90 ? "B" : points >= 80 ? "C" : points >= 60 ? "D" : "E";
                data.getJSONArray(level).put(new JSONObject().put("student_id", s.optInt("student_id")).put("student_name", s.optString("student_name"))
                        .put("student_avatar", s.optString("student_avatar")).put("student_score", points));
                if (points >= 0) {
                    done++;
                    score += points;
                    time += s.optInt("use_time");
                }
            }
            return data.put("avg_score", done == 0 ? 0 : score / done).put("avg_use_time", done == 0 ? 0 : time / done);
        });

        routes.put("teacher/video_contest/ranking", (body, id) -> {
            List<JSONObject> works = new ArrayList<>();
            JSONArray all = Backend.store.getJSONArray("contest");
            for (int i = 0; i < all.length(); i++) works.add(all.getJSONObject(i));
            works.sort((a, b) -> b.optJSONArray("voters").length() - a.optJSONArray("voters").length());
            JSONArray items = new JSONArray();
            for (JSONObject w : works) {
                items.put(work(w).put("aliyun_vod_id", w.optString("aliyun_video_id")).put("created_time", w.optLong("created_time")));
            }
            return new JSONObject().put("count", items.length()).put("items", items);
        });
        routes.put("teacher/video_contest/get", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            JSONObject w = work(body.optString("id"));
            return work(w).put("aliyun_video_id", w.optString("aliyun_video_id")).put("voted", Backend.has(w.getJSONArray("voters"), teacher.optInt("id")))
                    .put("grade", w.optInt("grade")).put("semester", w.optInt("semester")).put("unit_name", w.optString("unit_name"));
        });
        routes.put("teacher/video_contest/vote/add", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            JSONArray voters = work(body.optString("video_contest_id")).getJSONArray("voters");
            if (Backend.has(voters, teacher.optInt("id"))) throw new Backend.Refusal("你已经投过票了");
            voters.put(teacher.optInt("id"));
            return null;
        });
        routes.put("teacher/video_contest/comment/get", (body, id) -> Backend.commentPage(work(body.optString("id")).getJSONArray("comments"), body.optInt("page")));
        routes.put("teacher/video_contest/comment/add", (body, id) -> Backend.comment(work(body.optString("video_contest_id")).getJSONArray("comments"), body));
        routes.put("teacher/video_contest/comment/reply/add", (body, id) -> Backend.comment(commentsHolding("contest", body.optInt("comment_id")), body));
    }

    private static JSONObject lesson(String id) throws Exception {
        JSONObject lesson = Backend.find("lessons", "id", id);
        if (lesson == null) throw new Backend.Refusal("课程不存在");
        return lesson;
    }

    private static JSONObject work(String id) throws Exception {
        JSONObject work = Backend.find("contest", "video_contest_id", id);
        if (work == null) throw new Backend.Refusal("作品不存在");
        return work;
    }

    /** A contest work as the app reads it. */
    private static JSONObject work(JSONObject w) throws Exception {
        return new JSONObject().put("video_contest_id", w.optInt("video_contest_id")).put("video_name", w.optString("video_name"))
                .put("introduction", w.optString("introduction")).put("image", w.optString("image")).put("teacher_name", w.optString("teacher_name"))
                .put("teacher_avatar", w.optString("teacher_avatar")).put("school", w.optString("school"))
                .put("play_number", w.optInt("play_number")).put("comment_number", Backend.commentCount(w.getJSONArray("comments")))
                .put("vote_number", w.getJSONArray("voters").length());
    }

    /** The comment list of the lesson or work that holds this comment. */
    private static JSONArray commentsHolding(String table, int commentId) throws Exception {
        JSONArray rows = Backend.store.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            JSONArray comments = rows.getJSONObject(i).getJSONArray("comments");
            if (Backend.find(comments, "comment_id", commentId) != null) return comments;
        }
        throw new Backend.Refusal("评论不存在");
    }

    /** Every video id the server knows: the lessons' videos, the contest works and the live replays. */
    static List<String> videos() throws Exception {
        List<String> vids = new ArrayList<>();
        JSONArray lessons = Backend.store.getJSONArray("lessons"), works = Backend.store.getJSONArray("contest");
        for (int i = 0; i < lessons.length(); i++) {
            JSONArray videos = lessons.getJSONObject(i).getJSONArray("videos");
            for (int j = 0; j < videos.length(); j++) vids.add(videos.getJSONObject(j).optString("aliyun_video_id"));
        }
        for (int i = 0; i < works.length(); i++) vids.add(works.getJSONObject(i).optString("aliyun_video_id"));
        JSONArray lives = Backend.store.getJSONArray("lives");
        for (int i = 0; i < lives.length(); i++) vids.add(lives.getJSONObject(i).optString("aliyun_video_id"));
        return vids;
    }
}
