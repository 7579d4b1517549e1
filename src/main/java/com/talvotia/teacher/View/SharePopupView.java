/*
 * A panel of share buttons over a dimmed backdrop, hidden until show is called. show makes the
 * view and its buttons visible, slides the panel in and fades the backdrop in. dismiss can be
 * reached from the backdrop, the cancel button or a direct call; it plays the reverse and hides
 * the whole view when the slide ends. A share button click becomes a platform name from the
 * sharing library, which is passed to the listener.
 */
package com.talvotia.teacher.View;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.talvotia.teacher.R;

public class SharePopupView extends FrameLayout {
    @BindView(R.id.popup_dimmed)
    View dimmedView;
    @BindView(R.id.popup_container)
    View popupContainer;
    @BindView(R.id.share_wechat)
    Button shareWeChat;
    @BindView(R.id.share_qq)
    Button shareQQ;
    @BindView(R.id.share_qzone)
    Button shareQZone;
    @BindView(R.id.share_timeline)
    Button shareTimeline;
    @BindView(R.id.share_sina)
    Button shareSina;
    private LiveSharePopupViewListener listener;

    public void setListener(LiveSharePopupViewListener listener) {
        this.listener = listener;
    }

    public SharePopupView(@NonNull Context context) {
        this(context, null);
    }

    public SharePopupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePopupView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.popup_view_live_share, this);
        ButterKnife.bind(this);

        // Starts hidden; within this class only show makes it visible.
        setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.share_wechat, R.id.share_qq, R.id.share_qzone, R.id.share_timeline, R.id.share_sina})
    public void onShare(View view) {
        String platform = "";
        // The clicked view's id picks the platform name; e.g. the share_qq button yields QQ.NAME.
        switch (view.getId()) {
            case R.id.share_wechat:
                platform = Wechat.NAME;
                break;
            case R.id.share_qq:
                platform = QQ.NAME;
                break;
            case R.id.share_qzone:
                platform = QZone.NAME;
                break;
            case R.id.share_timeline:
                platform = WechatMoments.NAME;
                break;
            case R.id.share_sina:
                platform = SinaWeibo.NAME;
                break;
        }

        // Without a listener the click has no effect, and a share click never dismisses the panel
        // here.
        if (listener != null) {
            listener.onShareTo(platform);
        }
    }

    @OnClick(R.id.cancel_share)
    void onCancelShare() {
        this.dismiss();
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
        this.shareQQ.setVisibility(View.VISIBLE);
        this.shareTimeline.setVisibility(View.VISIBLE);
        this.shareQZone.setVisibility(View.VISIBLE);
        this.shareSina.setVisibility(View.VISIBLE);
        this.shareWeChat.setVisibility(View.VISIBLE);

        // The backdrop stays hidden until its fade starts, so it does not appear at full opacity
        // before the animation begins.
        dimmedView.setVisibility(INVISIBLE);

        // The slide lasts 450 ms and the fade 250 ms; both start together, and each view becomes
        // visible in its onStart.
        YoYo.with(Techniques.SlideInUp)
            .interpolate(new AccelerateDecelerateInterpolator())
            .duration(450)
            .onStart(animator -> popupContainer.setVisibility(View.VISIBLE))
            .playOn(popupContainer);

        YoYo.with(Techniques.FadeIn)
            .duration(250)
            .onStart(animator -> dimmedView.setVisibility(View.VISIBLE))
            .playOn(dimmedView);
    }

    @OnClick(R.id.popup_dimmed)
    public void dismiss() {
        // Only a visible view animates out, so calling dismiss while it is hidden does nothing.
        if (getVisibility() == View.VISIBLE) {
            YoYo.with(Techniques.FadeOut)
                .duration(250)
                .onEnd(animator -> dimmedView.setVisibility(INVISIBLE))
                .playOn(dimmedView);

            // The backdrop fades out in 250 ms, but the view as a whole is hidden only when the
            // 450 ms slide ends.
            YoYo.with(Techniques.SlideOutDown)
                .interpolate(new AccelerateDecelerateInterpolator())
                .duration(450)
                .onEnd(animator -> {
                    popupContainer.setVisibility(View.INVISIBLE);

                    this.setVisibility(INVISIBLE);
                })
                .playOn(popupContainer);
        }
    }

    public interface LiveSharePopupViewListener {
        void onShareTo(String platform);
    }

}
