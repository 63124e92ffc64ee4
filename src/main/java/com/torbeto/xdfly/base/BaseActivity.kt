/*
 * Base for view-binding activities: it inflates the subclass's binding by reflection, keeps the
 * activity's context on the locale chosen through LocaleHelper, and calls initView, initData and
 * initListeners once from onCreate. Each instance also registers with BusUtils and owns a launcher
 * whose results are only logged, plus an eight-thread dispatcher. The bus registration and the
 * dispatcher are both released in onDestroy.
 */
package com.torbeto.xdfly.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import com.torbeto.multilanguage.utils.LocaleHelper
import com.torbeto.xdfly.model.MainViewModel
import java.lang.reflect.ParameterizedType
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

open class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var activityLauncher: ActivityResultLauncher<Intent>
    val mainViewModel = MainViewModel.instance

    val handler = Handler(Looper.getMainLooper())
    /**
     * Reads VB from the direct superclass's type argument, so class X : BaseActivity<FooBinding>()
     * calls FooBinding.inflate(layoutInflater); a subclass that does not extend BaseActivity
     * directly with a concrete binding type fails these casts.
     */
    val bindingLazy = lazy<VB> {
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
    }
    val binding by bindingLazy

    val mainDispatcher = Dispatchers.Main
    val executorDispatcher = Executors.newFixedThreadPool(8).asCoroutineDispatcher()

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        // Puts the LocaleHelper locale on the override configuration; a null configuration is
        // passed on unchanged.
        overrideConfiguration?.setLocale(LocaleHelper.instance.getSetLocale())
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { LocaleHelper.instance.updateContext(it) })
        LocaleHelper.instance.updateContext(this)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LocaleHelper.instance.onConfigurationChanged(this)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because result launchers must be registered before the activity
        // is started.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            logActivityResult(result)
        }
        BusUtils.register(this)
        LocaleHelper.instance.updateContext(this)
        // Reading binding here triggers the reflective inflation, and the three hooks run only
        // after the content view is set.
        setContentView(binding.root)
        initView(binding.root)
        initData()
        initListeners()
    }

    override fun onDestroy() {
        BusUtils.unregister(this)
        executorDispatcher.close()
        super.onDestroy()
    }

    open fun initView(view: View) {

    }

    open fun initData() {

    }

    open fun initListeners() {

    }

    companion object {
        private fun logActivityResult(result: ActivityResult) {
            LogUtils.d("${now(Date())} result -> $result")
        }
    }
}
