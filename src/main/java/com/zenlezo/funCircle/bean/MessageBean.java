/*
 * Gson target for one page of user messages. The outer "data" object holds totalPages and an inner
 * array also keyed "data", so the items are read as getData().getData().
 */
package com.zenlezo.funCircle.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户消息 (分页)
 */
public class MessageBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        /**
         * The page count the server reports, read as an int; it is 0 when the key is missing.
         */
        private int totalPages;
        private List<DataBean> data;

        public int getTotalPages() {
            return totalPages;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Serializable, so a single item can travel in an Intent or Bundle extra. notice_id and
         * status are ints, and create_time is kept as a string.
         */
        public static class DataBean implements Serializable {
            private int notice_id;
            private String title;
            private String content;
            private String create_time;
            /**
             * A missing status key parses to 0, so 0 cannot tell an absent value from a real one.
             */
            private int status;

            public int getNotice_id() {
                return notice_id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
