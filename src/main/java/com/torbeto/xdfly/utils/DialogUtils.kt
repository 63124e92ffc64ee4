/*
 * Keeps the app's dialogs in named slots and builds them with DialogX: plain message dialogs go
 * into msgDialog, the dialogs built by the onBindView overload of showDialog (choice list,
 * password prompt, device list, loading spinner) go into customDialog, and text-input dialogs go
 * into inputDialog, while loadingDialog and deviceDialog also track the loading and device-list
 * dialogs. A showDialog overload builds nothing and returns null while its slot is filled, and
 * each slot is emptied by that dialog's onDismiss callback or by the matching init or close
 * method. The device flow runs from showDeviceList, which starts a BLE scan through Core, through
 * notifyDeviceDialog, which merges each reported device into the list, to a tap that either
 * reconnects with the remembered password or opens showPwdDialog. The close methods use the
 * companion's after helpers, which replace a dialog's lifecycle callback so that follow-up work
 * runs only after the dialog has gone.
 */
package com.torbeto.xdfly.utils

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.annotation.ArrayRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.heaton.blelibrary.ble.model.BleDevice
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.Core
import com.torbeto.core.ext.now
import com.torbeto.core.ext.showSoftInput
import com.torbeto.core.ext.stringArray
import com.torbeto.xdfly.R
import com.torbeto.xdfly.adapter.BinderDevice
import com.torbeto.xdfly.adapter.ChoiceAdapter
import com.torbeto.xdfly.adapter.OnDialogSingleSelectListener
import com.torbeto.xdfly.bean.LastConnect
import com.torbeto.xdfly.bean.NormalDevice
import com.torbeto.xdfly.model.MainViewModel
import com.torbeto.xdfly.widget.CircularLoadingView
import com.torbeto.xdfly.widget.PatternInputFilter
import com.torbeto.xdfly.widget.SpaceItemDecoration
import com.chad.library.adapter.base.BaseBinderAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.kenny.separatededittext.SeparatedEditText
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.dialogs.InputDialog
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import com.kongzue.dialogx.interfaces.OnBindView
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
import com.kongzue.dialogx.interfaces.OnInputDialogButtonClickListener
import com.kongzue.dialogx.util.InputInfo
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.util.Date
import java.util.regex.Pattern

class DialogUtils {

    /**
     * Shared view model: the password prompt writes lastConnect to it, and a tap in the device
     * list reads it back to decide whether a password prompt is needed.
     */
    private val viewModel = MainViewModel.instance
    /**
     * Main-looper handler, used only to delay showing the soft keyboard on the password field.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * One adapter lives for the whole instance and is rebound to each new device dialog, so the
     * device list survives across dialogs until showDeviceList or a pull-to-refresh clears it.
     */
    private val deviceAdapter = BaseBinderAdapter()
    /**
     * Replaced with a new ChoiceAdapter each time a choice dialog binds its view; the empty
     * adapter created here is what the field holds before any choice dialog has bound.
     */
    private var choiceAdapter = ChoiceAdapter(mutableListOf())
    private var msgDialog: MessageDialog? = null
    /**
     * Holds whatever the onBindView overload of showDialog last opened, so the loading and
     * device-list dialogs sit here as well as in their own fields; while it is non-null, that
     * overload opens nothing.
     */
    private var customDialog: MessageDialog? = null
    /**
     * Set while a loading dialog is open, so that showLoading updates its text instead of opening
     * a second one.
     */
    private var loadingDialog: MessageDialog? = null
    /**
     * Set while the device list is open; showDeviceList only logs when it is already set.
     */
    private var deviceDialog: MessageDialog? = null
    private var inputDialog: InputDialog? = null
    /**
     * Set from outside; a tap in the device list disconnects first when it is true.
     */
    private var isConnected = false

    init {
        deviceAdapter.apply {
            // Registers the binder and diff callback for NormalDevice rows, so that setDiffNewData
            // can diff rows of that class.
            addItemBinder(NormalDevice::class.java,
                BinderDevice(),
                BinderDevice.Differ())
            setList(mutableListOf())
        }
    }

    fun setIsConnected(isConnected: Boolean) {
        this.isConnected = isConnected
    }

    fun finishRefresh() {
        // Ends the pull-to-refresh animation in the device dialog; does nothing when no device
        // dialog or no refresh layout is present.
        deviceDialog?.customView?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
    }

    fun closeLoading() {
        // after is registered before dismiss because it replaces the dismiss callback set in
        // showLoading. The block therefore does that callback's work itself: it clears
        // loadingDialog and the customDialog slot that also holds the loading dialog. With no
        // loading dialog, both steps are skipped.
        loadingDialog?.let {
            after(it) {
                loadingDialog = null
                initMsgCustom()
            }
        }
        loadingDialog?.dismiss()
    }

