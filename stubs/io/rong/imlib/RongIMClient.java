/*
 * Stand-in for the RongIM client (not served; the app uses its 2.x API). The chat rooms live in
 * the stand-in backend ({teacher.api}im/...), so members on other clients meet there. connect
 * checks the IM token; joining a room hands its last messages to the receive listener, then a
 * worker asks the server for new messages from other members until the room is quit or joined
 * again (each join has its own worker); quitting tells the server; a sent
 * message goes to the room and is reported. Callbacks come on the main thread and received
 * messages on a worker thread, as the SDK's do.
 */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class RongIMClient {
    public enum ErrorCode { RC_NET_UNAVAILABLE, RC_CONN_USER_OR_PASSWD_ERROR, RC_MSG_SEND_FAIL, NOT_IN_CHATROOM }

    public interface ConnectionStatusListener {
        enum ConnectionStatus { CONNECTED, CONNECTING, DISCONNECTED, NETWORK_UNAVAILABLE }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public abstract static class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient instance = new RongIMClient();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener statusListener;
    private volatile ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private volatile String token;
    /** The joined rooms, each with the newest message id that its latest join has seen. */
    private final Map<String, AtomicInteger> rooms = new ConcurrentHashMap<>();

    public static RongIMClient getInstance() {
        return instance;
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void connect(String token, ConnectCallback callback) {
        instance.status(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        new Thread(() -> {
            try {
                JSONObject reply = post("im/connect", new JSONObject().put("im_token", token));
                if (reply.optInt("error_code") != 0) {
                    instance.status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                    main.post(callback::onTokenIncorrect);
                    return;
                }
                instance.token = token;
                instance.status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
                String userId = reply.getJSONObject("data").optString("user_id");
                main.post(() -> callback.onSuccess(userId));
            } catch (Exception e) {
                instance.status(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
                main.post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            }
        }).start();
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    private void status(ConnectionStatusListener.ConnectionStatus status) {
        this.status = status;
        ConnectionStatusListener listener = statusListener;
        if (listener != null) listener.onChanged(status);
    }

    public void joinChatRoom(String roomId, int count, OperationCallback callback) {
        AtomicInteger seen = new AtomicInteger();
        new Thread(() -> {
            try {
                // Joining may come before the connection is made; it waits for it a while.
                for (int i = 0; i < 100 && token == null; i++) Thread.sleep(50);
                if (token == null) {
                    if (callback != null) main.post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
                    return;
                }
                JSONObject reply = post("im/chatroom/join", new JSONObject().put("im_token", token).put("room", roomId).put("count", count));
                rooms.put(roomId, seen);
                deliver(roomId, seen, reply.getJSONObject("data").getJSONArray("messages"));
                if (callback != null) main.post(callback::onSuccess);
                while (rooms.get(roomId) == seen && token != null) {
                    Thread.sleep(200);
                    deliver(roomId, seen, post("im/chatroom/messages", new JSONObject().put("im_token", token).put("room", roomId)
                            .put("after", seen.get())).getJSONObject("data").getJSONArray("messages"));
                }
            } catch (Exception e) {
                rooms.remove(roomId, seen);
                if (callback != null) main.post(() -> callback.onError(ErrorCode.RC_NET_UNAVAILABLE));
            }
        }).start();
    }

    /** Hands the messages on while this join is the room's latest. */
    private void deliver(String roomId, AtomicInteger seen, JSONArray messages) {
        for (int i = 0; i < messages.length() && rooms.get(roomId) == seen; i++) {
            JSONObject m = messages.optJSONObject(i);
            seen.accumulateAndGet(m.optInt("id"), Math::max);
            Message message = Message.obtain(roomId, null, new TextMessage(m.optString("content")));
            message.setSenderUserId(m.optString("sender"));
            OnReceiveMessageListener listener = receiveListener;
            if (listener != null) listener.onReceived(message, messages.length() - 1 - i);
        }
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        // The callback runs at once on the calling thread, before the server hears of the quit,
        // whereas the SDK reports after its server answers.
        boolean joined = rooms.remove(roomId) != null;
        String token = this.token;
        if (joined && token != null) new Thread(() -> {
            try {
                post("im/chatroom/quit", new JSONObject().put("im_token", token).put("room", roomId));
            } catch (Exception e) {
                // The server then keeps the member; the room is left here all the same.
            }
        }).start();
        if (callback == null) return;
        if (joined) callback.onSuccess();
        else callback.onError(ErrorCode.NOT_IN_CHATROOM);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (callback != null) callback.onAttached(message);
        new Thread(() -> {
            try {
                // Only text content can be sent: any other content fails the cast and is reported
                // as RC_MSG_SEND_FAIL, where the SDK sends every registered message type.
                JSONObject reply = post("im/chatroom/send", new JSONObject().put("im_token", token).put("room", message.getTargetId())
                        .put("content", ((TextMessage) message.getContent()).getContent()));
                if (reply.optInt("error_code") != 0) throw new IllegalStateException(reply.optString("msgs"));
                if (callback != null) main.post(() -> callback.onSuccess(message));
            } catch (Exception e) {
                if (callback != null) main.post(() -> callback.onError(message, ErrorCode.RC_MSG_SEND_FAIL));
            }
        }).start();
    }

    public void logout() {
        rooms.clear();
        token = null;
        status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    private static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("teacher.api", "https://mobapi.example/api/v1.0/") + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        }
        return new JSONObject(bytes.toString("UTF-8"));
    }
}
