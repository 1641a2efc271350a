package cn.elretix.smartgym.entities;

import com.google.gson.annotations.SerializedName;

/**
 * A preset challenge as the challenge list sends it (entities.Challenge as JSON).
 */
public class ChallengeEntity {

    public static class ChallengeDataBean {

        public static class ChallengeListBean {
            /** minutes */
            private int time;
            /** km to cover within the time; sent as Challenge.distance */
            @SerializedName("distance")
            private int target;

            public int getTime() {
                return time;
            }

            public int getTarget() {
                return target;
            }
        }
    }
}
