package com.talvotia.teacher.Model.Entry;

import java.util.List;

/**
 * The contest ranking: how many works there are, and the ranked works.
 */
public class RankingListBean {
    private int count;
    private List<RankingBean> item;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<RankingBean> getItem() {
        return item;
    }

    public void setItem(List<RankingBean> item) {
        this.item = item;
    }
}
