/*
 * Stand-in backend: the account endpoints (sign-in, sign-up, SMS codes, profile, school and
 * classes).
 */
package backend;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class Accounts {
    static void routes(Map<String, Backend.Route> routes) {
        routes.put("teacher/login", (body, id) -> {
            JSONObject teacher = Backend.find("teachers", "cellphone", body.optString("cellphone"));
            if (teacher == null || !teacher.optString("password").equals(body.optString("password"))) {
                throw new Backend.Refusal("手机号或密码错误");
            }
            return new JSONObject().put("token", Backend.signIn(teacher));
        });
        routes.put("currentUser", (body, id) -> user(Backend.teacher(body)));
        routes.put("send/verification", (body, id) -> {
            String cellphone = body.optString("cellphone");
            if (!cellphone.matches("1\\d{10}")) throw new Backend.Refusal("手机号格式错误");
            Backend.sendCode(cellphone);
            return null;
        });
        routes.put("teacher/valid/code", (body, id) -> {
            Backend.checkCode(body.optString("cellphone"), body.opt("code"), false);
            return null;
        });
        routes.put("teacher/reset_password", (body, id) -> {
            String cellphone = body.optString("cellphone");
            JSONObject teacher = Backend.find("teachers", "cellphone", cellphone);
            if (teacher == null) throw new Backend.Refusal("该手机号未注册");
            Backend.checkCode(cellphone, body.opt("code"), true);
            teacher.put("password", body.optString("password"));
            return null;
        });
        routes.put("teacher/register", (body, id) -> {
            String cellphone = body.optString("cellphone");
            if (Backend.find("teachers", "cellphone", cellphone) != null) throw new Backend.Refusal("该手机号已注册");
            Backend.checkCode(cellphone, body.opt("code"), true);
            JSONObject teacher = new JSONObject().put("id", Backend.nextId("teachers")).put("cellphone", cellphone)
                    .put("password", body.optString("password")).put("name", "").put("avatar", "").put("grade", "")
                    .put("sex", "").put("schoolId", 0).put("schoolName", "").put("classes", new JSONArray());
            Backend.store.getJSONArray("teachers").put(teacher);
            return new JSONObject().put("token", Backend.signIn(teacher));
        });
        routes.put("user/update", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            for (String key : new String[]{"name", "password"}) {
                if (body.has(key)) {
                    if (body.optString(key).trim().isEmpty()) throw new Backend.Refusal("不能为空");
                    teacher.put(key, body.optString(key));
                }
            }
            return null;
        });
        routes.put("school/all", (body, id) -> {
            Backend.teacher(body);
            JSONArray schools = new JSONArray();
            JSONArray all = Backend.store.getJSONArray("schools");
            for (int i = 0; i < all.length(); i++) {
                JSONObject school = all.getJSONObject(i);
                if (school.optString("code").equals(body.optString("code"))) {
                    schools.put(new JSONObject().put("id", school.optInt("id")).put("name", school.optString("name")));
                }
            }
            return schools;
        });
        routes.put("teacher/school/add", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            JSONObject school = Backend.find("schools", "id", body.optInt("school_id"));
            if (school == null) throw new Backend.Refusal("学校不存在");
            teacher.put("schoolId", school.optInt("id")).put("schoolName", school.optString("name"));
            return null;
        });
        routes.put("teacher/feedback/add", (body, id) -> {
            Backend.teacher(body);
            if (body.optString("content").trim().isEmpty()) throw new Backend.Refusal("内容不能为空");
            if (!Backend.store.has("feedback")) Backend.store.put("feedback", new JSONArray());
            Backend.store.getJSONArray("feedback").put(body);
            return null;
        });
        routes.put("teacher/class/add", (body, path) -> {
            JSONObject teacher = Backend.teacher(body);
            JSONArray classes = body.optJSONArray("classes");
            if (classes == null || classes.length() == 0) throw new Backend.Refusal("请选择班级");
            JSONArray own = teacher.getJSONArray("classes");
            JSONArray teachers = Backend.store.getJSONArray("teachers");
            int id = 0;
            for (int i = 0; i < teachers.length(); i++) id = Math.max(id, Backend.nextId(teachers.getJSONObject(i).getJSONArray("classes"), "id"));
            for (int i = 0; i < classes.length(); i++) {
                own.put(new JSONObject().put("id", id + i).put("grade", classes.getJSONObject(i).optInt("grade"))
                        .put("name", classes.getJSONObject(i).optString("name")));
            }
            return null;
        });
    }

    static void profileRoutes(Map<String, Backend.Route> routes) {
        routes.put("teacher/password/valid", (body, id) -> {
            if (!Backend.teacher(body).optString("password").equals(body.optString("password"))) throw new Backend.Refusal("密码错误");
            return null;
        });
        routes.put("teacher/cellphone/valid", (body, id) -> {
            Backend.teacher(body);
            if (Backend.find("teachers", "cellphone", body.optString("cellphone")) != null) throw new Backend.Refusal("该手机号已注册");
            return null;
        });
        routes.put("teacher/cellphone/update", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            String cellphone = body.optString("cellphone");
            if (Backend.find("teachers", "cellphone", cellphone) != null) throw new Backend.Refusal("该手机号已注册");
            Backend.checkCode(cellphone, body.opt("code"), true);
            teacher.put("cellphone", cellphone);
            return null;
        });
        routes.put("teacher/avatar/upload", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            byte[] image = android.util.Base64.decode(body.optString("image"), android.util.Base64.DEFAULT);
            if (image.length == 0) throw new Backend.Refusal("图片为空");
            String name = "images/avatar-" + teacher.optInt("id") + "-" + System.nanoTime() + ".png";
            Files.uploads.put(name, image);
            teacher.put("avatar", Backend.root + "/" + name);
            return teacher.optString("avatar");
        });
    }

    /** The teacher as the app stores it (the fields of its User). */
    static JSONObject user(JSONObject teacher) throws Exception {
        JSONObject user = new JSONObject(teacher.toString());
        user.remove("password");
        return user;
    }
}
