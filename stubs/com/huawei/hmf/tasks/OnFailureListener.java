// Stand-in for Huawei's OnFailureListener, member-less as the app has it (failures arrive as a null foreground).
package com.huawei.hmf.tasks;

/**
 * Lacks onFailure(Exception), which Huawei's interface declares.
 */
public interface OnFailureListener {
}
