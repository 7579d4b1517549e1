/*
 * Lists all columns in a pull-to-refresh list and opens a column's detail screen when a row is
 * tapped. Setup waits for the first lazy init, which creates the adapter, configures the list and
 * starts the first fetch. Pulling to refresh runs the same fetch again, and each result replaces
 * the adapter's contents.
 */
package com.talvotia.teacher.Module.Column;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.Base.BaseNativeFragment;
import com.talvotia.teacher.Model.API.ColumnAPI;
import com.talvotia.teacher.Model.Entry.ColumnBean;
import com.talvotia.teacher.Module.Column.Adapter.ColumnAdapter;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;

public class ColumnNativeFragment extends BaseNativeFragment {
    @BindView(R.id.rv_column)
    UltimateRecyclerView rvColumn;
    private ColumnAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_column;
    }

    /**
     * The arguments bundle is empty; the fragment needs no input.
     */
    public static ColumnNativeFragment newInstance() {

        Bundle args = new Bundle();

        ColumnNativeFragment fragment = new ColumnNativeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        adapter = new ColumnAdapter();
        initRecycleView();
        getData();

    }

    private void initRecycleView() {
        rvColumn.setHasFixedSize(true);
        rvColumn.setSaveEnabled(true);
        rvColumn.setLayoutManager(new LinearLayoutManager(getContext()));

        // Load-more is switched off, so the whole list comes from one request.
        rvColumn.disableLoadmore();
        rvColumn.setAdapter(adapter);
        rvColumn.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });


        adapter.setOnItemClickListener(new ColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current list; the column's id becomes the
                // detail screen's "id" extra.
                ColumnBean bean = adapter.getObjects().get(position);
                ColumnDetailActivity
                        .goColumnDetail(getContext(), bean.getId());

            }
        });

    }

    private void getData() {
        // The spinner is updated only while the list view is bound.
        if (rvColumn!=null){
            rvColumn.setRefreshing(true);
        }
        // The request is dropped at the fragment's destroy event. On either outcome the spinner
        // stops, and on failure the error message is shown as a toast.
        ColumnAPI.getAllColumn()
                .compose(provider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .subscribe(columns -> {
                    adapter.reload(columns);

                    if (rvColumn!=null){
                        rvColumn.setRefreshing(false);
                    }
                }, throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                    if (rvColumn!=null){
                        rvColumn.setRefreshing(false);
                    }
                });
    }
}
