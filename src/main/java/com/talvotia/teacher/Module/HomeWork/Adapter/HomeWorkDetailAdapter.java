/*
 * Shows a homework's students grouped by level in a RecyclerView. Position 0 is a caller-supplied
 * header view, and every later position binds one HomeWorkUser group from dataList, offset by one.
 * Each group row shows its head count and level name on a band coloured from the level name. It
 * lays the group's users out in rows of five avatar cells inside userContainer, which a tap on
 * parentContainer shows or hides. grade, fixed at construction, decides whether per-student scores
 * appear.
 */
package com.talvotia.teacher.Module.HomeWork.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvotia.teacher.Model.Entry.HomeWorkUser;
import com.talvotia.teacher.Model.Entry.User;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.DensityUtils;
import com.talvotia.teacher.Util.Formatter;
import com.talvotia.teacher.View.AvatarView;

import java.util.ArrayList;
import java.util.List;

public class HomeWorkDetailAdapter extends RecyclerView.Adapter {
    private static final int HEADERTYPE = 2;
    private static  final int ITEMTYPE = 1;
    private Context context;
    private List<HomeWorkUser> dataList = new ArrayList<>();
    private View headerView;
    private int grade;

    public HomeWorkDetailAdapter(Context context, int grade) {
        this.context = context;
        this.grade = grade;
    }
    /**
     * 添加HeaderView
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then redraws every row; the header
     * stays at position 0.
     */
    public void setDataList(List<HomeWorkUser> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case HEADERTYPE:
                // The same headerView instance backs this holder and is not inflated here, so
                // setHeaderView must have been called before the first layout.
                holder = new HeaderViewHolder(headerView);
                break;
            case ITEMTYPE:
                holder = new ParentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homework_parent, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEADERTYPE:
                break;
            case ITEMTYPE:
                ParentViewHolder viewHolder = (ParentViewHolder) holder;
                // Minus one because position 0 is the header, so list index 0 sits at adapter
                // position 1.
                viewHolder.bindView(dataList.get(position - 1));
                break;

        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header, which is counted even when dataList is empty: an empty
        // list gives a count of 1.
        return dataList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADERTYPE;
        }
        return ITEMTYPE;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class ParentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_container)
        LinearLayout userContainer;
        @BindView(R.id.parent_container)
        LinearLayout parentContainer;
        @BindView(R.id.item_view)
        View itemView;
        @BindView(R.id.user_num)
        TextView userNum;
        @BindView(R.id.level_name)
        TextView levelName;
        private boolean expanded = false;

        public ParentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the row from one level group. Every call rebuilds the avatar grid from fresh
         * inflations, so cells carry no state over from an item the holder showed before.
         */
        public void bindView(final HomeWorkUser homeWorkUser) {
            final int size = homeWorkUser.users.size();
            userNum.setText(size + "人");
            levelName.setText(homeWorkUser.levelName);
            itemView.setBackgroundColor(Formatter.formatScoreColor(homeWorkUser.levelName));
            // 重新绑定时清除上一次添加的学生行
            userContainer.removeAllViews();
            // Walks the users in steps of five: each index that is a multiple of 5 opens a new
            // horizontal row with an 8dp top margin and fills it with users i to i+4, stopping at
            // size. For 12 users that gives rows of 5, 5 and 2.
            for (int i = 0; i < size; i++) {
                if (i % 5 == 0) {
                    LinearLayout layout = new LinearLayout(context);
                    layout.setOrientation(LinearLayout.HORIZONTAL);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0, DensityUtils.dp2px(context, 8), 0, 0);
                    layout.setLayoutParams(layoutParams);
                    userContainer.addView(layout);
                    for (int j = i; j < i + 5; j++) {
                        if (j < size) {
                            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_homework_user, null);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // The first cell in a row gets a 20dp left margin and the others 24dp.
                            if (j == i) {
                                params.setMargins(DensityUtils.dp2px(context, 20), 0, 0, 0);
                            } else {
                                params.setMargins(DensityUtils.dp2px(context, 24), 0, 0, 0);
                            }
                            view.setLayoutParams(params);
                            layout.addView(view);
                            User user = homeWorkUser.users.get(j);
                            AvatarView avatarView = view.findViewById(R.id.student_avatar);
                            avatarView.config(user.avatar);
                            TextView nameView = view.findViewById(R.id.student_name);
                            nameView.setText(user.name);

                            // The score block is shown only when grade is above 2 and the score is
                            // not -1; otherwise the freshly inflated cell keeps the layout's own
                            // visibility for score_container. The score dot takes the same level
                            // colour as the row band.
                            if (grade > 2 && user.score !=-1) {
                                RelativeLayout scoreContainer = view.findViewById(R.id.score_container);
                                scoreContainer.setVisibility(View.VISIBLE);
                                View scoreColor = view.findViewById(R.id.score_color);
                                scoreColor.setBackgroundColor(Formatter.formatScoreColor(homeWorkUser.levelName));
                                TextView studentScore = view.findViewById(R.id.student_score);
                                studentScore.setText(user.score+"");
                            }
                        }
                    }
                }
            }
            // A new listener is installed on each bind. expanded, held on the holder, records
            // whether the last tap showed userContainer, and each tap flips both the visibility
            // and the flag. Each bind starts closed, whatever group the holder showed before.
            expanded = false;
            userContainer.setVisibility(View.GONE);
            parentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!expanded) {
                        userContainer.setVisibility(View.VISIBLE);

                    } else {
                        userContainer.setVisibility(View.GONE);
                    }
                    expanded = !expanded;
                }
            });
        }
    }
}
