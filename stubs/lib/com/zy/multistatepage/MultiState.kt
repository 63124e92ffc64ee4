// Stand-in for MultiStatePage's MultiState (com.zy.multistatepage), which no registry here
// serves: the base of the pages a MultiStateContainer shows. Only the two callbacks the app's
// states override are declared.
package com.zy.multistatepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View

abstract class MultiState {

    /**
     * Builds this page's view; called once per container, the first time the page is shown.
     */
    abstract fun onCreateMultiStateView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View

    /**
     * Called once with the view just built, before it is shown.
     */
    abstract fun onMultiStateViewCreate(view: View)
}
