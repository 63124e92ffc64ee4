// Stand-in for MultiStatePage's View.bindMultiState() (com.zy.multistatepage), which no registry
// here serves.
package com.zy.multistatepage

import android.view.View
import android.view.ViewGroup

/**
 * Puts a MultiStateContainer in this view's place (same parent, index, layout params and id) and
 * moves this view into it, shown as the SuccessState page.
 */
fun View.bindMultiState(): MultiStateContainer {
    val parent = parent as? ViewGroup
    val container = MultiStateContainer(context, this)
    if (parent != null) {
        val index = parent.indexOfChild(this)
        val params = layoutParams
        parent.removeViewAt(index)
        container.id = id
        parent.addView(container, index, params)
    }
    container.showContent()
    return container
}
