/*
 * Declares the generic response envelope that GsonUtils parses and its empty subclass NoData,
 * which serves as a parse fallback.
 */
package com.zenlezo.funCircle.http;

public interface MBeans {

    public class NoData extends BaseBean {

    }


    public class BaseBean<T> {

        public int error;
        public String msg;

        /**
         * Gson matches the key Data exactly, capital D included.
         */
        public  T Data;

        public int type;

        @Override
        public String toString() {
            return "BaseBean{" +
                    "error=" + error +
                    ", msg='" + msg + '\'' +
                    ", Data=" + Data +
                    ", type=" + type +
                    '}';
        }
    }


}
