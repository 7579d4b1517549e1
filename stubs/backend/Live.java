/*
 * Stand-in backend: live sessions with their bookings, and the chat rooms that the RongIM
 * stand-in talks to (im/...). An IM token names its teacher. A room keeps its members as they join
 * and quit, and posts their count to the room on each change, as an online_user message.
 */
package backend;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class Live {
    static void routes(Map<String, Backend.Route> routes) {
        routes.put("teacher/live/id/get", (body, id) -> {
            JSONObject teacher = Backend.teacher(body);
            JSONObject live = live(body.optInt("id"));
            JSONObject data = new JSONObject(live.toString());
            data.remove("subscribers");
            return data.put("subscription", Backend.has(live.getJSONArray("subscribers"), teacher.optInt("id")))
                    .put("subscription_number", live.getJSONArray("subscribers").length());
        });
        routes.put("teacher/live/subscription", (body, id) -> book(body, true));
        routes.put("teacher/live/subscription/delete", (body, id) -> book(body, false));
        routes.put("teacher/live/chatroom/login", (body, id) -> new JSONObject().put("token", "im-" + Backend.teacher(body).optInt("id")));

        routes.put("im/connect", (body, id) -> new JSONObject().put("user_id", String.valueOf(member(body).optInt("id"))));
        routes.put("im/chatroom/join", (body, id) -> {
            members(body, true);
            JSONArray messages = room(body), last = new JSONArray();
            for (int i = Math.max(0, messages.length() - body.optInt("count", 10)); i < messages.length(); i++) last.put(messages.get(i));
            return new JSONObject().put("messages", last);
        });
        routes.put("im/chatroom/messages", (body, id) -> {
            // What other members said after the given message.
            String me = String.valueOf(member(body).optInt("id"));
            JSONArray messages = room(body), news = new JSONArray();
            for (int i = 0; i < messages.length(); i++) {
                JSONObject m = messages.getJSONObject(i);
                if (m.optInt("id") > body.optInt("after") && !me.equals(m.optString("sender"))) news.put(m);
            }
            return new JSONObject().put("messages", news);
        });
        routes.put("im/chatroom/send", (body, id) -> new JSONObject().put("id", say(room(body), String.valueOf(member(body).optInt("id")), body.optString("content"))));
        routes.put("im/chatroom/quit", (body, id) -> {
            members(body, false);
            return null;
        });
    }

    /** Adds a message to the room and gives its id. */
    private static int say(JSONArray messages, String sender, String content) throws Exception {
        int next = Backend.nextId(messages, "id");
        messages.put(new JSONObject().put("id", next).put("sender", sender).put("content", content));
        return next;
    }

    /** The member joins the room or quits it; a change posts the count from the room itself. */
    private static void members(JSONObject body, boolean in) throws Exception {
        JSONObject rooms = Backend.store.getJSONObject("chatroom_members");
        if (!rooms.has(body.optString("room"))) rooms.put(body.optString("room"), new JSONArray());
        JSONArray members = rooms.getJSONArray(body.optString("room"));
        int before = members.length();
        Backend.toggle(members, member(body).optInt("id"), in);
        if (members.length() != before) {
            say(room(body), "0", new JSONObject().put("type", "online_user").put("online_user", String.valueOf(members.length())).toString());
        }
    }

    private static JSONObject live(int id) throws Exception {
        JSONObject live = Backend.find("lives", "id", id);
        if (live == null) throw new Backend.Refusal("直播不存在");
        return live;
    }

    private static Object book(JSONObject body, boolean in) throws Exception {
        JSONObject teacher = Backend.teacher(body);
        Backend.toggle(live(body.optInt("live_id")).getJSONArray("subscribers"), teacher.optInt("id"), in);
        return null;
    }

    private static JSONObject member(JSONObject body) throws Exception {
        String token = body.optString("im_token");
        JSONObject teacher = token.startsWith("im-") ? Backend.find("teachers", "id", token.substring(3)) : null;
        if (teacher == null) throw new Backend.Refusal("token incorrect");
        return teacher;
    }

    private static JSONArray room(JSONObject body) throws Exception {
        JSONObject rooms = Backend.store.getJSONObject("chatrooms");
        if (!rooms.has(body.optString("room"))) rooms.put(body.optString("room"), new JSONArray());
        return rooms.getJSONArray(body.optString("room"));
    }
}
