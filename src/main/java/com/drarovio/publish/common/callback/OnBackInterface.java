/*
 * Lets a component answer a back press with a boolean result.
 */
package com.drarovio.publish.common.callback;

public interface OnBackInterface {
    boolean onBackPressed();
}
