// Stand-in for the AndPermission library's Rationale: go on with the permission request, or give it up.
package com.yanzhenjie.permission;

public interface Rationale {
    void resume();

    void cancel();
}