    /**
     * 关闭ChoiceDialog
     */
    fun closeChoice() {
        // Closes whatever dialog occupies customDialog, not only a choice dialog; the after block
        // empties the slot because its callback replaces the default one that would have done so.
        customDialog?.let {
            after(it) {
                initMsgCustom()
            }
        }
        customDialog?.dismiss()
    }

    /**
     * 初始化[msgDialog]
     */
    fun initMsg() {
        // Dismissing and dropping the reference here frees the slot at once, without waiting for
        // onDismiss, so the next plain showDialog can open.
        msgDialog?.dismiss()
        msgDialog = null
    }

    /**
     * 初始化[customDialog]
     */
    fun initMsgCustom() {
        // Called by showLoading and showDeviceList before they open, which closes any choice,
        // password or other custom-view dialog still in the slot.
        customDialog?.dismiss()
        customDialog = null
    }

    /**
     * 初始化[deviceDialog]
     */
    fun initDevice() {
        // Clears the slot at once; when the dialog's original callback is still in place,
        // dismissing also runs it, which stops the scan.
        deviceDialog?.dismiss()
        deviceDialog = null
    }

    /**
     * 初始化[inputDialog]
     */
    fun initInput() {
        // Lets the next input showDialog build a fresh dialog instead of reusing this one with its
        // old settings.
        inputDialog?.dismiss()
        inputDialog = null
    }

    /**
     * 通知下[deviceDialog]
     */
    fun notifyDeviceDialog(data: BleDevice) {
        // The adapter's rows are copied into a separate list, so setDiffNewData has both the old
        // and the new contents to compare.
        val devices = mutableListOf<BleDevice>()
        deviceAdapter.data.forEach {
            devices.add(it as BleDevice)
        }
        // Rows are matched by address, so devices that share a name get a row each. A known
        // address is replaced in place and keeps its position, and a new address is appended. For
        // example, with [A, B], an update for B replaces index 1, and C goes to index 2.
        devices.find { it.bleAddress == data.bleAddress }?.let {
            devices[devices.indexOf(it)] = data
        } ?: run {
            devices.add(data)
        }
        deviceAdapter.setDiffNewData(devices.toMutableList())
    }

    /**
     * 显示Choice弹窗（有标题，信息，取消，确定按钮，选项）
     * @param title 标题
     * @param titleRes 标题资源
     * @param message 信息
     * @param messageRes 信息资源
     * @param ok 确定按钮的文字描述
     * @param okRes 确定按钮的文字描述资源
     * @param okCallback 确定回调
     * @param cancel 取消按钮的文字描述
     * @param cancelRes 取消按钮的文字描述资源
     * @param cancelCallback 取消回调
     * @param items 选项
     * @param itemsRes 选项资源
     * @param selected 默认选项
     * @param dialogLifecycleCallback 弹窗生命周期
     * @param singleSelectListener 选择选项回调
     * @param itemClickListener 选项点击回调
     *
     * @return MessageDialog
     */
    fun showChoiceDialog(
        ctx: Context,
        @StringRes titleRes: Int = -1,
        title: String = "",
        @StringRes messageRes: Int = -1,
        message: String = "",
        @StringRes okRes: Int = -1,
        ok: String = "",
        okCallback: OnDialogButtonClickListener<MessageDialog>? = null,
        @StringRes cancelRes: Int = -1,
        cancel: String = "",
        cancelCallback: OnDialogButtonClickListener<MessageDialog>? = null,
        @ArrayRes itemsRes: Int = -1,
        items: MutableList<String> = mutableListOf(),
        selected: Int = 0,
        singleSelectListener: OnDialogSingleSelectListener? = null,
        itemClickListener: OnItemClickListener? = null,
        cancelable: Boolean = true,
        dialogLifecycleCallback: DialogLifecycleCallback<MessageDialog>? = null
    ): MessageDialog? {
        // Opens through the customDialog slot, so it returns null and shows nothing while another
        // custom-view dialog is open.
        return showDialog(
            ctx,
            object : OnBindView<MessageDialog>(R.layout.layout_recycler_view) {
                override fun onBind(dialog: MessageDialog?, v: View?) {
                    v?.let {
                        // itemsRes wins over items when both are given; the adapter is rebuilt on
                        // every bind and stored in choiceAdapter.
                        choiceAdapter = if (itemsRes != -1) {
                            val choices = ctx.stringArray(itemsRes)
                            ChoiceAdapter(choices.toMutableList())
                        } else ChoiceAdapter(items)
                        choiceAdapter.setDialog(dialog)
                        // selected is an index into the items and is marked before any tap; the
                        // default of 0 marks the first item.
                        choiceAdapter.select(selected)
                        singleSelectListener?.let { sls ->
                            choiceAdapter.setSingleSelectListener(sls)
                        }
                        // Without a caller listener, a tap just moves the selection to the tapped
                        // row.
                        itemClickListener?.let { listener ->
                            choiceAdapter.setOnItemClickListener(listener)
                        } ?: run {
                            choiceAdapter.setOnItemClickListener { _, _, i ->
                                choiceAdapter.select(i)
                            }
                        }
                        v.findViewById<RecyclerView>(R.id.rvChoice).apply {
                            adapter = choiceAdapter
                            isNestedScrollingEnabled = false
                            layoutManager =
                                LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
                            // The guard stops repeated binds from stacking another dp_4 spacing
                            // decoration on the same RecyclerView.
                            if (itemDecorationCount == 0) {
                                addItemDecoration(
                                    SpaceItemDecoration(
                                        ctx.resources.getDimensionPixelSize(R.dimen.dp_4),
                                        false
                                    )
                                )
                            }
                        }
                    }
                }
            },
            titleRes,
            title,
            messageRes,
            message,
            okRes,
            ok,
            okCallback,
            cancelRes,
            cancel,
            cancelCallback,
            cancelable,
            dialogLifecycleCallback ?: object : DialogLifecycleCallback<MessageDialog>() {
                // A caller's own callback replaces this one, and then customDialog stays set after
                // dismiss unless that callback clears it.
                override fun onDismiss(dialog: MessageDialog?) {
                    customDialog = null
                }
            }
        )
    }

