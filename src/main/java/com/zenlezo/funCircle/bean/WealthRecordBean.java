/*
 * Gson target for a page of referral reward records, nested one level deeper than most paged
 * beans: data.recommendlist holds totalPages and the item list.
 */
package com.zenlezo.funCircle.bean;

import java.util.List;

/**
 * 推荐奖励记录 (分页)
 */
public class WealthRecordBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private RecommendlistBean recommendlist;

        public RecommendlistBean getRecommendlist() {
            return recommendlist;
        }

        public static class RecommendlistBean {
            private int totalPages;
            private List<DataBean> data;

            public int getTotalPages() {
                return totalPages;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * Each item keeps rewards and mobile_phone as strings. vip_time is an object whose
             * time field holds the long, so read getVip_time().getTime() only after checking that
             * getVip_time() is not null.
             */
            public static class DataBean {
                private String rewards;
                private String mobile_phone;
                private VipTimeBean vip_time;

                public String getRewards() {
                    return rewards;
                }

                public String getMobile_phone() {
                    return mobile_phone;
                }

                public VipTimeBean getVip_time() {
                    return vip_time;
                }

                public static class VipTimeBean {
                    /**
                     * A vip_time object without a time key gives 0.
                     */
                    private long time;

                    public long getTime() {
                        return time;
                    }
                }
            }
        }
    }
}
