/*
 * Runs a firmware update for the target passed in the fragment's arguments, showing progress on a
 * bar and the result as a success or failure page. initView stores the target and binds the state
 * container, and initData reads both, so it relies on initView having run first. With a target,
 * initData starts the update and then follows connection, percent and state flows from
 * mainViewModel. Without one, it shows a dialog that leads back to target selection.
 */
package com.torbeto.xdfly.ui

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.BarUtils
import com.torbeto.core.Core
import com.torbeto.xdfly.R
import com.torbeto.xdfly.base.BaseFragment
import com.torbeto.xdfly.databinding.FragmentUpdateBinding
import com.torbeto.xdfly.state.MyFailState
import com.torbeto.xdfly.state.MySuccessState
import com.torbeto.xdfly.utils.DialogUtils
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.bindMultiState
import kotlinx.coroutines.launch

class UpdateFragment : BaseFragment<FragmentUpdateBinding>() {

    private lateinit var multiStateContainer: MultiStateContainer
    /**
     * An empty value means no target was chosen, and initData then shows the dialog instead of
     * updating.
     */
    private var firmwareTarget: String = ""
    private var connected = false

    override fun initData() {
        if (firmwareTarget.isNotEmpty()){
            // Each call with a non-empty target starts a new update before any collector is
            // attached.
            Core.instance.startFirmwareUpdate(firmwareTarget)
            lifecycleScope.launch {
                // Collectors run only while the fragment is resumed, are cancelled when it pauses,
                // and collect again on resume.
                lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    launch {
                        mainViewModel.isConnected.collect {
                            connected = it
                        }
                    }
                    launch {
                        mainViewModel.percent.collect {
                            binding.spbVertical.setProgress(it.toFloat())
                        }
                    }
                    launch {
                        mainViewModel.updateState.collect {
                            // Any update state enables Back, including values that match neither
                            // case below.
                            binding.btnBack.isEnabled = true
                            // Only these two exact strings switch the page; any other value leaves
                            // the container as it is.
                            when(it){
                                "Update firmware successfully" -> {
                                    multiStateContainer.show(MySuccessState::class.java, true) {
                                    }
                                }
                                "Update firmware failed" -> {
                                    multiStateContainer.show(MyFailState::class.java, true) {
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }else{
            DialogUtils.instance.showDialog(
                appContext,
                titleRes = R.string.select_target,
                okRes = R.string.ok,
                okListener = { dialog, v ->
                    navController.navigate(R.id.navUpdate_to_navFirmware)
                    false
                },
            )
        }
    }

    override fun initView(view: View) {
        multiStateContainer = binding.status.bindMultiState()
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
        // A missing argument gives "", which sends initData down the dialog path.
        firmwareTarget = arguments?.getString("target") ?: ""

        binding.btnBack.setOnClickListener {
            navController.navigate(R.id.navUpdate_to_navFirmware)
        }
        // Stays disabled until the first update state arrives.
        binding.btnBack.isEnabled = false
        binding.spbVertical.setProgressStartColor(Color.parseColor("#2EB2E8"))
        binding.spbVertical.setProgressCenterColor(Color.parseColor("#00CCFF"))
        binding.spbVertical.setProgressEndColor(Color.parseColor("#00BEFF"))
    }

}
