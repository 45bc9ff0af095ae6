// Stand-in for the identity SDK's BaseResponse: the result JSON as the app reads it.
package com.authreal.module;

public class BaseResponse {
    public String package_session_id;
}
