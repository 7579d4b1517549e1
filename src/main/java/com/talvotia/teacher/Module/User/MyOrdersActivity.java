/*
 * Shows either the user's subscriptions or their collections in one list, chosen by the int extra
 * under TYPE. ORDER_TYPE (0) uses MyOrdersAdapter and loads from getSpecialColumnAll.
 * COLLECTION_TYPE (1) uses MyCollecitonsAdapter and loads from getAllCollection. initView reads
 * the type, sets the title and builds the list with its adapter, then starts the first load.
 * Pull-to-refresh repeats that load. A tapped item opens column details or an article.
 */
package com.talvotia.teacher.Module.User;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.talvotia.teacher.Model.API.ColumnAPI;
import com.talvotia.teacher.Model.Entry.ColumnBean;
import com.talvotia.teacher.Module.Column.ColumnArticleActivity;
import com.talvotia.teacher.Module.Column.ColumnDetailActivity;
import com.talvotia.teacher.Module.User.adapter.MyCollecitonsAdapter;
import com.talvotia.teacher.Module.User.adapter.MyOrdersAdapter;
import com.talvotia.teacher.R;

public class MyOrdersActivity extends AbstractActivity {

  @BindView(R.id.back)
  ImageView      back;
  @BindView(R.id.title)
  TextView       title;
  @BindView(R.id.list)
  UltimateRecyclerView list;

  public static final int     ORDER_TYPE      = 0;
  public static final int     COLLECTION_TYPE = 1;
  /**
   * The key for the intent extra. UserFragment fills it with ORDER_TYPE or COLLECTION_TYPE.
   */
  public static String        TYPE            = "type";
  /**
   * Only one of the two adapters is ever created, depending on the type. The other stays null.
   */
  private       MyOrdersAdapter adapter;
  private MyCollecitonsAdapter collectionAdapter;

  @Override
  protected void initData() {

  }

  @Override
  protected void initView() {
    // A missing extra reads as -1, and any negative value asks the activity to finish.
    int type = this.getIntent().getIntExtra(TYPE, -1);
    if (type < 0) {
      finish();
    }
    // Any type other than 0 gets the collection title.
    title.setText(type == ORDER_TYPE ? "订阅" : "收藏");
    initRecycleView(type);
    back.setOnClickListener(view -> finish());
    initData(type);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_my_orders;
  }

  /**
   * This overload does the loading. Each success replaces the adapter's whole list through reload.
   */
  private void initData(int type) {
    if (type == ORDER_TYPE) {
      ColumnAPI.getSpecialColumnAll()
          .subscribe(list -> {
            adapter.reload(list);
          }, throwable -> displayEmptyView());
    } else if (type == COLLECTION_TYPE) {
      ColumnAPI.getAllCollection()
          .subscribe(list -> collectionAdapter.reload(list), throwable -> displayEmptyView());
    }
  }

  private void displayEmptyView() {

  }

  /**
   * A type of 0 gets the order adapter, and every other value gets the collection adapter. Both
   * share the same list setup, with load-more turned off.
   */
  private void initRecycleView(int type) {

    if (type == ORDER_TYPE) {
      adapter = new MyOrdersAdapter();
      list.setHasFixedSize(true);
      list.setSaveEnabled(true);
      list.setLayoutManager(new LinearLayoutManager(this));
      list.disableLoadmore();
      list.setAdapter(adapter);
    } else {
      collectionAdapter = new MyCollecitonsAdapter();
      list.setHasFixedSize(true);
      list.setSaveEnabled(true);
      list.setLayoutManager(new LinearLayoutManager(this));
      list.disableLoadmore();
      list.setAdapter(collectionAdapter);
    }

    // The lambda keeps the type, so a refresh reloads the same kind of list.
    list.setDefaultOnRefreshListener(() -> initData(type));
    if (type == ORDER_TYPE) {
      adapter.setOnItemClickListener((view, position) -> {
        // The position indexes the adapter's current objects, the columns that
        // getSpecialColumnAll supplies.
        ColumnBean bean = adapter.getObjects()
            .get(position);
        ColumnDetailActivity.goColumnDetail(this, bean.getId());
      });
    } else if (type == COLLECTION_TYPE) {
      collectionAdapter.setOnItemClickListener((view, position) -> {
        // The collection entity's id is passed as the "article_id" extra to ColumnArticleActivity.
        Intent intent = new Intent(this, ColumnArticleActivity.class);
        intent.putExtra("article_id",
            collectionAdapter.getObjects()
                .get(position)
                .getId());
        startActivity(intent);
      });
    }
  }
}
