/*
 * Base for view-binding fragments in a Navigation graph: onCreateView inflates the binding by
 * reflection and calls initView, while initData and initListeners wait for the first onResume
 * after each view creation, when the NavController is also looked up. firstResume is the flag that
 * links onResume and onDestroyView. Each instance registers with BusUtils and owns an eight-thread
 * dispatcher and a launcher whose results are only logged.
 */
package com.torbeto.xdfly.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BusUtils
import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import com.torbeto.xdfly.App
import com.torbeto.xdfly.model.MainViewModel
import java.io.FileNotFoundException
import java.lang.reflect.ParameterizedType
import java.util.Date
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

open class BaseFragment<VB : ViewBinding> : Fragment() {
    //导航类
    lateinit var navController: NavController
    /**
     * At construction activity is still null, so this starts as App.instance; onCreate reassigns
     * it to the host activity.
     */
    var appContext: Context = activity ?: App.instance
    val handler = Handler(Looper.getMainLooper())
    val mainViewModel = MainViewModel.instance

    val mainDispatcher = Dispatchers.Main
    val executorDispatcher = Executors.newFixedThreadPool(8).asCoroutineDispatcher()
    var firstResume = true
    lateinit var startActivityLauncher: ActivityResultLauncher<Intent>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appContext = activity ?: App.instance
        startActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            logActivityResult(result)
        }
    }

    lateinit var binding : VB
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // VB comes from the direct superclass's type argument and is inflated with
        // inflate(inflater, container, false), so the returned view is not added to the container
        // here and attaching it is left to the fragment framework.
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        binding =
            clazz.getDeclaredMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                .invoke(null, layoutInflater, container, false) as VB
        BusUtils.register(this)
        initView(binding.root)
        return binding.root
    }

    override fun onDestroyView() {
        // Resetting the flag lets a recreated view, such as one restored from the back stack, run
        // initData and initListeners again on its next resume.
        firstResume = true
        super.onDestroyView()
    }

    override fun onDestroy() {
        BusUtils.unregister(this)
        executorDispatcher.close()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Looked up on each resume, so navController is not yet set while initView runs from
        // onCreateView.
        navController = Navigation.findNavController(requireView())
        if (firstResume) {
            initData()
            initListeners()
            firstResume = false
        }
    }

    @Throws(FileNotFoundException::class)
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
