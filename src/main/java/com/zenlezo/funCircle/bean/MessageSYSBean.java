/*
 * Gson target for one page of message items, shaped like MessageBean: totalPages and a list under
 * data.data. Each item adds two image fields and a link field, and its create_time is numeric.
 */
package com.zenlezo.funCircle.bean;

import java.util.List;

/**
 * 系统/活动消息 (分页)
 */
public class MessageSYSBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private int totalPages;
        private List<DataBean> data;

        public int getTotalPages() {
            return totalPages;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Unlike MessageBean's items this class is not Serializable, so it cannot be put into an
         * Intent extra as it stands.
         */
        public static class DataBean {
            private String title;
            private String content;
            private String activity_img;
            private String image_url;
            private String activity_url;
            /**
             * A long here but a string in MessageBean, so the two beans cannot share code that
             * reads this time.
             */
            private long create_time;

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getActivity_img() {
                return activity_img;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getActivity_url() {
                return activity_url;
            }

            public long getCreate_time() {
                return create_time;
            }
        }
    }
}
