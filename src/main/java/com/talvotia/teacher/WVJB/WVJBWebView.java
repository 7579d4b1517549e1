package com.talvotia.teacher.WVJB;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A web view with a bridge to the page: the page calls
 * WebViewJavascriptBridge.callHandler(name, data, callback), the registered handler gets the data
 * decoded from JSON, and its reply goes back to the page's callback.
 */
public class WVJBWebView extends WebView {
    public interface WVJBResponseCallback {
        void callback(Object data);
    }

    public interface WVJBHandler {
        void request(Object data, WVJBResponseCallback callback);
    }

    /** Name of the object the page's bridge script sends its messages through. */
    public static final String INTERFACE = "WVJBInterface";
    /** The page's side of the bridge, put into each page once it has loaded. */
    static final String BRIDGE_SCRIPT = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},id=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){var m={handlerName:name,data:data};"
            + "if(cb){m.callbackId='cb_'+(++id);callbacks[m.callbackId]=cb;}"
            + "window." + INTERFACE + ".send(JSON.stringify(m));},"
            + "_handleResponse:function(r){var cb=callbacks[r.responseId];delete callbacks[r.responseId];"
            + "if(cb)cb(r.responseData);}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})()";

    private final Map<String, WVJBHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WVJBWebView(Context context) {
        super(context);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WVJBWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, INTERFACE);
        setWebViewClient(new WVJBWebViewClient(this));
    }

    public void registerHandler(String name, WVJBHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * A message from the page: {"handlerName", "data", "callbackId"}. It is handled on the main
     * thread.
     */
    @JavascriptInterface
    public void send(String message) {
        mainHandler.post(() -> {
            try {
                JSONObject json = new JSONObject(message);
                WVJBHandler handler = handlers.get(json.optString("handlerName"));
                if (handler == null) {
                    Logger.e("no handler for " + message);
                    return;
                }
                Object data = json.opt("data");
                if (data instanceof String) {
                    // A page may send its data already as JSON text.
                    try {
                        data = new JSONTokener((String) data).nextValue();
                    } catch (Exception e) {
                        // plain text stays as it is
                    }
                }
                String callbackId = json.optString("callbackId", null);
                handler.request(data, callbackId == null ? null : reply -> respond(callbackId, reply));
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        });
    }

    private void respond(String callbackId, Object data) {
        try {
            JSONObject response = new JSONObject().put("responseId", callbackId).put("responseData", data);
            mainHandler.post(() -> evaluateJavascript("window.WebViewJavascriptBridge._handleResponse(" + response + ")", null));
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
    }
}