    /**
     * 显示密码输入对话框
     * @param ctx 上下文
     * @param name 设备名
     * @param address 设备地址
     * @param okCallback 按钮监听
     *
     * @return MessageDialog
     */
    fun showPwdDialog(
        ctx: Context,
        name: String = "",
        address: String = "",
        okCallback: OnDialogButtonClickListener<MessageDialog>? = null
    ): MessageDialog? {
        // R.string.input_pwd goes into titleRes, the third parameter of the onBindView overload.
        return showDialog(
            ctx,
            onBindView = object : OnBindView<MessageDialog>(R.layout.dialog_pwd) {
                override fun onBind(dialog: MessageDialog?, v: View?) {
                    v?.let {
                        val pinEditText = v.findViewById<SeparatedEditText>(R.id.pinEditText)?.apply {
                            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                        }
                        // The pattern filter allows digits only, and LengthFilter caps input at 6
                        // characters, which matches the 6-digit check in the OK listener.
                        pinEditText?.filters = arrayOf(
                            PatternInputFilter(
                                Pattern.compile("^[0-9]*$"), ctx.getString(R.string.default_password)
                            ),
                            InputFilter.LengthFilter(6)
                        )
                        pinEditText?.addTextChangedListener(object : TextWatcher {
                            override fun beforeTextChanged(
                                s: CharSequence?,
                                start: Int,
                                count: Int,
                                after: Int
                            ) {}

                            override fun onTextChanged(
                                s: CharSequence?,
                                start: Int,
                                before: Int,
                                count: Int
                            ) {}

                            // OK is enabled only at exactly 6 characters: 5 digits disable it, and
                            // typing the sixth enables it.
                            override fun afterTextChanged(s: Editable?) {
                                dialog?.getDialogImpl()?.btnSelectPositive?.isEnabled =
                                    s != null && s.isNotEmpty() && s.length == 6
                            }
                        })
                        // The keyboard is requested 300 ms later on the main thread, so the
                        // request comes after the dialog has started showing.
                        handler.postDelayed({
                            pinEditText?.showSoftInput()
                        }, 300L)
                    }
                }
            },
            R.string.input_pwd,
            okRes = R.string.ok,
            okListener = okCallback?.let {
                // A caller's listener replaces the built-in connect logic entirely.
                it
            } ?: run {
                OnDialogButtonClickListener<MessageDialog> { baseDialog, v ->
                    baseDialog?.customView?.let {
                        val pwd =
                            it.findViewById<SeparatedEditText>(R.id.pinEditText)?.text.toString()
                        // With a 6-digit entry such as 123456, the name, address and password are
                        // stored and a connection starts; any other length shows a failure message
                        // whose OK reopens this prompt.
                        if (pwd.isNotEmpty() && pwd.length == 6) {
                            // Kept as this device's password, which the next connection reuses.
                            viewModel.lastConnect = LastConnect(name, address, pwd)
                            Core.instance.connect(address, pwd)
                        } else {
                            // The failure message uses the msgDialog slot. The reopened prompt
                            // appears only if customDialog has been emptied by then, because the
                            // onBindView showDialog returns null otherwise.
                            showDialog(ctx, titleRes = R.string.pwd_failed, okRes = R.string.ok,
                                okListener = { _, _ ->
                                    showPwdDialog(ctx, name, address, okCallback)
                                    false
                                })
                        }
                    }
                    false
                }
            },
            cancelRes = R.string.cancel,
            cancelListener = { _, _ -> false },
            dialogLifecycleCallback = object : DialogLifecycleCallback<MessageDialog>() {
                // Clears the slot that showDialog filled when it returned this prompt.
                override fun onDismiss(dialog: MessageDialog?) {
                    customDialog = null
                }
            }
        )
    }

