/*
 * A header view for the main screen that shows a banner carousel, a horizontal lesson list, a row
 * of game images and a grade picker. The constructor inflates the layout and binds its views; init
 * must then run once before the update methods, since it creates the grade popup, sets up the
 * banner and builds the lesson adapter. Banner taps, grade choices and the shadow shown before the
 * popup opens go to a MainHeaderListener set by the owner. Taps that switch screens are posted on
 * the default EventBus instead.
 */
package com.talvotia.teacher.Module.Main.View;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;
import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Model.Entry.BannerInfo;
import com.talvotia.teacher.Model.Entry.ChangeFragmentEvent;
import com.talvotia.teacher.Model.Entry.Game;
import com.talvotia.teacher.Model.Entry.Lesson;
import com.talvotia.teacher.Module.Main.Adapter.LessonAdapter;
import com.talvotia.teacher.Module.Main.GamePlayFragment;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;
import com.talvotia.teacher.View.RoundCornerForm;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MainHeaderView extends FrameLayout implements ChooseGradePopupWindow.ChooseGradePopupListener {
  @BindView(R.id.banner)
  Banner banner;
  @BindView(R.id.tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.recycler_lesson)
  UltimateRecyclerView recyclerLesson;
  private LessonAdapter adapter;

  /**
   * Created in init; dismissPop checks for null, so it can be called before init.
   */
  public ChooseGradePopupWindow popupWindow;

  @BindView(R.id.grade_name)
  TextView gradeName;
  private MainHeaderListener listener;
  @BindView(R.id.game_container)
  LinearLayout gameContainer;

  /**
   * The last non-empty list given to updateBanner; banner clicks read it by position, and it stays
   * null until the first update.
   */
  private ArrayList<BannerInfo> bannerInfos;

  public MainHeaderView(@NonNull Context context) {
    this(context, null);
  }

  public MainHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MainHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.view_main_header, this);
    // Binding right after inflating fills the bound fields and hooks the ll_grade click to
    // chooseGrade.
    ButterKnife.bind(this);
  }

  public void init() {
    popupWindow = new ChooseGradePopupWindow(getContext());
    popupWindow.setListener(this);

    // The banner starts with an empty image list and is filled later by updateBanner;
    // PicasoImageLoader expects each image to be a BannerInfo.
    banner.setBannerStyle(1)
        .setIndicatorGravity(6)
        .isAutoPlay(true)
        .setImageLoader(new PicasoImageLoader())
        .setOnBannerListener(new OnBannerListener() {
          @Override
          public void OnBannerClick(int position) {
            if (null != bannerInfos && bannerInfos.size() >= position) {
              BannerInfo info = bannerInfos.get(position);
              // The type chooses the action: article and special_column go to the listener with
              // the item's ids, the literal string "null" posts a ChangeFragmentEvent with index
              // 2, and any other type does nothing.
              switch (info.getType()) {
                case "article":
                  if (null != listener) {
                    listener.bannerArticle(info.getId());
                  }
                  break;
                case "special_column":
                  if (null != listener) {
                    listener.bannerColumn(info.getTeacherId(), info.getId());
                  }

                  break;
                case "null":
                  ChangeFragmentEvent event = new ChangeFragmentEvent();
                  event.setIndex(2);
                  EventBus.getDefault().post(event);
                  break;
                default:
              }
            }
          }
        })
        .setImages(new ArrayList<BannerInfo>())
        .start();

    adapter = new LessonAdapter();
    // A one-row grid laid out horizontally, so the lessons scroll sideways.
    BasicGridLayoutManager layoutManager = new BasicGridLayoutManager(getContext(), 1, BasicGridLayoutManager.HORIZONTAL, false, adapter);
    recyclerLesson.setLayoutManager(layoutManager);
    recyclerLesson.setHasFixedSize(true);
    recyclerLesson.setSaveEnabled(true);
    recyclerLesson.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int leftOffset = DensityUtils.dp2px(parent.getContext(), 12);
        int rightOffset = DensityUtils.dp2px(parent.getContext(), 10);
        // Only the first item gets a 12 dp left inset while every item gets 10 dp on the right, so
        // the row has a leading margin and one gap between items.
        if (pos == 0) {
          outRect.left = leftOffset;
        }
        outRect.right = rightOffset;
      }
    });
    recyclerLesson.setAdapter(adapter);

  }

  // 更新banner数据
  public void updateBanner(ArrayList<BannerInfo> bannerInfos) {
    // Null or empty lists are ignored, so the banner and bannerInfos keep their previous contents.
    if (null != bannerInfos && bannerInfos.size() > 0) {
      this.bannerInfos = bannerInfos;
      banner.update(bannerInfos);
    }
  }

  public void updateLessons(ArrayList<Lesson> lesson) {
    // Null or empty input is ignored here too, so an empty result leaves the old lessons on
    // screen.
    if (null != lesson && lesson.size() > 0) {
      adapter.reload(lesson);
    }
  }


  @OnClick({R.id.ll_grade})
  void chooseGrade(View view) {
    // The popup opens only when a listener is set, right after it is told to show its shadow; the
    // x offset of minus the view's width minus 100 px places the popup to the left of the grade
    // button.
    if (null != listener) {
      listener.showShadow();
      popupWindow.showAsDropDown(view, -view.getWidth() - 100, 0);
    }
  }

  @Override
  public void grade(int grade, String content) {
    gradeName.setText(content);
    popupWindow.dismiss();
    if (null != listener) {
      listener.onChooseGrade(grade);
    }
  }

  public void dismissPop() {
    if (null != popupWindow) {
      popupWindow.dismiss();
    }
  }

  public void setListener(MainHeaderListener listener) {
    this.listener = listener;
  }

  public void refreshGames(ArrayList<Game> games) {
    // Old images are removed first, so each call replaces the row instead of appending to it.
    gameContainer.removeAllViews();

    for (int i = 0; i < games.size(); i++) {
      final Game game = games.get(i);
      ImageView imageView = new ImageView(getContext());
      // Each image is 109 by 145 dp; from the second one on, a 12 dp start margin separates it
      // from the previous image.
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 109), DensityUtils.dp2px(getContext(), 145));
      if (i > 0) {
        layoutParams.setMarginStart(DensityUtils.dp2px(getContext(), 12));
      }
      imageView.setLayoutParams(layoutParams);
      imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      gameContainer.addView(imageView);

      Picasso.with(getContext()).load(game.image).placeholder(R.mipmap.icon_main_defalt_game)
          .error(R.mipmap.icon_main_defalt_game).transform(new RoundCornerForm()).into(imageView);

      imageView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View view) {
          Bundle bundle = new Bundle();
          bundle.putInt("id", game.id);
          bundle.putString("url", game.url);
          // Posts a new GamePlayFragment carrying the game's id and url, for a subscriber to show.
          EventBus.getDefault().post(GamePlayFragment.newInstance(bundle));
        }
      });
    }
  }

  public interface MainHeaderListener {
    void showShadow();

    void onChooseGrade(int grade);

    void bannerArticle(int id);

    void bannerColumn(int teacherId, int id);
  }
}
