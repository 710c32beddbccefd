/*
 * Describes an icon span for ChangeItem that carries its size and side margins along with the
 * matched string.
 */
package com.dc.spannablehelper.changer

import com.dc.spannablehelper.ChangeItem

/**
 * Type is fixed to ICON, and clicking stays off unless click is true.
 */
class ImageChanger(
    partStr: String,
    iconResourceId: Int,
    val iconWidth: Int,
    val iconHeight: Int,
    val leftMargin: Float,
    val rightMargin: Float,
    click: Boolean = false,
    changeAllPlace: Boolean = true
) : ChangeItem(
    partStr = partStr,
    type = Type.ICON,
    iconResourceId = iconResourceId,
    needClick = click,
    changeAllPlace = changeAllPlace
)
