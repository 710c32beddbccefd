/*
 * Two-button dialog callback; each side receives any number of untyped arguments.
 */
package com.drarovio.publish.common.callback;

public interface OnDialogClickListener {
    void onLeftClick(Object... object);

    void onRightClick(Object ... object);
}
