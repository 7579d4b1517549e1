package com.talvotia.teacher.Module.HomeWork.ViewModel;

import com.talvotia.teacher.Base.BaseViewModel;
import com.talvotia.teacher.Model.API.HomeWorkAPI;
import com.talvotia.teacher.Model.Entry.HomeWorkUser;
import com.talvotia.teacher.Model.Entry.HomeworkDoDetail;
import com.talvotia.teacher.Model.Entry.User;
import com.talvotia.teacher.Util.Formatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;

/**
 * Groups the students of one homework by score level so each level can be listed with its students
 * and a running count.
 */
public class HomeworkDetailViewModel extends BaseViewModel {
    public ArrayList<HomeWorkUser> homeWorkUsers = new ArrayList<>();
    public int total;

    public Observable<HomeworkDoDetail> observable;

    public HomeworkDetailViewModel(int classId, int homeworkId, int lessonId, int grade) {

        // The grouping runs in doOnNext, so it repeats on every subscription; a second subscribe
        // appends the levels again and adds to total again.
        observable = HomeWorkAPI
                .doHomeworkDetail(classId, homeworkId, lessonId)
                .doOnNext(x -> {
                    LinkedHashMap<String, ArrayList<User>> usersByLevel = x.users;
                    if (usersByLevel != null) {
                        for (Map.Entry<String, ArrayList<User>> entry : usersByLevel.entrySet()) {
                            HomeWorkUser homeWorkUser = new HomeWorkUser();
                            ArrayList<User> users = entry.getValue();
                            // Total counts every student, including those in levels that are
                            // skipped below because they are empty.
                            total += users.size();
                            // Empty levels get no entry, so the list holds only levels with at
                            // least one student.
                            if (users.size() > 0) {
                                homeWorkUser.users = users;
                                homeWorkUser.levelName = Formatter.formatScoreLevel(entry.getKey(), grade);
                                homeWorkUsers.add(homeWorkUser);
                            }
                        }
                        ArrayList<User> fullScoreUsers = new ArrayList<>();
                        ArrayList<User> excellentUsers = null;
                        // Grades above 2 keep the levels as the server sent them; the merge below
                        // applies only to grades up to 2.
                        if(grade>2){
                            return;
                        }
                        // For lower grades the full-score students are merged into the "excellent" level
                        for (int i = 0; i < homeWorkUsers.size(); i++) {
                            HomeWorkUser homeWorkUser = homeWorkUsers.get(i);
                            if (homeWorkUser.levelName.equals("100分")) {
                                fullScoreUsers = homeWorkUser.users;
                            }
                            if (homeWorkUser.levelName.equals("优秀")) {
                                excellentUsers = homeWorkUser.users;
                            }


                        }
                        // Both lists are found before any change so the order of the two levels in
                        // the map does not matter. The full-score level is left in place with an
                        // empty list rather than removed, and the excellent level then lists
                        // full-score students first, e.g. 3 full-score and 5 excellent give 0 and
                        // 8. Without an excellent level the full-score students stay where they are.
                        for (int i = 0; i < homeWorkUsers.size(); i++) {
                            HomeWorkUser homeWorkUser = homeWorkUsers.get(i);
                            if (homeWorkUser.levelName.equals("100分") && excellentUsers != null) {
                                homeWorkUser.users = new ArrayList<>();
                            }
                            if (homeWorkUser.levelName.equals("优秀")) {
                                fullScoreUsers.addAll(excellentUsers);
                                homeWorkUser.users = fullScoreUsers;
                            }


                        }
                    }
                });
    }


}
