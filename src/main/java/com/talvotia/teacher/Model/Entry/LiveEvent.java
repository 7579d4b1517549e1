/*
 * Turns a raw live-room JSON message into a typed event, chosen by its "type" field. parse returns
 * null for null input, for unparseable JSON, for a missing type, and for any type other than the
 * two handled. Both subclasses keep the whole original JSON string as content rather than
 * extracting fields.
 */
package com.talvotia.teacher.Model.Entry;

import android.support.annotation.StringDef;

import org.json.JSONObject;

public class LiveEvent {
    @LiveEvent.Type
    public final String type;

    protected LiveEvent(@LiveEvent.Type String type) {
        this.type = type;
    }

    public static LiveEvent parse(String json) {
        LiveEvent liveEvent = null;
        if (json != null) {
            try {
                JSONObject obj = new JSONObject(json);
                //noinspection WrongConstant
                String type = obj.optString("type");
                // The incoming tag "online_user" is not the same string as Type.ONLINE_USER
                // ("OnlineUser"). The match uses the incoming value, and the resulting event's
                // type field holds "OnlineUser".
                switch (type) {
                    case "online_user":
                        liveEvent = new LiveEvent.OnlineEvent(json);
                        break;
                    case Type.COMMENT:
                        liveEvent = new LiveEvent.CommentEvent(json);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return liveEvent;
    }

    /**
     * Lint-checked set of allowed type values, so only these two constants should reach the
     * constructor.
     */
    @StringDef({LiveEvent.Type.ONLINE_USER, LiveEvent.Type.COMMENT})
    public @interface Type {

        String COMMENT = "comment";
        String ONLINE_USER = "OnlineUser";
    }

    public static class CommentEvent extends LiveEvent {
        public String content;

        public CommentEvent(String json) {
            super(Type.COMMENT);
            this.content = json;
        }
    }

    public static class OnlineEvent extends LiveEvent {
        public String content;

        public OnlineEvent(String json) {
            super(Type.ONLINE_USER);
            this.content = json;
        }
    }
}
