package com.torbeto.xdfly.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts space px between the items of a vertical list. With includeEdge the space is also added
 * before the first and after the last item.
 */
class SpaceItemDecoration(private val space: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position > 0 || includeEdge) outRect.top = space
        if (includeEdge && position == state.itemCount - 1) outRect.bottom = space
    }
}
