/*
 * Runs the firmware screen, switching one multi-state container between the firmware view, an
 * update-progress view, a success view and a failure view. While the fragment is resumed,
 * view-model flows feed connection, ESC info, firmware list, percent and result text into those
 * views. The Yes click starts an update on Core and sets the shared updating flag, which the
 * percent collector checks before showing progress; the result collector clears it. The Check
 * click logs in to the update server for a token, fetches the latest library version and, if it
 * differs from the local one, offers to download the firmware database and record its version.
 */
package com.torbeto.xdfly.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.torbeto.core.Core
import com.torbeto.core.ext.disable
import com.torbeto.core.ext.enable
import com.torbeto.core.utils.PathUtils
import com.torbeto.core.utils.RoomUtils
import com.torbeto.xdfly.App
import com.torbeto.xdfly.R
import com.torbeto.xdfly.base.BaseFragment
import com.torbeto.xdfly.databinding.FragmentFirmwareBinding
import com.torbeto.xdfly.state.FirmwareState
import com.torbeto.xdfly.state.MyFailState
import com.torbeto.xdfly.state.MySuccessState
import com.torbeto.xdfly.state.UpdatingState
import com.torbeto.xdfly.utils.DialogUtils
import com.torbeto.xdfly.utils.DownloadManager
import com.torbeto.xdfly.utils.DownloadStatus
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.dialogs.WaitDialog
import com.zy.multistatepage.MultiStateContainer
import com.zy.multistatepage.bindMultiState
import com.zy.multistatepage.state.SuccessState
import fuel.FuelBuilder
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.io.File

class FirmwareFragment: BaseFragment<FragmentFirmwareBinding>() {
	/**
	 * Bound in initView; every later show call needs it assigned first.
	 */
	private lateinit var multiStateContainer: MultiStateContainer
	private val firmwareState = FirmwareState()
	private val updatingState = UpdatingState()
	/**
	 * True from the Yes click until a success or failure result string arrives; percent values are
	 * ignored while it is false.
	 */
	private var updating = false
	private val failState = MyFailState()
	private val successState = MySuccessState()
	
	/**
	 * Created once and handed to the firmware view by bindFirmwareState, so each display of that
	 * view uses the same handlers.
	 */
	private val updateClick = View.OnClickListener {
		onYesClick(it)
	}
	
	private val checkClick = View.OnClickListener {
		onCheckClick(it)
	}
	
	/**
	 * Puts the firmware view back first, so returning to this screen does not show a stale
	 * progress or result view.
	 */
	private fun onBackClick(view: View) {
		multiStateContainer.show(firmwareState)
		navController.navigate(R.id.navHome)
	}
	
	private fun bindFirmwareState(firmwareState: FirmwareState) {
		firmwareState.setUpdateClick(updateClick)
		firmwareState.setCheckClick(checkClick)
	}
	
	/**
	 * Sets updating and emits percent 0 and an empty result before starting, so the collectors
	 * show progress from zero and do not react to an earlier result. The target file is read from
	 * the firmware view before switching to the progress view.
	 */
	private fun onYesClick(view: View) {
		lifecycleScope.launch {
				launch {
					binding.btnBack.enable()
					updating = true
					mainViewModel.percent.emit(0)
					mainViewModel.updateState.emit("")
					
					var updateFile: String = ""
					multiStateContainer.show(firmwareState) {
						updateFile = it.target
					}
					multiStateContainer.show(updatingState)
					
					Core.getInstance().startFirmwareUpdate(updateFile)
				}
		}
	}
	
	private fun onCheckClick(view: View) {
		// One check per click, not one more on each later resume.
		lifecycleScope.launch(mainDispatcher) {
			checkVersion()
		}
	}
	
