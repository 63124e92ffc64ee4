/*
 * Builds a settings list of two clickable rows, language and firmware check, and shows them
 * through a BaseBinderAdapter. The language row opens a single-choice dialog without Simplified
 * Chinese. It maps the chosen entry back to its index in the full language array, applies that
 * locale and recreates the activity. The firmware row shows the firmware database path and the
 * stored firmwares. initData keeps connected in step with the view model's connection flow while
 * the fragment is resumed.
 */
package com.torbeto.xdfly.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.BarUtils
import com.torbeto.core.ext.stringArray
import com.torbeto.core.utils.RoomUtils
import com.torbeto.xdfly.R
import com.torbeto.multilanguage.utils.LocaleHelper
import com.torbeto.xdfly.adapter.BinderNormal
import com.torbeto.xdfly.adapter.OnDialogSingleSelectListener
import com.torbeto.xdfly.base.BaseFragment
import com.torbeto.xdfly.bean.NormalItem
import com.torbeto.xdfly.databinding.FragmentSettingsBinding
import com.torbeto.xdfly.utils.DialogUtils
import com.torbeto.xdfly.utils.LanguageUtils
import com.chad.library.adapter.base.BaseBinderAdapter
import com.kongzue.dialogx.dialogs.MessageDialog
import kotlinx.coroutines.launch

class SettingsFragment : BaseFragment<FragmentSettingsBinding>() {
    private var connected = false
    private val adapter = BaseBinderAdapter()
    private var selectedPosition = -1

    private fun createSettingItems(): List<NormalItem> {
        // toMutableList makes a copy, so removing an entry leaves the resource array untouched.
        val languageItems = this.appContext.stringArray(R.array.language).toMutableList()
        // Simplified Chinese is not offered
        if (languageItems.contains("简体中文")) {
            languageItems.remove("简体中文")
        }

        val logItems = this.appContext.stringArray(R.array.log_switch).toMutableList()

        val protocolItems = this.appContext.stringArray(R.array.protocol_switch).toMutableList()

        val settings = mutableListOf<NormalItem>()
        // The language row shows the first name left after the removal, and each row's click goes
        // to its handler through a function reference.
        settings.add(NormalItem(R.string.language, "", -1, languageItems[0], true, true, ::onLanguageClick))
        settings.add(NormalItem(-1, "Check Firmwares", -1, "", true, true, ::onFirmwareClick))
        return settings
    }

    private fun onLanguageClick(view: View) {
        val languages = this.appContext.stringArray(R.array.language)
        val languageItems = languages.toMutableList().apply { remove("简体中文") }
        // selected maps the saved full-array index into the filtered list. If the full array were
        // English, Simplified Chinese, Deutsch and the saved index 2, Deutsch would sit at
        // position 1, and a saved Simplified Chinese would give -1.
        DialogUtils.instance.showChoiceDialog(this.appContext, titleRes = R.string.language, items = languageItems,
            selected = languageItems.indexOf(languages[LanguageUtils.getInstance().getLocale()]),
            singleSelectListener = object : OnDialogSingleSelectListener {
                override fun onSelected(dialog: MessageDialog?, position: Int) {
                    // The locale is applied only after the dialog has closed; the full-array index
                    // is used because getLocale() above also works with full-array positions.
                    DialogUtils.instance.closeChoice {
                        val locale = LanguageUtils.getInstance().getLocale(languages.indexOf(languageItems[position]))
                        LocaleHelper.getInstance().setLocale(appContext, locale)
                        // Recreating the activity rebuilds its views, so their text is loaded
                        // again for the new locale.
                        activity?.recreate()
                    }
                }
            })
    }

    private fun onFirmwareClick(view: View) {
        DialogUtils.instance.showDialog(
            this.appContext,
            message = RoomUtils.instance.getFirmwareDatabasePath() + "\r\n\n" + RoomUtils.instance.showAllFirmwares(),
            title = "All Firmware",
            okRes = R.string.ok,
            okListener = ::onFirmwareDialogClick
        )
    }

    private fun onFirmwareDialogClick(dialog: MessageDialog, view: View): Boolean {
        return false
    }

    private fun onBackClick(view: View) {
        navController.navigate(R.id.navHome)
    }

    override fun initData() {
        lifecycleScope.launch {
            mainViewModel.isConnected.flowWithLifecycle(lifecycle, Lifecycle.State.RESUMED)
                .collect { connected = it }
        }
    }

    override fun initView(view: View) {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.root)

        binding.btnBack.setOnClickListener { onBackClick(it) }

        // The binder and differ are registered for NormalItem before setList hands over items of
        // that class.
        adapter.addItemBinder(NormalItem::class.java, BinderNormal(), BinderNormal.Differ())
        adapter.setList(createSettingItems().toMutableList())
        binding.rvSettings.adapter = adapter
    }

}
