/*
 * Gson target for one page of loan-market entries. Unlike the other paged beans, the list is
 * reached through getPage().getData(), next to totalPages.
 */
package com.zenlezo.funCircle.bean;

import java.util.List;

/**
 * 贷款超市 (分页, 外层键为 page)
 */
public class SupermarketBean {

    /**
     * Null when the reply lacks the "page" key, so check it before reading totalPages or the list.
     */
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public static class PageBean {
        private int totalPages;
        private List<DataBean> data;

        public int getTotalPages() {
            return totalPages;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Each entry has a numeric id plus title, introduce, imgurl and url strings, each string
         * null when its key is absent.
         */
        public static class DataBean {
            private int id;
            private String title;
            private String introduce;
            private String imgurl;
            private String url;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduce() {
                return introduce;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
