/*
 * Builds the fixed list of running challenges that ChallengeAdapter can bind: four presets
 * followed by one blank custom entry. The list is created on the first call and kept in a static
 * field. Every later call returns the same instance, so any change a caller makes to it persists.
 */
package cn.elretix.smartgym.data;

import cn.elretix.smartgym.R;
import cn.elretix.smartgym.entities.Challenge;

import java.util.ArrayList;
import java.util.List;

/**
 * 挑战数据
 */
public class ChallengeListGetter {

    private static List<Challenge> challengeList;

    public static List<Challenge> getChallengeList() {
        // Each preset pairs minutes with kilometres and a level of 1. For example, 10 and 2 are
        // shown as "10min · 2km" with one star.
        if (challengeList == null) {
            challengeList = new ArrayList<>();
            Challenge challenge1 = new Challenge();
            challenge1.time = 10;
            challenge1.distance = 2;
            challenge1.level = 1;
            challenge1.imgRes = R.drawable.img_run_10min;
            Challenge challenge2 = new Challenge();
            challenge2.time = 20;
            challenge2.distance = 3;
            challenge2.level = 1;
            challenge2.imgRes = R.drawable.img_run_20min;
            Challenge challenge3 = new Challenge();
            challenge3.time = 30;
            challenge3.distance = 5;
            challenge3.level = 1;
            challenge3.imgRes = R.drawable.img_run_30min;
            Challenge challenge4 = new Challenge();
            challenge4.time = 60;
            challenge4.distance = 8;
            challenge4.level = 1;
            challenge4.imgRes = R.drawable.img_run_60min;
            // The fifth entry keeps time, distance and level at 0, and ChallengeAdapter treats
            // time 0 as the custom-challenge card, so it must stay the only entry with time 0.
            Challenge challenge5 = new Challenge();
            challenge5.imgRes = R.drawable.img_run_custom;
            challengeList.add(challenge1);
            challengeList.add(challenge2);
            challengeList.add(challenge3);
            challengeList.add(challenge4);
            challengeList.add(challenge5);
        }
        return challengeList;
    }
}
