/*
 * Shares a web page to a social platform through ShareSDK and reports the result as an Observable
 * of String. Three overloads build the title, text, page link and image for a live session, a
 * lesson video or a class, and all of them delegate to the five-argument method. That stream emits
 * one value and then completes: the success message when sharing completes, and null on error,
 * cancel, a missing or invalid client, or a null argument in the overloads. Toasts report each
 * outcome to the user.
 */
package com.talvotia.teacher.Model.API;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.talvotia.teacher.Model.Entry.Media;
import com.talvotia.teacher.Util.ToastUtils;

import java.util.HashMap;
import java.util.Locale;

import rx.Observable;

public class ShareAPI {
    public static Observable<String> shareTo(String shareType, LiveAPI.LiveEnter enter) {
        // A null type or entry yields a null item at once without touching ShareSDK; the entry id
        // fills the link's %d slot, formatted with Locale.US.
        return shareType == null || enter == null ? Observable.just(null) :
                shareTo(shareType,
                        enter.title,
                        "名师大咖分享教学经验，快来学习吧",
                        String.format(Locale.US, "https://v2.mathapp.example/live/%d/share", enter.id),
                        enter.image);
    }

    public static Observable<String> shareTo(String shareType, int lessonId, Media media) {
        // The lesson id goes into the link, and the media name goes into both the title and the
        // share text.
        return shareType == null || media == null ? Observable.just(null) :
                shareTo(shareType,
                        media.name,
                        String.format("我在新世纪数学app上观看了《%s》课节，瞬间知道如何提升教学，让学生轻松易懂该知识点了。", media.name),
                        String.format("https://v2.mathapp.example/lesson/%d/share/tea", lessonId),
                        media.image);
    }

    public static Observable<String> shareTo(String shareType, int classId) {
        // Only the type is checked, since the class id is a primitive; the title, text and icon
        // are fixed.
        if (shareType == null) return  Observable.just(null);
        return  shareTo(shareType,
                        "同学们，一起加入班级轻松学习数学吧",
                        "来新世纪数学加入班级，轻松学习数学。",
                        String.format(Locale.US, "https://v2.mathapp.example/class/%d/share", classId),
                        "https://cdn.mathapp.example/image/share/appicon-te.png");
    }

    public static Observable<String> shareTo(String shareType,
                                             String title,
                                             String text,
                                             String url,
                                             String imageUrl) {
        // Nothing runs until subscription; the params are built and the share starts inside
        // create.
        return Observable.<String>create((subscriber) -> {
            Platform platform = ShareSDK.getPlatform(shareType);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setText(text);
            sp.setImageUrl(imageUrl);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            sp.setTitle(title);
            sp.setUrl(url);
            sp.setTitleUrl(url);
            // isClientValid decides whether sharing goes ahead; otherwise the else branch emits
            // null at once.
            if (platform != null && platform.isClientValid()) {
                ToastUtils.showToast("分享中", Toast.LENGTH_LONG);
                platform.setPlatformActionListener(new PlatformActionListener() {

                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        subscriber.onNext("分享成功");
                        subscriber.onCompleted();
                        ToastUtils.showToast("分享成功");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        ToastUtils.showToast("分享失败");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                        ToastUtils.showToast("取消分享");
                    }
                });
                platform.share(sp);
            } else {
                // null is emitted before the toast. The switch maps "Wechat" and "WechatMoments"
                // to one client name and "QQ" and "QZone" to another, and a type that is not
                // listed leaves the name empty.
                subscriber.onNext(null);
                subscriber.onCompleted();
                String clientName = "";
                switch (shareType) {
                    case "Wechat":
                        clientName = "微信";
                        break;
                    case "WechatMoments":
                        clientName = "微信";
                        break;
                    case "QQ":
                        clientName = "QQ";
                        break;
                    case "QZone":
                        clientName = "QQ";
                        break;
                    case "SinaWeibo":
                        clientName = "微博";
                        break;
                }

                ToastUtils.showToast("请安装" + clientName + "客户端");
            }
        });
    }
}
