/*
 * Holds a reply listing articles, each with an integer id, a title and a picture string, read only
 * through getters.
 */
package cn.elretix.api.bean;

import java.util.List;

public class ArticleListBean {
    /**
     * Stays null when the reply has no lists field, since nothing in this class sets it.
     */
    private List<ListsBean> lists;

    public List<ListsBean> getLists() {
        return lists;
    }

    public static class ListsBean {
        private int article_id;
        private String title;
        private String pic;

        public int getArticle_id() {
            return article_id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }
    }
}