	/**
	 * Starts the heartbeat, then collects while RESUMED; collectors are cancelled on pause and
	 * restarted on resume. Each flow gets its own launch because collect suspends and would
	 * otherwise block the flows after it.
	 */
	override fun initData() {
		Core.getInstance().startHeart()
		
		lifecycleScope.launch {
			lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
				launch {
					mainViewModel.isConnected.collect {
						binding.btnBack.enable()
						multiStateContainer.show(firmwareState) {state ->
							state.setIsConnected(it)
						}
					}
				}
				
				launch {
					mainViewModel.escInfo.collect {
						multiStateContainer.show(firmwareState) {state ->
							state.setEscInfo(it)
						}
					}
				}
				
				launch {
					mainViewModel.firmwares.collect {
						multiStateContainer.show(firmwareState) {state ->
							state.setFirmwares(it)
						}
					}
				}
				
				launch {
					mainViewModel.percent.collect {
						// The back button is disabled only while progress is being shown.
						if (updating) {
							binding.btnBack.disable()
							multiStateContainer.show(updatingState) {state ->
								state.setPercent(it.toFloat())
							}
						}
					}
				}
				
				launch {
					mainViewModel.updateState.collect {
						// Matches exact strings; any other text, including the empty string
						// emitted at the start of an update, changes nothing.
						if (it == "Update firmware successfully") {
							updating = false
							multiStateContainer.show(successState) {
								it.setOnClick {
									onSuccessRetry(it)
								}
							}
						} else if (it == "Update firmware failed") {
							updating = false
							multiStateContainer.show(failState) {
								it.setOnClick {
									onFailRetry(it)
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Binds the container, adds top margin for the status bar, and shows the firmware view with
	 * its click handlers attached.
	 */
	override fun initView(view: View) {
		multiStateContainer = binding.status.bindMultiState()
		BarUtils.addMarginTopEqualStatusBarHeight(binding.root)
		binding.btnBack.setOnClickListener {
			onBackClick(it)
		}
		multiStateContainer.show(firmwareState) { state ->
			bindFirmwareState(state)
		}
	}
	
	/**
	 * Makes two requests: a POST reads data.access_token, then a GET sends it in the token header.
	 * A non-200 status from either, or any exception such as a missing JSON key, ends with the
	 * check_failed toast.
	 */
	private suspend fun checkVersion() {
		try {
			val loader = FuelBuilder().build()
			
			val loginResponse = loader.post {
				url = "${App.instance.updateServer}base/access_token"
				body = "{\"username\": \"YOUR_USERNAME\", \"password\": \"YOUR_PASSWORD\"}"
			}
			
			if (loginResponse.statusCode != 200) {
				ToastUtils.showLong(R.string.check_failed)
				return
			}
			
			val token = JSONObject(loginResponse.body.string())
				.getJSONObject("data")
				.getString("access_token")
			
			val response = loader.get {
				url = "${App.instance.updateServer}library/getlast?customer_code=YOUR_CUSTOMER_CODE"
				headers = mapOf("token" to token)
			}
			
			if (response.statusCode == 200) {
				val json = JSONObject(response.body.source().readUtf8()).getJSONObject("data")
				val libraryId = json.getString("id")
				val versionCode = json.getString("version_code")
				val versionName = json.getString("version_name")
				val local = RoomUtils.getInstance().checkLocal(true)
				
				// This is an inequality check, not an ordering check. A local code "12" against a
				// server code "11" still offers the download.
				if (local.versionCode != versionCode) {
					DialogUtils.getInstance().showDialog(
						appContext,
						titleRes = R.string.find_new_version,
						message = "New version: $versionName, is it updated?",
						okRes = R.string.yes,
						okListener = { dialog, view ->
							onConfirmUpdate(libraryId, token, versionName, versionCode, dialog, view)
						},
						cancelRes = R.string.no,
						cancelListener = { dialog, view ->
							onCancelUpdate(dialog, view)
						}
					)
				} else {
					ToastUtils.showLong(R.string.same_version)
				}
			} else {
				ToastUtils.showLong(R.string.check_failed)
			}
		} catch (e: Exception) {
			LogUtils.e(e)
			ToastUtils.showLong(R.string.check_failed)
		}
	}
	
	/**
	 * Returns false at once; the download runs in a coroutine after the listener has returned.
	 */
	private fun onConfirmUpdate(
		libraryId: String,
		token: String,
		versionName: String,
		versionCode: String,
		dialog: MessageDialog,
		view: View
	): Boolean {
		lifecycleScope.launch(mainDispatcher) {
			val downloadDialog = WaitDialog.show("Please waiting...")
			val targetFile = File(PathUtils.getFilePath("/Core/", "firmwares.sqlite3"))
			val versionFile = File(PathUtils.getFilePath("/Core/", "version.ini"))
			
			val downloadUrl = "${App.instance.updateServer}library/get?library_id=$libraryId"
			DownloadManager.download(downloadUrl, token, targetFile).collect { status ->
				when (status) {
					is DownloadStatus.Progress -> {
						downloadDialog.setProgress(status.value)
					}
					is DownloadStatus.Error -> {
						downloadDialog.doDismiss()
						ToastUtils.showLong(R.string.update_failed)
					}
					is DownloadStatus.Done -> {
						downloadDialog.doDismiss()
						ToastUtils.showLong(R.string.update_succeeded)
						// The version is written to version.ini only on Done. After an error the
						// local code stays the same, and the next check offers the download again.
						RoomUtils.getInstance().setVersion(versionFile, "Database", versionName, versionCode)
						multiStateContainer.show(firmwareState) {
							// Posted to the handler, so the firmware view rechecks its version
							// after the current show call has finished.
							handler.post {
								it.checkVersion()
							}
						}
					}
					else -> {
						downloadDialog.doDismiss()
						ToastUtils.showLong(R.string.check_failed)
					}
				}
			}
		}
		return false
	}
	
	private fun onCancelUpdate(dialog: MessageDialog, v: View): Boolean {
		return false
	}
	
	private fun onSuccessRetry(view: View) {
		// Both retry handlers switch the container to the SuccessState type with an empty
		// callback. This one passes true, and the failure handler uses the default argument.
		multiStateContainer.show<SuccessState>(true) {
			// ignore
		}
	}
	
	private fun onFailRetry(view: View) {
		multiStateContainer.show<SuccessState>() {
			// ignore
		}
	}
}
