package com.dc.spannablehelper

/**
 * One part of a text that SpannableHelper changes: coloured (COLOR), replaced by an icon (ICON)
 * or only made clickable (NONE). changeAllPlace changes every place the part stands, else the
 * first; partStrList with iPlaceList names several parts and which of their places to change.
 */
open class ChangeItem(
    val partStr: String = "",
    val type: Type = Type.NONE,
    val color: Int = 0,
    val iconResourceId: Int = 0,
    val needClick: Boolean = false,
    val changeAllPlace: Boolean = true,
    val partStrList: ArrayList<String> = arrayListOf(),
    val iPlaceList: ArrayList<Int> = arrayListOf()
) {
    constructor(partStr: String, type: Type, color: Int, needClick: Boolean, changeAllPlace: Boolean) :
            this(partStr = partStr, type = type, color = color, iconResourceId = 0, needClick = needClick, changeAllPlace = changeAllPlace)

    enum class Type { NONE, COLOR, ICON }
}