    /**
     * 显示设备列表
     */
    fun showDeviceList(ctx: Context) {
        // The list is emptied directly on the adapter's data, before the dialog binds the adapter
        // again.
        deviceAdapter.data.clear()
        // Set again on every call, so the listener always uses the ctx of the latest
        // showDeviceList.
        deviceAdapter.setOnItemClickListener { adapter, view, i ->
            var needPwd = false
            var name = ""
            var address = ""
            val device = adapter.data[i] as BleDevice
            // An existing connection is dropped before the tapped device is handled.
            if (isConnected) {
                Core.instance.disconnect()
            }
            // Trace: lastConnect holds address X with a password. Tapping X reconnects at once
            // with that password and no prompt. Tapping Y, or any device when no password is
            // remembered, sets needPwd, so the prompt opens after the list closes.
            if (viewModel.lastConnect.pwd.isNotEmpty()) {
                if (viewModel.lastConnect.address == device.bleAddress) {
                    Core.instance.connect(viewModel.lastConnect.address, viewModel.lastConnect.pwd)
                } else {
                    name = device.bleName
                    address = device.bleAddress
                    needPwd = true
                }
            } else {
                name = device.bleName
                address = device.bleAddress
                needPwd = true
            }
            // This block replaces the dismiss callback set when the device dialog was created, so
            // it repeats the slot clearing (customDialog too, which the password prompt needs) and
            // stops the scan. The password prompt opens only after the list has closed.
            deviceDialog?.let {
                after(it) {
                    initDevice()
                    initMsgCustom()
                    LogUtils.d("${Date().now()} Device Dialog dismiss")
                    Core.instance.stopScan()
                    if (needPwd)
                        showPwdDialog(ctx, name, address)
                }
            }
            deviceDialog?.dismiss()
        }

        // A second call while the list is open only logs; nothing is rebound and no new scan
        // starts.
        deviceDialog?.run {
            LogUtils.d("${Date().now()} DeviceDialog已存在")
        } ?: run {
            // The customDialog slot must be empty or showDialog returns null, so any open
            // custom-view dialog is closed first.
            initMsgCustom()
            deviceDialog = showDialog(
                ctx,
                onBindView = object : OnBindView<MessageDialog>(R.layout.dialog_device) {
                    override fun onBind(dialog: MessageDialog?, v: View?) {
                        v?.let {
                            v.findViewById<RecyclerView>(R.id.rvDevices)?.let { rvDevices ->
                                val srl = v.findViewById<SmartRefreshLayout>(R.id.srl)
                                rvDevices.apply {
                                    setHasFixedSize(true)
                                    // Guard against adding the dp_10 spacing again each time the
                                    // view binds.
                                    if (itemDecorationCount == 0)
                                        addItemDecoration(
                                            SpaceItemDecoration(
                                                ctx.resources.getDimensionPixelSize(R.dimen.dp_10),
                                                false
                                            )
                                        )
                                    layoutManager = LinearLayoutManager(ctx)
                                    adapter = deviceAdapter
                                }
                                // Pull-to-refresh drops the listed devices and stops the scan.
                                srl?.setOnRefreshListener {
                                    deviceAdapter.setList(mutableListOf())
                                    Core.instance.stopScan()
                                }
                                // Starts a refresh as the dialog opens, as if the user had pulled;
                                // finishRefresh ends it.
                                srl?.autoRefresh()
                            }
                        }
                        // The scan starts on every bind, even when the layout has no rvDevices.
                        Core.instance.startScan()
                    }
                },
                cancelable = true,
                dialogLifecycleCallback = object : DialogLifecycleCallback<MessageDialog>() {
                    // A tap replaces this callback through after, so this code runs only when the
                    // list closes some other way, such as cancelling or initDevice.
                    override fun onDismiss(dialog: MessageDialog?) {
                        deviceDialog = null
                        initMsgCustom()
                        LogUtils.d("${Date().now()} Device Dialog dismiss")
                        Core.instance.stopScan()
                    }
                }
            )
        }
    }

