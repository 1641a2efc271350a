package cn.elretix.smartgym.data;

import java.util.List;

/**
 * Contents of actionjson.json: teaching courses, each a series of actions. The lists of one
 * course are read by action index, so they are all as long as nameItem.
 */
public class ActionList {

    private List<ActionListBean> actionList;

    public List<ActionListBean> getActionList() {
        return actionList;
    }

    public static class ActionListBean {
        private String name;
        private int num;
        private List<String> nameItem;
        private List<String> imgUrl;
        private List<String> gifUrl;
        /** seconds per action */
        private List<Integer> time;
        /** km/h per action; empty for courses done off the belt */
        private List<Float> speed;
        /** two headings per action */
        private List<List<String>> title;
        /** per action, the lines under each of the two headings */
        private List<List<List<String>>> content;

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public List<String> getNameItem() {
            return nameItem;
        }

        public List<String> getImgUrl() {
            return imgUrl;
        }

        public List<String> getGifUrl() {
            return gifUrl;
        }

        public List<Integer> getTime() {
            return time;
        }

        public List<Float> getSpeed() {
            return speed;
        }

        public List<List<String>> getTitle() {
            return title;
        }

        public List<List<List<String>>> getContent() {
            return content;
        }
    }
}
