/*
 * Shows one homework's per-student results for a class. onCreate reads the class, homework, lesson
 * and grade ids from the launching intent, builds the view model from them and subscribes to its
 * stream. Each emission either shows the empty-class placeholder or fills the header and the
 * student list from the view model's fields. The header reports taps on the rate view through
 * onClickRate, and the share popup reports the chosen platform through onShareTo.
 */
package com.talvotia.teacher.Module.HomeWork;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvotia.teacher.Model.API.ShareAPI;
import com.talvotia.teacher.Module.HomeWork.Adapter.HomeWorkDetailAdapter;
import com.talvotia.teacher.Module.HomeWork.View.HeaderView;
import com.talvotia.teacher.Module.HomeWork.ViewModel.HomeworkDetailViewModel;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.ToastUtils;
import com.talvotia.teacher.View.SharePopupView;
import com.talvotia.teacher.WVJB.WVJBActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeWorkDetailActivity extends AppCompatActivity implements HeaderView.HomeworkRateListener, SharePopupView.LiveSharePopupViewListener {
    private int grade;
    private int homeworkId;
    private int lessonId;
    private int classId;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.homework_name)
    TextView homeworkName;
    @BindView(R.id.no_student_container)
    FrameLayout noStudentContainer;
    @BindView(R.id.share_popup_view)
    SharePopupView sharePopupView;
    private HomeWorkDetailAdapter adapter;
    private HomeworkDetailViewModel viewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // Missing extras default to 0, which onClickRate later treats as absent for the homework
        // and lesson ids.
        if (intent != null) {
            grade = intent.getIntExtra("grade", 0);
            classId = intent.getIntExtra("classId", 0);
            homeworkId = intent.getIntExtra("homeworkId", 0);
            lessonId = intent.getIntExtra("lessonId", 0);
            String name = intent.getStringExtra("homeworkName");
            homeworkName.setText(name);
        }
        viewModel = new HomeworkDetailViewModel(classId, homeworkId, lessonId, grade);
        HeaderView headerView = new HeaderView(this);
        headerView.setListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new HomeWorkDetailAdapter(this, grade);
        adapter.setHeaderView(headerView);
        recyclerView.setAdapter(adapter);
        sharePopupView.setListener(this);
        // The handler reads total and homeWorkUsers from the view model rather than from the
        // emitted value, so the view model must have updated them before it emits.
        viewModel.observable.subscribe(homeworkDoDetail -> {
                    if (viewModel.total == 0) {
                        // INVISIBLE keeps the list's layout space while the placeholder is shown
                        // over it.
                        recyclerView.setVisibility(View.INVISIBLE);
                        noStudentContainer.setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        noStudentContainer.setVisibility(View.GONE);
                        // The header gets the emitted detail together with the user list and
                        // grade; the same list then goes to the adapter.
                        headerView.config(homeworkDoDetail, viewModel.homeWorkUsers, grade);
                        adapter.setDataList(viewModel.homeWorkUsers);
                    }
                },
                throwable -> {
                    ToastUtils.showToast(throwable.getMessage());
                });
    }


    @OnClick(R.id.back)
    void onBack() {
        finish();
    }

    @Override
    public void onClickRate() {
        Intent intent = new Intent(this, WVJBActivity.class);
        intent.putExtra("url", "http://osscdn.school-app.example/correctRate/index.html");
        JSONObject data = new JSONObject();
        try {
            data.put("class_id", classId);
            // The conditional yields a null Integer for 0, so put takes the Object overload and
            // removes the key. A homework id of 0 therefore leaves homework_id out of the data
            // entirely. class_id is always sent, even when it is 0.
            data.put("homework_id", homeworkId == 0 ? null : homeworkId);
            data.put("lesson_id", lessonId == 0 ? null : lessonId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        intent.putExtra("data", data.toString());
        startActivity(intent);
    }

    @OnClick(R.id.invite_student)
    void onInviteStudent() {
        if (sharePopupView != null)
            sharePopupView.show();
    }

    @Override
    public void onShareTo(String platform) {
        ShareAPI.shareTo(platform, classId)
                .subscribe(respShareTo -> {

                }, throwable -> {

                });
    }
}
