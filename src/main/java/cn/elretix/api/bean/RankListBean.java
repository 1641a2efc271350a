package cn.elretix.api.bean;

import java.util.List;

/**
 * One page of a ranking. Only the list of the asked type (0 day, 1 month, 2 total) is filled.
 */
public class RankListBean {
    public MyInfoBean myInfo;
    public List<RankingBean> dayRank;
    public List<RankingBean> monthRank;
    public List<RankingBean> recordRank;
}
