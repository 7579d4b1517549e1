/*
 * Shows the contest ranking as a two-column grid with a submitted-works count above it.
 * onLazyInitView sets up pull-to-refresh, the grid and the item click handler, then starts the
 * first load; every later load comes from a pull-to-refresh. getData stores the fetched list in
 * item and passes the same list to the adapter, so the click handler can look up an entry by its
 * grid position.
 */
package com.talvotia.teacher.Module.Contest;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvotia.teacher.Base.BaseNativeFragment;
import com.talvotia.teacher.Model.API.VideoContestAPI;
import com.talvotia.teacher.Model.Entry.RankingBean;
import com.talvotia.teacher.Module.Column.Adapter.ColumnAdapter;
import com.talvotia.teacher.Module.Contest.Adapter.ContestWorkAdapter;
import com.talvotia.teacher.Module.Media.LessonWorksPlayActivity;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;
import com.talvotia.teacher.WVJB.WVJBActivity;

import java.util.List;

public class ContestNativeFragment extends BaseNativeFragment {


    @BindView(R.id.worksRv)
    RecyclerView worksRv;
    @BindView(R.id.worksNum)
    TextView worksNum;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Latest list from getData, shared with the adapter; null until the first load succeeds.
     */
    private List<RankingBean> item;
    private ContestWorkAdapter adapter;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_contest;
    }

    public static ContestNativeFragment newInstance() {

        Bundle args = new Bundle();

        ContestNativeFragment fragment = new ContestNativeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Turned on before the first load so the spinner covers the initial fetch; both callbacks
        // in getData turn it off.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.select_color));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        worksRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ContestWorkAdapter(getContext());
        worksRv.setAdapter(adapter);
        worksRv.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new ColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), LessonWorksPlayActivity.class);
                // position indexes item directly, which lines up with the grid because the adapter
                // was given the same list.
                intent.putExtra("id", item.get(position).getVideoContestId());
                startActivity(intent);
            }
        });
        getData();
    }

    private void getData() {
        // The request is bound to ON_DESTROY through provider, so its callbacks stop reaching the
        // views once the fragment is destroyed.
        VideoContestAPI.getRankList().compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY)).subscribe(rankingListBean -> {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
            // The text before the count is three characters long, so the count occupies indices 3
            // up to 3 + length. For a count of 125, length is 3, and the colour and 1.4x size
            // cover indices 3 to 6.
            int length = (rankingListBean.getCount() + "").length();
            SpannableString spannableString = new SpannableString("已提交" + rankingListBean.getCount() + "作品");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#212C5A"));
            spannableString.setSpan(colorSpan, 3, length + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(1.4f), 3, length + 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            worksNum.setText(spannableString);
            item = rankingListBean.getItem();
            adapter.setItem(item);
        }, throwable -> {
            // On failure only the message is shown; item and the adapter keep their previous
            // contents.
            ToastUtils.showToast(throwable.getMessage());
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Both the button and the label open the full contest list in the in-app web page activity.
     */
    @OnClick({R.id.see_all_button, R.id.see_all})
    public void seeAllWork(View view) {
        Intent intent = new Intent(getContext(), WVJBActivity.class);
        intent.putExtra("url", "https://osscdn.school-app.example/teacherMicro/index.html#/micro/contest/list");
        startActivity(intent);
    }


}
