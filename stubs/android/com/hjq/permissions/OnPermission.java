// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves here.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * isAll: every asked permission is granted.
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * quick: the user denied for good, so the system no longer asks.
     */
    void noPermission(List<String> denied, boolean quick);
}
