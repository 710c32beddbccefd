/*
 * Describes clickable text spans for ChangeItem, taking either one string or a list of strings,
 * with no icon attached.
 */
package com.dc.spannablehelper.changer

import com.dc.spannablehelper.ChangeItem

/**
 * Both constructors fix type NONE and needClick true; the list form also passes an empty
 * iPlaceList, and changeAllPlace defaults to true.
 */
class ClickTextChanger : ChangeItem {

    /**
     *
     * @param partStr String 需要变成可用点击的字符串
     * @constructor
     */
    constructor(partStr: String, changeAllPlace: Boolean = true) : super(
        partStr = partStr,
        type = Type.NONE,
        iconResourceId = 0,
        needClick = true,
        changeAllPlace = changeAllPlace
    )

    /**
     * 很少使用到，但是不默认为全部变化点击，需要变化某一个指定位置的文字时使用
     * @param partStrList ArrayList<String>
     * @constructor
     */
    constructor(partStrList: ArrayList<String>, changeAllPlace: Boolean = true) : super(
        partStrList = partStrList,
        type = Type.NONE,
        needClick = true,
        changeAllPlace = changeAllPlace,
        iPlaceList = arrayListOf()
    )

}
