/*
 * Shows lessons as grid items, each with a name and a rounded image, on top of
 * BaseGridLayoutAdapter. The adapter supplies the item layout id and creates holders. bindNormal
 * passes each Lesson to its ViewHolder's config, which stores the lesson and fills the views. A
 * tap on the image posts a new LessonDetailFragment for the stored lesson on the default EventBus.
 */
package com.talvotia.teacher.Module.Main.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Base.BaseGridLayoutAdapter;
import com.talvotia.teacher.Model.Entry.Lesson;
import com.talvotia.teacher.Module.Lesson.LessonDetailFragment;
import com.talvotia.teacher.R;
import com.talvotia.teacher.View.RoundCornerForm;

import org.greenrobot.eventbus.EventBus;

public class LessonAdapter extends BaseGridLayoutAdapter<Lesson, UltimateRecyclerviewViewHolder> {


    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_main_lesson;
    }

    @Override
    protected UltimateRecyclerviewViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindNormal(UltimateRecyclerviewViewHolder holder, Lesson lesson, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.config(lesson);
    }

    @Override
    protected void withBindHolder(UltimateRecyclerviewViewHolder holder, Lesson data, int position) {

    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    class ViewHolder extends UltimateRecyclerviewViewHolder {

        Lesson   lesson;
        @BindView(R.id.lesson_name)
        TextView lessonName;
        @BindView(R.id.lesson_image)
        ImageView lessonImage;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills lessonName and lessonImage and hooks the image click before
            // config can run.
            ButterKnife.bind(this, itemView);

        }

        public void config(Lesson lesson) {

            // A null lesson leaves both the views and the stored lesson as an earlier binding set
            // them.
            if(lesson != null){
                this.lesson = lesson;

                lessonName.setText(lesson.name);

                // The same default icon is shown while the image loads and if loading fails.
                Picasso.with(getContext()).load(lesson.image).placeholder(R.mipmap.icon_main_default_lesson).error(R.mipmap.icon_main_default_lesson).transform(new RoundCornerForm()).into(lessonImage);
            }

        }


        @OnClick(R.id.lesson_image)
        void onTapLesson(){
            // A tap before any non-null lesson has been bound does nothing.
            if(lesson != null){
                // The numeric id is turned into a string by concatenating it with an empty string.
                EventBus.getDefault().post(LessonDetailFragment.newInstance(lesson.id + "","student"));
            }
        }
    }
}
