package com.dc.spannablehelper

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import android.widget.TextView

/**
 * Builds a TextView's text with the parts its ChangeItems name coloured, turned into icons or
 * made clickable; a click on a part hands that part to the text click listener.
 */
object SpannableHelper {

    fun with(textView: TextView, text: String): Builder = Builder(textView, text)

    fun interface OnTextClickListener {
        fun onClick(chars: String)
    }

    class Builder(private val textView: TextView, private val text: String) {
        private val items = ArrayList<ChangeItem>()
        private var listener: OnTextClickListener? = null

        fun addChangeItem(item: ChangeItem): Builder = apply { items.add(item) }

        fun setTextClickListener(listener: OnTextClickListener): Builder = apply { this.listener = listener }

        fun build() {
            val spannable = SpannableString(text)
            var clickable = false
            for (item in items) {
                val parts = if (item.partStrList.isEmpty()) listOf(item.partStr) else item.partStrList
                for (part in parts) {
                    if (part.isEmpty()) continue
                    var place = 0
                    var start = text.indexOf(part)
                    while (start >= 0) {
                        if (item.iPlaceList.isEmpty() || item.iPlaceList.contains(place)) {
                            clickable = mark(spannable, item, part, start) || clickable
                        }
                        if (!item.changeAllPlace && item.partStrList.isEmpty()) break
                        place++
                        start = text.indexOf(part, start + part.length)
                    }
                }
            }
            textView.text = spannable
            if (clickable) {
                textView.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        private fun mark(spannable: SpannableString, item: ChangeItem, part: String, start: Int): Boolean {
            val end = start + part.length
            when (item.type) {
                ChangeItem.Type.COLOR -> spannable.setSpan(ForegroundColorSpan(item.color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ChangeItem.Type.ICON -> spannable.setSpan(ImageSpan(textView.context, item.iconResourceId), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ChangeItem.Type.NONE -> {}
            }
            if (!item.needClick) return false
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onClick(part)
                }

                override fun updateDrawState(ds: TextPaint) {
                    if (item.type == ChangeItem.Type.COLOR) ds.color = item.color
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return true
        }
    }
}
