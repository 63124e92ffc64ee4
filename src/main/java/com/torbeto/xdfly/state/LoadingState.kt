/*
 * Progress page shown while the firmware update runs. It inflates state_loading and lets callers
 * set the centre text of its CircularLoadingView through either setMsg overload, which work only
 * after onMultiStateViewCreate has bound the view.
 */
package com.torbeto.xdfly.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import com.blankj.utilcode.util.Utils
import com.torbeto.xdfly.R
import com.torbeto.xdfly.widget.CircularLoadingView
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.MultiStateContainer

/**
 * 固件更新时的进度条
 */
class LoadingState : MultiState() {
    private lateinit var loadingView: CircularLoadingView

    override fun onCreateMultiStateView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View {
        return inflater.inflate(R.layout.state_loading, container, false)
    }

    override fun onMultiStateViewCreate(view: View) {
        // The ivLoading view in the layout must be a CircularLoadingView, or this cast throws.
        loadingView = view.findViewById<View>(R.id.ivLoading) as CircularLoadingView
    }

    fun setMsg(message: String) {
        loadingView.setCenterText(message)
    }

    fun setMsg(@StringRes message: Int) {
        // Resolves the string resource through the application context.
        loadingView.setCenterText(Utils.getApp().getString(message))
    }
}
