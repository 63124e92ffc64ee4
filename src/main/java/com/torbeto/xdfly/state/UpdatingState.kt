/*
 * Progress page for a running firmware update. It inflates state_updating, gives its
 * SmartProgressBar a three-stop colour gradient once at creation, and lets the caller push
 * progress through setPercent, which works only after the view has been created.
 */
package com.torbeto.xdfly.state

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import com.torbeto.xdfly.R
import com.fphoenixcorneae.progressbar.SmartProgressBar
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.MultiStateContainer

/**
 * 固件更新进程提示
 */
class UpdatingState : MultiState() {
    private lateinit var progressBar: SmartProgressBar

    override fun onCreateMultiStateView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View {
        return inflater.inflate(R.layout.state_updating, container, false)
    }

    override fun onMultiStateViewCreate(view: View) {
        // The spb_vertical view in the layout must be a SmartProgressBar, or this cast throws.
        progressBar = view.findViewById<View>(R.id.spb_vertical) as SmartProgressBar
        // Start, centre and end colours are applied once here, so every progress update keeps the
        // same gradient.
        progressBar.setProgressStartColor(Color.parseColor("#2EB2E8"))
        progressBar.setProgressCenterColor(Color.parseColor("#00CCFF"))
        progressBar.setProgressEndColor(Color.parseColor("#00BEFF"))
    }

    fun setPercent(percent: Float) {
        // The value is passed through as given, without clamping or scaling.
        this.progressBar.setProgress(percent)
    }
}