    /**
     * 显示加载弹窗
     */
    fun showLoading(ctx: Context, msgRes: Int = R.string.loading) {
        LogUtils.d("${Date().now()} Loading: $loadingDialog isShowing: ${loadingDialog?.isShow()}")
        // Only one loading dialog exists at a time; a second call while it is open just swaps its
        // text, for example from R.string.loading to another message.
        if (loadingDialog == null) {
            // Frees the customDialog slot, closing any open custom-view dialog, because the
            // loading dialog is opened through that slot.
            initMsgCustom()
            loadingDialog = showDialog(
                ctx,
                onBindView = object : OnBindView<MessageDialog>(R.layout.dialog_loading) {
                    override fun onBind(dialog: MessageDialog?, v: View?) {
                        v?.apply {
                            findViewById<CircularLoadingView>(R.id.ivLoading)?.apply {
                                setCenterText(ctx.getString(msgRes))
                            }
                        }
                    }
                },
                cancelable = false,
                dialogLifecycleCallback = object : DialogLifecycleCallback<MessageDialog>() {
                    // Runs when the dialog closes without closeLoading, since closeLoading
                    // replaces this callback.
                    override fun onDismiss(dialog: MessageDialog?) {
                        loadingDialog = null
                        initMsgCustom()
                    }
                }
            )
        } else {
            loadingDialog?.customView?.findViewById<CircularLoadingView>(R.id.ivLoading)?.setCenterText(ctx.getString(msgRes))
        }
    }

    // region 通用显示弹窗
    /**
     * 显示带View弹窗
     * @param onBindView 绑定View回调
     * @param dialogLifecycleCallback 弹窗生命周期
     *
     * @return CustomDialog
     */
    fun showCustomDialog(
        onBindView: OnBindView<CustomDialog>? = null,
        cancelable: Boolean = true,
        dialogLifecycleCallback: DialogLifecycleCallback<CustomDialog>? = null
    ): CustomDialog? {
        // Uses no slot, so the caller must keep the returned dialog to close it.
        return CustomDialog.build()?.apply {
            setCustomView(onBindView)
            setMaskColor(Color.parseColor("#80000000"))
            setCancelable(cancelable)
            setEnterAnimDuration(100L)
            setExitAnimDuration(100L)
            setAlign(CustomDialog.ALIGN.CENTER)
            setOnBackPressedListener { false }
            setDialogLifecycleCallback(dialogLifecycleCallback)
            show()
        }
    }

    /**
     * 显示带标题，信息，取消，确定按钮的弹窗
     * @param title 标题
     * @param titleRes 标题资源
     * @param message 信息
     * @param messageRes 信息资源
     * @param ok 确定按钮的文字描述
     * @param okRes 确定按钮的文字描述资源
     * @param okListener 确定回调
     * @param cancel 取消按钮的文字描述
     * @param cancelRes 取消按钮的文字描述资源
     * @param cancelListener 取消回调
     * @param cancelable 点击空白区域是否可以关闭（默认可点击）
     * @param dialogLifecycleCallback 弹窗生命周期
     *
     * @return MessageDialog
     */
    fun showDialog(
        ctx: Context,
        @StringRes titleRes: Int = -1,
        title: String = "",
        @StringRes messageRes: Int = -1,
        message: String = "",
        @StringRes okRes: Int = -1,
        ok: String = "",
        okListener: OnDialogButtonClickListener<MessageDialog>? = null,
        @StringRes cancelRes: Int = -1,
        cancel: String = "",
        cancelListener: OnDialogButtonClickListener<MessageDialog>? = null,
        cancelable: Boolean = true,
        dialogLifecycleCallback: DialogLifecycleCallback<MessageDialog>? = null
    ): MessageDialog? {
        // Returns null and logs when a plain message dialog is already open; callers that need a
        // new one call initMsg first.
        return if (msgDialog == null) {
            MessageDialog.build().apply {
                // A resource id wins over the matching string. With neither given, that part is
                // left out: -1 and an empty string both mean not set.
                if (titleRes != -1) setTitle(titleRes)
                else if (title.isNotEmpty()) setTitle(title)
                if (messageRes != -1) setMessage(messageRes)
                else if (message.isNotEmpty()) setMessage(message)
                if (okRes != -1) setOkButton(okRes)
                else if (ok.isNotEmpty()) setOkButton(ok)
                if (cancelRes != -1) setCancelButton(cancelRes)
                else if (cancel.isNotEmpty()) setCancelButton(cancel)
                okListener?.let {
                    setOkButtonClickListener(it)
                }
                cancelListener?.let {
                    setCancelButtonClickListener(it)
                }
                // A caller's callback replaces this one, and then msgDialog stays set after
                // dismiss unless that callback clears it.
                setDialogLifecycleCallback(
                    dialogLifecycleCallback ?: object :
                        DialogLifecycleCallback<MessageDialog>() {
                        override fun onDismiss(dialog: MessageDialog?) {
                            msgDialog = null
                        }
                    }
                )
                setEnterAnimDuration(100L)
                setExitAnimDuration(100L)
                setCancelable(cancelable)
                setOnBackPressedListener { false }
                show()
                // Both buttons get btn_text_color when each has a resource or a text, in any mix.
                // For example, okRes with a cancel string colors both, while okRes alone colors
                // only the positive button. This runs after show().
                if ((okRes != -1 && cancelRes != -1) ||
                    (okRes != -1 && cancel.isNotEmpty()) ||
                    (ok.isNotEmpty() && cancelRes != -1) ||
                    (ok.isNotEmpty() && cancel.isNotEmpty())
                ) {
                    dialogImpl?.btnSelectPositive?.setTextColor(
                        ContextCompat.getColorStateList(ctx, R.color.btn_text_color)
                    )
                    dialogImpl?.btnSelectNegative?.setTextColor(
                        ContextCompat.getColorStateList(ctx, R.color.btn_text_color)
                    )
                } else dialogImpl?.btnSelectPositive?.setTextColor(
                    ContextCompat.getColorStateList(ctx, R.color.btn_text_color)
                )
            }.also {
                // Stored only after the dialog has been built and shown.
                msgDialog = it
            }
        } else {
            LogUtils.d("${Date().now()} MsgDialog已存在")
            null
        }
    }

