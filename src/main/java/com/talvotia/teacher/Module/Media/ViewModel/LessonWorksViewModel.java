/*
 * Supplies one video-contest entry and its paged comment list. The video stream fetches the
 * contest, then requests play authorization with its `aliyunVodId`, and writes the result onto the
 * same contest object before emitting it. Comment loading keeps a page cursor and one shared list.
 * A refresh resets to page 1 and replaces the list; any other call moves to the next page and
 * appends to it.
 */
package com.talvotia.teacher.Module.Media.ViewModel;

import com.talvotia.teacher.Base.BaseViewModel;
import com.talvotia.teacher.Model.API.MediaAPI;
import com.talvotia.teacher.Model.API.VideoContestAPI;
import com.talvotia.teacher.Model.Entry.Tuple.Tuple1;
import com.talvotia.teacher.Model.Entry.VideoComment;
import com.talvotia.teacher.Model.Entry.VideoContest;

import java.util.ArrayList;

import rx.Observable;

public class LessonWorksViewModel extends BaseViewModel{

    public Observable<VideoContest> videoObservable;
    public ArrayList<VideoComment> comments = new ArrayList<>();
    public Observable<Tuple1<ArrayList<VideoComment>>> commentObservable;
    /**
     * Set only on refresh, from the first page's response. Load-more calls leave it unchanged.
     */
    public int count;
    private int page = 1;
    public final int id;

    public LessonWorksViewModel(int id) {
        this.id = id;
        videoObservable = VideoContestAPI.getVideoContest(id).flatMap(x -> MediaAPI.playAuth(x.aliyunVodId).map(json -> {
            x.playAuth = json.optJSONObject("data").optString("play_auth");
            return x;
        }));
    }

    /**
     * The cursor changes before the request is built: refresh uses page 1, and otherwise two
     * load-more calls after a refresh ask for pages 2 and 3. Items land in `comments`, and the
     * stream itself emits only the response's `next` value.
     */
    public Observable<Boolean> loadCommentList(boolean isRefresh){
        if (isRefresh){
            page = 1;
        }else page++;

        // A failed load-more gives its page back, so the next one asks for it again.
        return VideoContestAPI.commentList(page, id).doOnError(e -> {
            if (!isRefresh) page--;
        }).doOnNext(x -> {
            if (isRefresh){
                count = x.count;
                if (comments != null){
                    comments.clear();
                    comments.addAll(x.items);
                }
            }else {
                if (comments != null){
                    comments.addAll(x.items);
                }
            }
        }).map(x -> x.next);
    }

}
