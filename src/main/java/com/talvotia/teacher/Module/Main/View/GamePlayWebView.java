/*
 * A WebView that serves game assets from external storage when they are stored there and downloads
 * them in the background when they are not. init turns on app cache, database and DOM storage and
 * installs CustomWebViewClient, whose two shouldInterceptRequest overloads pick out URLs under the
 * game's public script, font, image and media paths and pass them with a content type to
 * getWebResourceResponse. That method maps the URL's path from /JZGame onward onto the storage
 * root and returns a stream over the local file if it exists. Otherwise it creates the folder and
 * starts saveSource, returning null so this request still goes to the network.
 */
package com.talvotia.teacher.Module.Main.View;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.talvotia.teacher.WVJB.WVJBWebView;
import com.talvotia.teacher.WVJB.WVJBWebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GamePlayWebView extends WVJBWebView {
  public GamePlayWebView(Context context) {
    super(context);
  }

  public GamePlayWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GamePlayWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * permission says whether storage access was granted; without it every request goes straight to
   * the network. Interception happens only after init, because the client is installed only here.
   */
  public void init(boolean permission) {
    WebSettings settings = getSettings();
    settings.setAppCacheEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);

    setWebViewClient(new CustomWebViewClient(this, permission));
  }

  class CustomWebViewClient extends WVJBWebViewClient {
    private boolean permissionGranted;

    private CustomWebViewClient(final WVJBWebView webView, final boolean permissionGranted) {
      super(webView);
      this.permissionGranted = permissionGranted;
    }

    @Override
    public void onReceivedSslError(final WebView webView
        , final SslErrorHandler sslErrorHandler, final SslError sslError) {
      // Any SSL error cancels the load instead of proceeding.
      sslErrorHandler.cancel();
    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
      WebResourceResponse response = null;
      // Local serving needs both usable storage and the granted permission; otherwise the request
      // falls through to the default handling.
      if (isSDCardMounted() && permissionGranted) {
        String url = request.getUrl().toString();
        if (url.contains("/JZGame/public") || url.contains("/JZGame/assets/font")
            || url.contains("/JZGame/assets/image/public") || url.contains("/JZGame/assets/media/public")) {
          // A GET carries no content-type header, so the type follows the file's ending.
          response = getWebResourceResponse(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url)), url);
          // A null response means the file is not stored yet (a download may just have started),
          // so the request continues normally.
          if (response != null) {
            return response;
          }
        }
      }
      return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
      WebResourceResponse response = null;
      if (isSDCardMounted() && permissionGranted) {
        if (url.contains("/JZGame/public")) {
          // 本地是否有这个文件
          response = getWebResourceResponse("application/javascript", url);
        } else if (url.contains("/JZGame/assets/font")) {
          // Only ttf and otf endings are served locally; any other font file in this folder gets
          // no response here and loads from the network.
          if (url.endsWith("ttf")) {
            response = getWebResourceResponse("font/ttf", url);
          } else if (url.endsWith("otf")) {
            response = getWebResourceResponse("font/otf", url);
          }
        } else if (url.contains("JZGame/assets/image/public")) {
          response = getWebResourceResponse("image/png", url);
        } else if (url.contains("/JZGame/assets/media/public")) {
          response = getWebResourceResponse("audio/mp3", url);
        }
        if (response != null) {
          return response;
        }
      }
      return super.shouldInterceptRequest(view, url);
    }
  }

  /**
   * True when external storage is mounted, or when it is built in and not removable, in which case
   * its state is not checked.
   */
  private boolean isSDCardMounted() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) || !Environment
        .isExternalStorageRemovable();
  }

  /**
   * Downloads url asynchronously and writes it to external storage plus filePath; failures are
   * only logged and leave no file, so the next request just retries.
   */
  private void saveSource(String url, final String filePath) {
    final String path = Environment.getExternalStorageDirectory() + filePath;

    // A new client per download; the call is enqueued, so reading and writing happen off the
    // calling thread.
    OkHttpClient client = new OkHttpClient();
    Request request = new Request.Builder()
        .get()
        .url(url)
        .build();
    Call call = client.newCall(request);
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        Log.e("webview", "download failure" + e.getMessage());
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
          Log.e("webview", "download success");
          InputStream is = response.body().byteStream();
          FileOutputStream fos = null;
          File part = null;
          try {
            File file = new File(path);
            // The parent directory must already exist; getWebResourceResponse creates it before
            // calling here. Each download writes a file of its own beside the asset, renamed to it
            // only when whole, so a partial asset is never served.
            part = File.createTempFile(file.getName(), ".part", file.getParentFile());
            fos = new FileOutputStream(part);
            byte[] bytes = new byte[1024];
            int len;
            while ((len = is.read(bytes)) != -1) {
              fos.write(bytes, 0, len);
            }

            fos.flush();
            fos.close();
            if (!part.renameTo(file)) {
              part.delete();
            }

          } catch (Exception e) {
            e.printStackTrace();
            if (part != null) {
              part.delete();
            }
          } finally {
            try {
              is.close();
              if (fos != null) {
                fos.close();
              }
            } catch (Exception e1) {
              e1.printStackTrace();
            }
          }
        } else {
          // Unsuccessful responses are closed without writing anything, so the next request tries
          // again.
          response.close();
        }
      }
    });
  }

  @Nullable
  private WebResourceResponse getWebResourceResponse(String contentType, String url) {
    String filePath = url.substring(url.indexOf("/JZGame"));
    File gameDir = new File(Environment.getExternalStorageDirectory() + "/JZGame");
    // Canonical paths resolve any .. segments, so a URL whose path climbs out of the game folder
    // gets neither a local file nor a download.
    if (!isInsideDirectory(gameDir, new File(Environment.getExternalStorageDirectory() + filePath))) {
      return null;
    }
    // Rebuilds the parent folder by dropping the last segment: /JZGame/public/a.js splits into "",
    // JZGame, public, a.js, and joining all but the last with slashes between gives
    // /JZGame/public.
    String[] strings = filePath.split("/");
    StringBuilder builder = new StringBuilder("");
    for (int i = 0; i < strings.length; i++) {
      if (i != strings.length - 1) {
        builder.append(strings[i]);
        if (i != strings.length - 2) {
          builder.append("/");
        }
      }
    }

    String path = Environment.getExternalStorageDirectory() + builder.toString();
    File file = new File(path);
    // When the folder exists, the file is served if present and downloaded if not; a missing
    // folder is created first because saveSource writes its temporary file into it.
    if (file.exists()) {
      File source = new File(Environment.getExternalStorageDirectory() + filePath);
      if (source.exists()) {
        try {
          InputStream inputStream = new FileInputStream(source);
          // The open stream is handed to the WebView, which reads from it; the charset is always
          // given as utf-8, whatever contentType is.
          WebResourceResponse wresponse = new WebResourceResponse(contentType, "utf-8", inputStream);
          Log.e("WebView", "load from local" + contentType);
          return wresponse;
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }
      } else {
        saveSource(url, filePath);

      }
    } else {
      file.mkdirs();
      saveSource(url, filePath);
    }
    return null;
  }

  private static boolean isInsideDirectory(File base, File file) {
    try {
      String basePath = base.getCanonicalPath();
      // The trailing separator keeps a sibling such as /JZGameX from counting as inside /JZGame.
      if (!basePath.endsWith(File.separator)) {
        basePath = basePath + File.separator;
      }
      return file.getCanonicalPath().startsWith(basePath);
    } catch (IOException e) {
      // If either path can't be resolved, the file counts as outside and nothing is served or
      // downloaded.
      return false;
    }
  }
}
