/*
 * Success page for the firmware update. It inflates state_success and exposes its btnClick button
 * so the caller can attach an action; setOnClick works only after onMultiStateViewCreate has bound
 * btn.
 */
package com.torbeto.xdfly.state

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.torbeto.xdfly.R
import com.zy.multistatepage.MultiState
import com.zy.multistatepage.MultiStateContainer

/**
 * 固件更新成功
 */

class MySuccessState : MultiState() {
    private lateinit var btn: TextView

    override fun onCreateMultiStateView(
        context: Context,
        inflater: LayoutInflater,
        container: MultiStateContainer
    ): View {
        return inflater.inflate(R.layout.state_success, container, false)
    }

    override fun onMultiStateViewCreate(view: View) {
        btn = view.findViewById(R.id.btnClick)
    }

    fun setOnClick(clickListener: View.OnClickListener) {
        // Replaces any listener set earlier on the same button.
        btn.setOnClickListener(clickListener)
    }
}
