/*
 * The user tab of the app. It shows the stored account's avatar, name and school, plus collection
 * and subscription counts fetched from AccountAPI with the login token. Taps open the profile,
 * settings, the two MyOrdersActivity lists and the more-resources page, or hand a fixed web
 * address to whatever app handles ACTION_VIEW. The fragment registers with EventBus when its view
 * is created and unregisters when it is destroyed. A LoginEvent sends it to the login fragment,
 * and an UpdateEvent or RefreshCountEvent reruns loadData so the screen matches changed account
 * data.
 */
package com.talvotia.teacher.Module.User;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.teacher.Base.BaseFragment;
import com.talvotia.teacher.Base.BaseNativeFragment;
import com.talvotia.teacher.Model.API.AccountAPI;
import com.talvotia.teacher.Model.Entry.Account;
import com.talvotia.teacher.Model.Entry.RefreshCountEvent;
import com.talvotia.teacher.Model.Entry.User;
import com.talvotia.teacher.Module.Login.LoginFragment;
import com.talvotia.teacher.Module.User.event.LoginEvent;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.AvatarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserFragment extends BaseNativeFragment {

  @BindView(R.id.avatar_container)
  FrameLayout avatar_container;
  @BindView(R.id.avatar)
  AvatarView  avatar;
  @BindView(R.id.nickname)
  TextView    nickname;
  @BindView(R.id.school)
  TextView    school;
  @BindView(R.id.setting)
  FrameLayout setting;
  @BindView(R.id.collection)
  FrameLayout collection;
  @BindView(R.id.subscribe)
  FrameLayout subscribe;
  @BindView(R.id.more_resource)
  FrameLayout more_resource;
  @BindView(R.id.feed_back)
  FrameLayout feed_back;
  @BindView(R.id.go_edit)
  ImageView   go_edit;
  @BindView(R.id.daka)
  TextView    daka;
  @BindView(R.id.article)
  TextView    article;
  @BindView(R.id.teacher_in)
  FrameLayout teacher_in;

  /**
   * Kept in a field and refreshed on every loadData, so both count requests use the current login
   * token.
   */
  private String token;

  public static BaseFragment newInstance() {
    return new UserFragment();
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.fragment_user;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    EventBus.getDefault()
        .register(this);
    loadData();
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault()
        .unregister(this);
    super.onDestroyView();
  }

  /**
   * Reads the local account first, then starts the two count requests. Each request sets its own
   * label when it answers, in either order.
   */
  private void loadData() {
    token = Account.loginToken();

    User user = Account.user();
    avatar.config(user.avatar);
    nickname.setText(user.name);
    // An empty school name leaves the label's current text as it is rather than blanking it.
    if (!TextUtils.isEmpty(user.schoolName)) {
      school.setText(user.schoolName);
    }
    AccountAPI.getCollectCount(token)
        .subscribe(jsonObject -> {
          // The response is expected as {"data":{"collection_number":N}}. optInt gives 0 when the
          // key is missing, so the label shows "0" plus its suffix.
          int collectionNumber = jsonObject.optJSONObject("data")
                  .optInt("collection_number");
          article.setText(String.format("%d篇文章", collectionNumber));
        }, throwable -> article.setText(String.format("%d篇文章", 0)));

    AccountAPI.getOrderCount(token)
        .subscribe(jsonObject -> {
          // Same response shape as the collection count, read from the subscription_number key.
          int subscriptionNumber = jsonObject.optJSONObject("data")
                  .optInt("subscription_number");
          daka.setText(String.format("%d个订阅", subscriptionNumber));
        }, throwable -> daka.setText(String.format("%d个订阅", 0)));
  }

  @OnClick({R.id.avatar_container, R.id.setting, R.id.collection, R.id.subscribe, R.id.more_resource, R.id.feed_back, R.id.teacher_in})
  public void onClick(View view) {
    switch (view.getId()) {

      case R.id.avatar_container:
        Intent intent = new Intent(getActivity(), UserProfileActivity.class);
        startActivity(intent);
        break;
      case R.id.setting:
        Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
        startActivity(settingIntent);
        break;
      case R.id.collection:
        Intent collectionIntent = new Intent(getActivity(), MyOrdersActivity.class);
        // The two list entries differ only by this extra, which sets the list type and title in
        // MyOrdersActivity.
        collectionIntent.putExtra(MyOrdersActivity.TYPE, MyOrdersActivity.COLLECTION_TYPE);
        startActivity(collectionIntent);
        break;
      case R.id.subscribe:
        Intent subscribeIntent = new Intent(getActivity(), MyOrdersActivity.class);
        subscribeIntent.putExtra(MyOrdersActivity.TYPE, MyOrdersActivity.ORDER_TYPE);
        startActivity(subscribeIntent);
        break;
      case R.id.more_resource:
        Intent moreResourceIntent = new Intent(getActivity(), MoreResourceActivity.class);
        startActivity(moreResourceIntent);
        break;
      case R.id.feed_back:
        // ACTION_VIEW with an https Uri hands the page to an external handler such as a browser.
        // The app does not show it itself.
        Intent feedBack = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("https://www.wjx.top/jq/27919763.aspx");
        feedBack.setData(uri);
        startActivity(feedBack);
        break;
        //teacher_in
      case R.id.teacher_in:
        Intent teacherInIntent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("https://www.wjx.top/m/19910545.aspx");
        teacherInIntent.setData(content_url);
        startActivity(teacherInIntent);
        break;
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void login(LoginEvent event) {
    // popTo goes back to UserFragment without removing it, then its callback runs startWithPop to
    // swap in LoginFragment.
    popTo(UserFragment.class, false,
        () -> startWithPop(LoginFragment.newInstance()));
  }

  /**
   * EventBus tells the handlers apart by event type. Both of these last two just reload
   * everything.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void update(UpdateEvent event) {
    loadData();
  }
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshCount(RefreshCountEvent event) {
    loadData();
  }
}
