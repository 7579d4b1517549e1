/*
 * Loads a lesson together with a play auth for each of its media, and pages through the lesson's
 * video comments. The lesson observable runs only when subscribed, and then also stores the lesson
 * in the lesson field; loadCommentList keeps the page counter and fills the shared comments list.
 */
package com.talvotia.teacher.Module.Lesson.ViewModel;

import com.talvotia.teacher.Base.BaseViewModel;
import com.talvotia.teacher.Model.API.LessonAPI;
import com.talvotia.teacher.Model.Entry.Lesson;
import com.talvotia.teacher.Model.Entry.VideoComment;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MediaViewModel extends BaseViewModel {

    public Observable<Lesson> observable;
    public Lesson lesson;
    public ArrayList<VideoComment> comments;
    public final int id;

    private int page = 1;

    public MediaViewModel(String id, String type) {

        comments = new ArrayList<>();

        // Integer.parseInt throws on a non-numeric id; the string form still goes to getLesson.
        this.id = Integer.parseInt(id);

        observable = LessonAPI.getLesson(id, type).flatMap(lesson -> {

            this.lesson = lesson;

            // An empty media list emits the lesson at once, since Observable.from on it would
            // complete with nothing. Otherwise each auth is stored on its media, and skip(size -
            // 1) passes only the last emission: with 3 media and one auth each, two are dropped
            // and the lesson arrives once, after the last auth.
            return lesson.mediaList.size() == 0 ? Observable.just(lesson) :
                    Observable.from(lesson.mediaList)
                            .flatMap(media -> LessonAPI.playAuth(media.aliyunVideoId).map(auth -> {
                                media.playAuth = auth;
                                return lesson;
                            }))
                            .skip(lesson.mediaList.size() - 1);
        });
    }

    public Observable<String> getMediaAuth(String aliyunVideoId) {

        return LessonAPI.playAuth(aliyunVideoId).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Boolean> loadCommentList(boolean refresh) {

        // Refresh restarts at page 1 and replaces the list; otherwise the next page is fetched and
        // appended. The result emitted is the response's next flag.
        if (refresh) page = 1;
        else page++;

        // A failed load-more gives its page back, so the next one asks for it again.
        return LessonAPI.commentList(page, id).doOnError(e -> {
            if (!refresh) page--;
        }).doOnNext(result -> {

            if (refresh) {
                if (comments != null) {
                    comments.clear();
                    comments.addAll(result.items);
                }
            } else {
                if (comments != null) {
                    comments.addAll(result.items);
                }
            }
        }).map(result -> result.next);
    }
}
