// Stand-in for the AndPermission library's RationaleListener: asked to explain a request the user denied before.
package com.yanzhenjie.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
