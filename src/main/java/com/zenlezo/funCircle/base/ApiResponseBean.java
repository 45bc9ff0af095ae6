/*
 * Generic response envelope: BaseBean holds a flag, a code, a message and a typed payload, and
 * NormalBean fixes the payload type to String.
 */
package com.zenlezo.funCircle.base;

public interface ApiResponseBean {
    class BaseBean<T> {
        public boolean bool;
        public String code;
        public T data;
        public String msg;

        @Override
        public String toString() {
            return "BaseBean{" +
                    "code=" + code + ", message='" + msg + '\'' + ", body=" + data + ", body.getClass()=" + (data == null ? null : data.getClass()) + "}";
        }
    }

    class NormalBean extends BaseBean<String> {
    }

}