    /**
     * 显示带标题，信息，取消，确定按钮的弹窗+自定义View
     * @param onBindView 绑定View回调
     * @param title 标题
     * @param titleRes 标题资源
     * @param message 信息
     * @param messageRes 信息资源
     * @param ok 确定按钮的文字描述
     * @param okRes 确定按钮的文字描述资源
     * @param okListener 确定回调
     * @param cancel 取消按钮的文字描述
     * @param cancelRes 取消按钮的文字描述资源
     * @param cancelListener 取消回调
     * @param cancelable 点击空白区域是否可以关闭（默认可点击）
     * @param dialogLifecycleCallback 弹窗生命周期
     *
     * @return MessageDialog
     */
    fun showDialog(
        ctx: Context,
        onBindView: OnBindView<MessageDialog>? = null,
        @StringRes titleRes: Int = -1,
        title: String = "",
        @StringRes messageRes: Int = -1,
        message: String = "",
        @StringRes okRes: Int = -1,
        ok: String = "",
        okListener: OnDialogButtonClickListener<MessageDialog>? = null,
        @StringRes cancelRes: Int = -1,
        cancel: String = "",
        cancelListener: OnDialogButtonClickListener<MessageDialog>? = null,
        cancelable: Boolean = true,
        dialogLifecycleCallback: DialogLifecycleCallback<MessageDialog>? = null
    ): MessageDialog? {
        // Same as the plain overload, but on the customDialog slot and with a bound custom view;
        // the choice, password, device-list and loading dialogs all open through here.
        return if (customDialog == null) {
            MessageDialog.build().apply {
                if (titleRes != -1) setTitle(titleRes)
                else if (title.isNotEmpty()) setTitle(title)
                if (messageRes != -1) setMessage(messageRes)
                else if (message.isNotEmpty()) setMessage(message)
                if (okRes != -1) setOkButton(okRes)
                else if (ok.isNotEmpty()) setOkButton(ok)
                if (cancelRes != -1) setCancelButton(cancelRes)
                else if (cancel.isNotEmpty()) setCancelButton(cancel)
                okListener?.let {
                    setOkButtonClickListener(it)
                }
                cancelListener?.let {
                    setCancelButtonClickListener(it)
                }
                setDialogLifecycleCallback(
                    dialogLifecycleCallback ?: object :
                        DialogLifecycleCallback<MessageDialog>() {
                        override fun onDismiss(dialog: MessageDialog?) {
                            customDialog = null
                        }
                    }
                )
                setEnterAnimDuration(100L)
                setExitAnimDuration(100L)
                setCancelable(cancelable)
                // The custom view is bound only when onBindView is given; without it, this is a
                // plain message dialog held in the customDialog slot.
                onBindView?.let {
                    setCustomView(it)
                }
                setOnBackPressedListener { false }
                show()
                if ((okRes != -1 && cancelRes != -1) ||
                    (okRes != -1 && cancel.isNotEmpty()) ||
                    (ok.isNotEmpty() && cancelRes != -1) ||
                    (ok.isNotEmpty() && cancel.isNotEmpty())
                ) {
                    dialogImpl?.btnSelectPositive?.setTextColor(
                        ContextCompat.getColorStateList(ctx, R.color.btn_text_color)
                    )
                    dialogImpl?.btnSelectNegative?.setTextColor(
                        ContextCompat.getColorStateList(ctx, R.color.btn_text_color)
                    )
                } else dialogImpl?.btnSelectPositive?.setTextColor(
                    ContextCompat.getColorStateList(ctx, R.color.btn_text_color)
                )
            }.also {
                customDialog = it
            }
        } else {
            LogUtils.d("${Date().now()} MsgCustomDialog已存在")
            null
        }
    }

