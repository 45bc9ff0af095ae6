// Stand-in for the identity SDK's OnResultListener: the verification result (code, JSON text).
package com.authreal.api;

public interface OnResultListener {
    void onResult(int ret_code, String result);
}
