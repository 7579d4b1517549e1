/*
 * Builds the home screen: a single-column list of recommended articles with a header showing
 * banners, lessons and games. All of it is filled by four MainAPI requests. Every reply, success
 * or failure, calls checkRefresh, which stops the pull-to-refresh spinner once the shared counter
 * reaches four. The header's grade popup, the shadow overlay and back presses are handled
 * together, so closing the popup also hides the shadow.
 */
package com.talvotia.teacher.Module.Main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;
import com.talvotia.teacher.Base.BaseNativeFragment;
import com.talvotia.teacher.Model.API.MainAPI;
import com.talvotia.teacher.Module.Column.ColumnArticleActivity;
import com.talvotia.teacher.Module.Column.ColumnDetailActivity;
import com.talvotia.teacher.Module.Main.Adapter.RecommendArticleAdapter;
import com.talvotia.teacher.Module.Main.View.MainHeaderView;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;

/**
 * Description: 首页页面
 */

public class MainFragment extends BaseNativeFragment implements MainHeaderView.MainHeaderListener, RecommendArticleAdapter.RecommendArticleListener {

    @BindView(R.id.recycler_recommend)
    UltimateRecyclerView recyclerRecommend;
    @BindView(R.id.shadow)
    View shadow;
    private MainHeaderView headerView;
    private RecommendArticleAdapter articleAdapter;

    /**
     * Counts finished home requests; checkRefresh compares it with 4, and the refresh listener
     * resets it.
     */
    private int requestCount = 0;

    public static MainFragment newInstance() {
        Bundle bundle = new Bundle();
        MainFragment mainFragment = new MainFragment();
        mainFragment.setArguments(bundle);
        return mainFragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is created and given its listener before it is set as the recycler's header.
        headerView = new MainHeaderView(_mActivity);
        headerView.init();
        headerView.setListener(this);
        articleAdapter = new RecommendArticleAdapter();
        articleAdapter.setListener(this);
        // BasicGridLayoutManager with one span, tied to the adapter, lays the articles out as a
        // single column.
        LinearLayoutManager recommendLayoutManager = new BasicGridLayoutManager(_mActivity, 1, articleAdapter);
        recyclerRecommend.setNormalHeader(headerView);
        recyclerRecommend.setLayoutManager(recommendLayoutManager);
        recyclerRecommend.setHasFixedSize(true);
        recyclerRecommend.setSaveEnabled(true);
        recyclerRecommend.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                // Example: the first load leaves the counter at 4. Without this reset, a refresh
                // would push it to 8 and never stop the spinner; with it, the four new replies
                // bring it back to 4.
                requestCount = 0;
            }
        });
        recyclerRecommend.setAdapter(articleAdapter);
        refreshData();
    }


    /**
     * Each of the four subscriptions calls checkRefresh exactly once, on success or error, and the
     * count of 4 depends on this. Adding or removing a request means changing that number.
     */
    private void refreshData() {
        MainAPI.bannerList().subscribe(x -> {
            headerView.updateBanner(x);
            checkRefresh();
        }, e -> {
            checkRefresh();
        });
        MainAPI.lessonAll(7).subscribe(x -> {
            headerView.updateLessons(x);
             checkRefresh();
        }, e -> {
             checkRefresh();
        });
        MainAPI.recommendArticle().subscribe(x -> {
            // A null or empty list keeps the articles already shown.
            if (x != null && x.size() > 0) {
                articleAdapter.reload(x);
            }
            checkRefresh();
        }, e -> {
            checkRefresh();
        });

        MainAPI.gameGet().subscribe(x -> {
            if (x != null && x.size() > 0) {
                headerView.refreshGames(x);
            }
            checkRefresh();
        }, e -> {
            checkRefresh();
        });
    }

    // 四次刷新后取消刷新
    private void checkRefresh() {
        requestCount += 1;
        // Uses equality, so replies beyond the fourth change nothing until the counter is reset.
        if (requestCount == 4) {
            recyclerRecommend.setRefreshing(false);
        }
    }

    @Override
    public void showShadow() {
        // The generated binding nulls shadow on unbind, hence the null check.
        if (null != shadow) {
            shadow.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.shadow)
    void dismissPopupWindow() {
        // Runs when the shadow overlay is tapped, through the generated binding, and closes the
        // header popup too.
        shadow.setVisibility(View.GONE);
        headerView.dismissPop();
    }

    @Override
    public void onChooseGrade(int grade) {
        shadow.setVisibility(View.GONE);
        // An error shows its message, so the lessons left in place aren't taken for the chosen
        // grade's; this request does not touch requestCount.
        MainAPI.lessonAll(grade).subscribe(x -> {
            headerView.updateLessons(x);
        }, e -> {
            ToastUtils.showToast(e.getMessage());
        });
    }

    @Override
    public void bannerArticle(int articleId) {
        Intent intent = new Intent(_mActivity, ColumnArticleActivity.class);
        // ColumnArticleActivity receives the id under article_id, the same key onTapArticle uses.
        intent.putExtra("article_id", articleId);
        startActivity(intent);
    }

    @Override
    public void bannerColumn(int teacherId, int id) {
        Intent intent = new Intent(_mActivity, ColumnDetailActivity.class);
        intent.putExtra("teacherId", teacherId);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onTapArticle(int articleId) {
        Intent intent = new Intent(_mActivity, ColumnArticleActivity.class);
        intent.putExtra("article_id", articleId);
        startActivity(intent);
    }

    @Override
    public boolean onBackPressedSupport() {
        // While the header popup shows, back closes it and the shadow and is consumed; otherwise
        // the base class decides.
        if (headerView.popupWindow.isShowing()) {
            headerView.popupWindow.dismiss();
            shadow.setVisibility(View.GONE);
            return true;
        } else {
            return super.onBackPressedSupport();
        }
    }
}
