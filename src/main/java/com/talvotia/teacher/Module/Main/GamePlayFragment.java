/*
 * Runs a web game full screen in a GamePlayWebView and answers the page's bridge calls for the
 * game id taken from the arguments, fetching or saving game data and rankings through GameAPI.
 * onViewCreated reads the arguments, then initView sets up the view, registers every handler and
 * only after that loads the URL. A failed request is answered with a state-1 object built by
 * postError. onDestroyView clears the full-screen flag and tears the web view down.
 */
package com.talvotia.teacher.Module.Main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.talvotia.teacher.Base.BaseNativeFragment;
import com.talvotia.teacher.Model.API.GameAPI;
import com.talvotia.teacher.Module.Main.View.GamePlayWebView;
import com.talvotia.teacher.R;
import com.talvotia.teacher.WVJB.WVJBWebView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏页面
 */
public class GamePlayFragment extends BaseNativeFragment {
    @BindView(R.id.web_view)
    GamePlayWebView webView;

    /**
     * Set from the "id" argument in onViewCreated (0 if absent) and read by the data and ranking
     * handlers each time they run.
     */
    private int gameId;

    public static GamePlayFragment newInstance(Bundle bundle) {
        GamePlayFragment fragment = new GamePlayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_game_play;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MobclickAgent.onEvent(getContext(), "xsj_open_game");

        // Set on the host activity's window, so it outlives this fragment unless onDestroyView
        // clears it.
        _mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Bundle bundle = getArguments();
        boolean isPermissionGranted = false;
        // Without arguments, the page loads an empty URL and permission stays false.
        String url = "";
        if (null != bundle) {
            url = bundle.getString("url");
            isPermissionGranted = bundle.getBoolean("isPermissionGranted",false);
            gameId = bundle.getInt("id");

        }
        initView(url,isPermissionGranted);

    }

    private void initView(String url,boolean isPermissionGranted) {
        // Initialised before any handler is registered or the URL is loaded.
        webView.init(isPermissionGranted);

        webView.registerHandler("getGameDataFromDB", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object paramStr, final WVJBWebView.WVJBResponseCallback callback) {
                GameAPI.getGameInfo("" + gameId).subscribe(jsonObject -> {
                    callback.callback(jsonObject.toString());
                }, throwable -> {
                    callback.callback(postError("gameData"));
                });
            }
        });

        // Answers with a fixed object holding state 0 and career teacher; no server call is made.
        webView.registerHandler("getCareerFromDB", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object paramStr, final WVJBWebView.WVJBResponseCallback callback) {
                JSONObject object = new JSONObject();
                try {
                    object.put("state", 0);
                    object.put("career", "teacher");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (null != callback) {
                    callback.callback(object.toString());
                }
            }
        });

        // Closes the fragment without invoking the callback.
        webView.registerHandler("returnApp", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object paramStr, final WVJBWebView.WVJBResponseCallback callback) {
                pop();
            }
        });

        webView.registerHandler("setGameDataToDB", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, final WVJBWebView.WVJBResponseCallback callback) {
                // Expects the bridge to deliver a JSONObject; optJSONObject gives null when
                // gameData is missing.
                JSONObject paramObject = (JSONObject) data;
                JSONObject gameData = paramObject.optJSONObject("gameData");
                GameAPI.setGameInfo(gameId, gameData).subscribe(x -> {
                    callback.callback(x.toString());
                }, throwable -> {
                    callback.callback(postError("gameData"));
                });
            }
        });

        webView.registerHandler("getRankListFromDB", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, final WVJBWebView.WVJBResponseCallback callback) {
                JSONObject dataJson = (JSONObject) data;
                // optInt yields 0 for a missing mode, page or per_page key.
                GameAPI.getGameRanking(gameId, dataJson.optInt("mode"), dataJson.optInt("page"), dataJson.optInt("per_page")).subscribe(x -> {
                    callback.callback(x.toString());
                }, throwable -> {
                    callback.callback(postError("rankData"));
                });
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super.onDestroyView, so the activity leaves full screen along with the
        // game.
        _mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroyView();
        if (null != webView) {
            // Blanks the page and drops history and cache before destroy. The field is then
            // nulled, so a later call skips this block.
            webView.loadUrl("about:blank");
            webView.clearHistory();
            webView.stopLoading();
            webView.clearCache(true);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }
    }

    /**
     * postError("rankData") produces an object with rankData set to the string "{}" and state set
     * to 1. This is the failure shape that every fetching handler returns.
     */
    private String postError(String param) {
        JSONObject returnObject = new JSONObject();
        try {
            returnObject.put(param, "{}");
            returnObject.put("state", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnObject.toString();
    }

    @Override
    public boolean onBackPressedSupport() {
        // Consumes every back press, so leaving the game goes through the page's returnApp call.
        return true;
    }
}
