/*
 * Item click callback that takes one object plus optional untyped tags.
 */
package com.drarovio.publish.common.callback;

public interface OnItemClickListener {
    void onItemClick(Object objectParam, Object ... tag);
}
