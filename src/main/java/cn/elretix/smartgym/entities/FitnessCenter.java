package cn.elretix.smartgym.entities;

import java.util.List;

/**
 * Contents of fitnesscenter.json: for each group of machine types, the image base URL and the
 * workouts offered.
 */
public class FitnessCenter {

    private List<FitnessCenterBean> fitnessCenter;

    public List<FitnessCenterBean> getFitnessCenter() {
        return fitnessCenter;
    }

    public static class FitnessCenterBean {
        /** device types (DeviceInfoManager) this group is for */
        private List<Integer> types;
        private String baseUrl;
        private List<FitnessListBean> fitnessList;

        public List<Integer> getTypes() {
            return types;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public List<FitnessListBean> getFitnessList() {
            return fitnessList;
        }

        public static class FitnessListBean {
            private String name;
            /** picture name, without base URL and ".png" */
            private String imgUrl;
            private String time;
            /** 0: a video workout; n: course n of actionjson.json */
            private int action;
            /** video name, without base URL and ".mp4" */
            private String videoUrl;

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getTime() {
                return time;
            }

            public int getAction() {
                return action;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
