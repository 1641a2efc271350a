/*
 * Holds an article's detail reply: its title, creation time and HTML content.
 */
package cn.elretix.api.bean;

public class ArticleDetailBean {
    public ArticleInfoBean articleInfo;

    public static class ArticleInfoBean {
        public String title;
        public String create_time;
        /**
         * HTML.
         */
        public String content;
    }
}
