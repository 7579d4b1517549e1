/*
 * Exposes every stored DownLoadInfo as an observable: findAllAsync queries in the background, and
 * the filter drops emissions made before results finish loading, so subscribers only see loaded
 * lists.
 */
package com.talvotia.teacher.Module.Lesson.ViewModel;

import com.talvotia.teacher.Base.BaseViewModel;
import com.talvotia.teacher.Model.Entry.DownLoadInfo;

import io.realm.RealmResults;

import rx.Observable;

public class DownloadViewModel extends BaseViewModel {

    public Observable<RealmResults<DownLoadInfo>> items;

    public DownloadViewModel() {
        items = realm().where(DownLoadInfo.class).findAllAsync()
                .asObservable()
                .filter(RealmResults::isLoaded);
    }
}
