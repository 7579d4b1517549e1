/*
 * Shows stored download records in a one-column list and lets the user mark and remove them.
 * Download events from EventBus become JSON and are written as DownLoadInfo rows in the default
 * Realm. The list and the count of marked rows are redrawn only from viewModel.items emissions,
 * never straight after a write here. The vids list links deleteAll back to onMediaInfo, so rows
 * removed mid-download are not written again. onCreate registers with EventBus; onDestroy
 * unregisters and ends the Rx subscription.
 */
package com.talvotia.teacher.Module.Lesson;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.grid.BasicGridLayoutManager;
import com.talvotia.teacher.Model.Entry.DownLoadInfo;
import com.talvotia.teacher.Module.Lesson.Adapter.DownloadAdapter;
import com.talvotia.teacher.Module.Lesson.ViewModel.DownloadViewModel;
import com.talvotia.teacher.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class DownloadManagerActivity extends AppCompatActivity {

    @BindView(R.id.recycler_view)
    UltimateRecyclerView recyclerView;

    @BindView(R.id.delete_layout)
    LinearLayout deleteLayout;

    @BindView(R.id.delete_num)
    TextView deleteNum;

    private DownloadViewModel viewModel;

    private DownloadAdapter adapter;

    private ArrayList<AliyunDownloadMediaInfo> infos = new ArrayList<>();

    /**
     * Holds the items subscription so onDestroy can end it and the callback stops touching the
     * views.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_download_manager);
        // Binding must come before initRecyclerView, which uses recyclerView and deleteNum.
        ButterKnife.bind(this);

        viewModel = new DownloadViewModel();

        initRecyclerView();
    }

    private void initRecyclerView() {

        adapter = new DownloadAdapter();

        recyclerView.setLayoutManager(new BasicGridLayoutManager(this, 1, adapter));
        recyclerView.setHasFixedSize(true);
        recyclerView.setSaveEnabled(true);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are both off, so the list shows exactly what each items
        // emission holds.
        recyclerView.mSwipeRefreshLayout.setEnabled(false);
        recyclerView.disableLoadmore();


        // Each emission replaces the adapter's rows and recounts marked ones, e.g. 2 of 5 checked
        // shows a visible "2", and 0 checked hides the badge.
        subscription.add(viewModel.items.subscribe(x -> {
            adapter.reload(x);
            int checkedCount = 0;
            for (DownLoadInfo info : x) {
                if (info.checked) {
                    checkedCount++;
                }
            }
            deleteNum.setVisibility(checkedCount==0?View.GONE:View.VISIBLE);
            // Concatenating with "" passes a String; setText with a bare int would be read as a
            // string resource id.
            deleteNum.setText("" + checkedCount);
        }));


    }
    // vids whose unfinished downloads were deleted; later progress events for them are ignored
    ArrayList<String> vids = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaInfo(AliyunDownloadMediaInfo info) {
        if(info == null){
            return;
        }
        // Without this check, a progress event arriving after deleteAll removed an unfinished row
        // would create that row again.
        if(vids.contains(info.getVid())){
            return;
        }
        // A Realm instance is opened for each event and closed right after the write commits.
        Realm realm = Realm.getDefaultInstance();
        JSONObject object = new JSONObject();
        try {
            object.put("vid",info.getVid());
            object.put("cover",info.getCoverUrl());
            object.put("size",info.getSize());
            object.put("progress",info.getProgress());
            object.put("name",info.getTitle());
            // savePath is written only once the download is Complete, and deleteAll relies on an
            // empty savePath to spot unfinished downloads.
            if(info.getStatus() == AliyunDownloadMediaInfo.Status.Complete){
                object.put("savePath",info.getSavePath());
            }
            // Realm allows writes only inside a transaction.
            realm.beginTransaction();
            realm.createOrUpdateObjectFromJson(DownLoadInfo.class, object);
            realm.commitTransaction();
            realm.close();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        subscription.unsubscribe();
        super.onDestroy();
    }

    @OnClick(R.id.delete)
    void onDelete() {
        // Each tap flips the delete bar between shown and hidden.
        deleteLayout.setVisibility(deleteLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.choose_all)
    void chooseAll() {
        Realm realm = Realm.getDefaultInstance();
        // All rows, not just visible ones, are marked in a single transaction.
        RealmResults<DownLoadInfo> items = realm.where(DownLoadInfo.class).findAll();
        realm.beginTransaction();
        for (DownLoadInfo item : items) {
            item.checked = true;
        }
        realm.commitTransaction();
        realm.close();
    }

    @OnClick(R.id.delete_all)
    void deleteAll() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<DownLoadInfo> items = realm.where(DownLoadInfo.class).findAll();
        realm.beginTransaction();
        for (DownLoadInfo item : items) {
            // Only marked rows are removed; TextUtils.isEmpty treats a null savePath as empty, so
            // such rows take the unfinished path.
            if (item.checked) {
                if (TextUtils.isEmpty(item.savePath)) {
                    // The vid is recorded before its row goes, so onMediaInfo will drop any later
                    // event for it.
                    vids.add(item.vid);
                    stopDownload(item);
                }else{
                    deleteFromLocal(item);
                }
            }
        }

        // Every deletion in the loop is committed together here.
        realm.commitTransaction();
        realm.close();

    }

    private void stopDownload(DownLoadInfo info) {
        // deleteFromRealm needs the open transaction from deleteAll, the only caller here.
        info.deleteFromRealm();

    }

    private void deleteFromLocal(DownLoadInfo info) {
        File file = new File(info.savePath);
        // A missing path or a directory is left alone, and the row is removed either way.
        if (file.isFile() && file.exists()) {
            file.delete();
        }
        info.deleteFromRealm();
    }

    @OnClick(R.id.back)
    void onBack() {
        finish();
    }
}
