package com.zenlezo.funCircle.base;

public interface ApiResponseBean {
    class BaseBean<T> {
        public boolean bool;
        public String code;
        public T data;
        public String msg;

        @Override
        public String toString() {
            // code must be non-null here, since code.getClass() is called on it.
            return "BaseBean{" +
                    "code=" + code + ", message='" + msg + '\'' + ", body=" + code + ", body.getClass()=" + code.getClass() + "}";
        }
    }

    /**
     * Response whose data is a String.
     */
    class NormalBean extends BaseBean<String> {
    }

}
