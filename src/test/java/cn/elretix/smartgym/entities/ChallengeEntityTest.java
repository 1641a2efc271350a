package cn.elretix.smartgym.entities;

import static org.junit.Assert.assertEquals;

import cn.elretix.utils.GsonUtils;

import org.junit.Test;

public class ChallengeEntityTest {

    /**
     * The challenge list sends a Challenge; the sport screen's target is its distance.
     */
    @Test
    public void targetIsTheChallengeDistance() {
        Challenge challenge = new Challenge();
        challenge.time = 20;
        challenge.distance = 3;
        ChallengeEntity.ChallengeDataBean.ChallengeListBean bean = GsonUtils.fromJson(
                GsonUtils.toJson(challenge), ChallengeEntity.ChallengeDataBean.ChallengeListBean.class);
        assertEquals(20, bean.getTime());
        assertEquals(3, bean.getTarget());
    }
}
