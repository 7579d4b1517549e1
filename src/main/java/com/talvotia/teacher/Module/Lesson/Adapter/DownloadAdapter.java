/*
 * Shows each download entry as a grid row with its cover, name, progress and size, and lets the
 * user tick entries. The base adapter asks for the row layout, creates holders through
 * newViewHolder and passes each entry to bindNormal, which hands it to ViewHolder.config. Each
 * holder keeps its entry and a local copy of its checked flag. A radio tap writes the toggled flag
 * back to the stored DownLoadInfo in the default Realm, looked up by vid.
 */
package com.talvotia.teacher.Module.Lesson.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.squareup.picasso.Picasso;
import com.talvotia.teacher.Base.BaseGridLayoutAdapter;
import com.talvotia.teacher.Model.Entry.DownLoadInfo;
import com.talvotia.teacher.R;
import com.talvotia.teacher.Util.Formatter;

import io.realm.Realm;

public class DownloadAdapter extends BaseGridLayoutAdapter<DownLoadInfo, UltimateRecyclerviewViewHolder> {
    @Override
    protected int getNormalLayoutResId() {
        return R.layout.item_download;
    }

    /**
     * Assumes every normal holder comes from newViewHolder, so the cast to ViewHolder holds.
     */
    @Override
    protected void bindNormal(UltimateRecyclerviewViewHolder holder, DownLoadInfo data, int position) {
        ((ViewHolder) holder).config(data);
    }

    /**
     * No extra per-row binding is needed; config does all of it.
     */
    @Override
    protected void withBindHolder(UltimateRecyclerviewViewHolder holder, DownLoadInfo data, int position) {

    }

    @Override
    protected UltimateRecyclerviewViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Views are bound in the constructor, so config and onCheckMedia can use them right away.
     */
    class ViewHolder extends UltimateRecyclerviewViewHolder {
        @BindView(R.id.download_progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.media_cover)
        ImageView mediaCover;
        @BindView(R.id.media_name)
        TextView mediaName;
        @BindView(R.id.download_percent)
        TextView downloadPercent;
        @BindView(R.id.media_size)
        TextView mediaSize;
        @BindView(R.id.radio_button)
        RadioButton radioButton;

        /**
         * Entry last passed to config. onCheckMedia reads its vid to find the stored record.
         */
        DownLoadInfo info;
        /**
         * Local copy of the entry's checked flag. It is reset by config and flipped on each tap,
         * and it decides the value written on the next tap.
         */
        boolean checked = false;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null entry leaves every view and field as it was.
         */
        public void config(DownLoadInfo downLoadInfo) {
            if(downLoadInfo != null) {
                info = downLoadInfo;
                Picasso.with(getContext()).load(downLoadInfo.cover).into(mediaCover);
                mediaName.setText(downLoadInfo.name);
                radioButton.setChecked(downLoadInfo.checked);
                checked = downLoadInfo.checked;
                // A recycled holder may have hidden the size for a finished download; only a
                // finished one hides it again below.
                mediaSize.setVisibility(View.VISIBLE);
                // Progress 0 means queued: an empty bar, status text instead of a percentage, and
                // the entry's own size.
                if(downLoadInfo.progress == 0){
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(0);
                    downloadPercent.setText("等待中...");
                    mediaSize.setText(Formatter.formatMediaSize(downLoadInfo.size));
                }else if(downLoadInfo.progress > 0 && downLoadInfo.progress < 100){
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(downLoadInfo.progress);
                    downloadPercent.setText(downLoadInfo.progress + "%");
                    mediaSize.setText(Formatter.formatMediaSize(downLoadInfo.size));
                } else {
                    progressBar.setVisibility(View.INVISIBLE);
                    mediaSize.setVisibility(View.GONE);
                    downloadPercent.setText(Formatter.formatMediaSize(downLoadInfo.size));
                }
            }
        }

        @OnClick(R.id.radio_button)
        void onCheckMedia() {
            // The default instance is opened per tap and closed again after the commit.
            Realm realm = Realm.getDefaultInstance();
            // findFirst returns null once the record is gone, e.g. deleted while its row still
            // shows; there is then nothing to mark.
            DownLoadInfo download = realm.where(DownLoadInfo.class).equalTo("vid", info.vid).findFirst();
            realm.beginTransaction();
            // The new value comes from the local flag, not the stored one. A tap on an unchecked
            // row writes true, the next writes false.
            if (download != null) download.checked = !checked;
            realm.commitTransaction();
            realm.close();
            // Flipped even when no record was found, so the local state still follows the button.
            checked = !checked;
        }
    }
}