    /**
     * The plain message dialog above (msgDialog slot), for callers that give the message and
     * the buttons as messageId, okId and cancelId.
     */
    fun showDialog(
        ctx: Context,
        @StringRes titleRes: Int = -1,
        @StringRes messageId: Int = -1,
        @StringRes okId: Int,
        okListener: OnDialogButtonClickListener<MessageDialog>? = null,
        @StringRes cancelId: Int = -1,
        cancelListener: OnDialogButtonClickListener<MessageDialog>? = null
    ): MessageDialog? = showDialog(ctx, titleRes, messageRes = messageId, okRes = okId, okListener = okListener,
        cancelRes = cancelId, cancelListener = cancelListener)

    /**
     * 显示带标题，信息，取消，确定按钮+输入框的弹窗
     * @param inputInfo [InputInfo]
     * @param title 标题
     * @param titleRes 标题资源
     * @param message 信息
     * @param messageRes 信息资源
     * @param hint 输入框占位文字描述
     * @param hintRes 输入框占位文字描述资源
     * @param ok 确定按钮的文字描述
     * @param okRes 确定按钮的文字描述资源
     * @param okListener 确定回调
     * @param cancel 取消按钮的文字描述
     * @param cancelRes 取消按钮的文字描述资源
     * @param cancelListener 取消回调
     * @param cancelable 点击空白区域是否可以关闭（默认可点击）
     * @param dialogLifecycleCallback 弹窗生命周期
     * @param regex 正则表达式
     *
     * @return InputDialog
     */
    fun showDialog(
        ctx: Context,
        inputInfo: InputInfo? = null,
        @StringRes titleRes: Int = -1,
        title: String = "",
        @StringRes messageRes: Int = -1,
        message: String = "",
        @StringRes hintRes: Int = -1,
        hint: String = "",
        @StringRes okRes: Int = -1,
        ok: String = "",
        okListener: OnInputDialogButtonClickListener<InputDialog>? = null,
        @StringRes cancelRes: Int = -1,
        cancel: String = "",
        cancelListener: OnInputDialogButtonClickListener<InputDialog>? = null,
        cancelable: Boolean = true,
        dialogLifecycleCallback: DialogLifecycleCallback<MessageDialog>? = null,
        regex: String = ""
    ): InputDialog? {
        // An open or kept input dialog is reused as it is: none of the new arguments are applied,
        // and it is only shown again if it is hidden.
        inputDialog?.run {
            LogUtils.d("${Date().now()} InputDialog已存在")
        } ?: run {
            InputDialog.build().apply {
                if (titleRes != -1) setTitle(titleRes)
                else if (title.isNotEmpty()) setTitle(title)
                if (messageRes != -1) setMessage(messageRes)
                else if (message.isNotEmpty()) setMessage(message)
                if (okRes != -1) setOkButton(okRes)
                else if (ok.isNotEmpty()) setOkButton(ok)
                if (cancelRes != -1) setCancelButton(cancelRes)
                else if (cancel.isNotEmpty()) setCancelButton(cancel)
                if (hintRes != -1) setInputHintText(hintRes)
                else if (hint.isNotEmpty()) setInputHintText(hint)
                inputInfo?.let {
                    setInputInfo(it)
                }
                okListener?.let {
                    setOkButtonClickListener(it)
                }
                cancelListener?.let {
                    setCancelButtonClickListener(it)
                }
                setDialogLifecycleCallback(
                    dialogLifecycleCallback ?: object :
                        DialogLifecycleCallback<MessageDialog>() {
                        override fun onDismiss(dialog: MessageDialog?) {
                            inputDialog = null
                        }
                    }
                )
                setEnterAnimDuration(100L)
                setExitAnimDuration(100L)
                setCancelable(cancelable)
                setOnBackPressedListener { false }
                // With a regex, each edit that makes the whole text stop matching is undone.
                if (regex.isNotEmpty()) {
                    dialogImpl.txtInput.addTextChangedListener(object : TextWatcher {
                        var pattern = Pattern.compile(regex)
                        var old: CharSequence = ""

                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                            // old keeps the last text that matched; it is also taken while old is
                            // still empty, so the first edit has something to return to.
                            if (old.isEmpty() || pattern.matcher(s).matches())
                                old = s.toString()
                        }

                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                            // Example with regex ^[0-9]*$: old is "12", and typing a at the end
                            // gives "12a", which fails, so the text goes back to "12".
                            if (s.isNotEmpty() && old.toString() != s.toString()) {
                                if (!pattern.matcher(s).matches()) {
                                    val txtInput = dialogImpl.txtInput
                                    // The watcher is removed while setText runs, because setText
                                    // would otherwise call it again for the restored text.
                                    txtInput.removeTextChangedListener(this)
                                    // 递增值
                                    var position = if (s.length > old.length) {
                                        // Text that grew moves the cursor back by one, and text
                                        // that shrank moves it forward by one; in the example,
                                        // cursor 3 in "12a" becomes 2.
                                        txtInput.selectionStart - 1
                                    } else {
                                        txtInput.selectionStart + 1
                                    }
                                    txtInput.setText(old)
                                    // 光标
                                    position = position.coerceAtMost(txtInput.length())
                                    // The position was first capped at the restored length, so
                                    // setSelection stays within the text.
                                    txtInput.setSelection(position)
                                    txtInput.addTextChangedListener(this)
                                }
                            }
                        }

                        override fun afterTextChanged(s: Editable) {}
                    })
                }
            }.also {
                inputDialog = it
            }
        }
        // Showing and button coloring happen only when the dialog is not already on screen.
        inputDialog?.let {
            if (!it.isShow()) {
                it.show()
                if ((okRes != -1 && cancelRes != -1) ||
                    (okRes != -1 && cancel.isNotEmpty()) ||
                    (ok.isNotEmpty() && cancelRes != -1) ||
                    (ok.isNotEmpty() && cancel.isNotEmpty())
                ) {
                    inputDialog?.dialogImpl?.btnSelectPositive?.setTextColor(
                        ContextCompat.getColorStateList(ctx, R.color.btn_text_color)
                    )
                    inputDialog?.dialogImpl?.btnSelectNegative?.setTextColor(
                        ContextCompat.getColorStateList(ctx, R.color.btn_text_color)
                    )
                } else inputDialog?.dialogImpl?.btnSelectPositive?.setTextColor(
                    ContextCompat.getColorStateList(ctx, R.color.btn_text_color)
                )
            }
        }
        // Returns the reused dialog too, so the result does not tell a new dialog from an existing
        // one.
        return inputDialog
    }
    // endregion

    // region After
    fun closeLoading(go: () -> Unit) {
        // go runs once the loading dialog has closed, or at once when there is none. Like
        // closeLoading(), the block clears loadingDialog and the customDialog slot, because after
        // replaces the callback that did that.
        loadingDialog?.let {
            after(it) {
                loadingDialog = null
                initMsgCustom()
                go()
            }
        }
        // dismiss returns Unit, so the elvis branch is reached only when loadingDialog is null.
        loadingDialog?.dismiss() ?: run {
            go()
        }
    }

    fun closeChoice(go: () -> Unit) {
        // Same pattern for whatever dialog sits in customDialog: go runs after it closes, or
        // immediately when the slot is empty.
        customDialog?.let {
            after(it) {
                initMsgCustom()
                go()
            }
        }
        customDialog?.dismiss() ?: run {
            go()
        }
    }
    // endregion

    companion object {

        @JvmField
        val instance = DialogUtilsHelper.instance
        fun getInstance() = instance

        /**
         * Replaces the dialog's existing lifecycle callback, so its earlier onDismiss no longer
         * runs and go must repeat any cleanup it did. It must be set before dismiss() to fire, and
         * go receives the same dialog that was passed in.
         */
        fun <T : CustomDialog> after(dialog: T, go: (T) -> Unit): CustomDialog {
            dialog.setDialogLifecycleCallback(object : DialogLifecycleCallback<CustomDialog>() {
                override fun onDismiss(dismissed: CustomDialog?) {
                    go(dialog)
                }
            })
            return dialog
        }

        /**
         * MessageDialog variant, used by the close methods and by the device-list tap.
         */
        fun <T : MessageDialog> after(dialog: T, go: (T) -> Unit): MessageDialog {
            dialog.setDialogLifecycleCallback(object : DialogLifecycleCallback<MessageDialog>() {
                override fun onDismiss(dismissed: MessageDialog?) {
                    go(dialog)
                }
            })
            return dialog
        }

        /**
         * InputDialog variant; its callback is typed on MessageDialog, as in the input showDialog.
         */
        fun <T : InputDialog> after(dialog: T, go: (T) -> Unit): InputDialog {
            dialog.setDialogLifecycleCallback(object : DialogLifecycleCallback<MessageDialog>() {
                override fun onDismiss(dismissed: MessageDialog?) {
                    go(dialog)
                }
            })
            return dialog
        }

        // 单例工具类
        object DialogUtilsHelper {
            /**
             * The single DialogUtils, created when the companion's instance field is first
             * initialized.
             */
            val instance = DialogUtils()
        }
    }
}
