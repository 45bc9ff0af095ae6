/*
 * Gson target for a page of withdrawal records. The items sit at data.list.data, next to
 * totalPages in the same ListBean.
 */
package com.zenlezo.funCircle.bean;

import java.util.List;

/**
 * 提现记录 (分页)
 */
public class WithdrawalRecordBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private ListBean list;

        public ListBean getList() {
            return list;
        }

        public static class ListBean {
            private int totalPages;
            private List<DataBean> data;

            public int getTotalPages() {
                return totalPages;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                /**
                 * A status code read as an int, 0 when the key is missing.
                 */
                private int status;
                /**
                 * The amount is a double, so a missing key gives 0.0.
                 */
                private double sum;
                /**
                 * apply_time and check_time share TimeBean. When either object is absent its
                 * getter returns null rather than a zero time, so check before calling getTime.
                 */
                private TimeBean apply_time;
                private TimeBean check_time;

                public int getStatus() {
                    return status;
                }

                public double getSum() {
                    return sum;
                }

                public TimeBean getApply_time() {
                    return apply_time;
                }

                public TimeBean getCheck_time() {
                    return check_time;
                }

                public static class TimeBean {
                    private long time;

                    public long getTime() {
                        return time;
                    }
                }
            }
        }
    }
}
