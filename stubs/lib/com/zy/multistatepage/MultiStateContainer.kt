// Stand-in for MultiStatePage's MultiStateContainer (com.zy.multistatepage), which no registry
// here serves: a FrameLayout that takes a view's place and shows either that view
// (SuccessState) or one MultiState page at a time. Only the show(...) forms the app calls.
package com.zy.multistatepage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zy.multistatepage.state.SuccessState

class MultiStateContainer(
    context: Context,
    val originTargetView: View
) : FrameLayout(context) {

    private val statesByClass = HashMap<Class<out MultiState>, MultiState>()
    private val stateViews = HashMap<MultiState, View>()
    private var current: MultiState? = null

    /**
     * Shows [state], building its view the first time, then hands the state to [onNotifyListener]
     * (its views exist by then).
     */
    @JvmOverloads
    fun <T : MultiState> show(
        state: T,
        enableAnimator: Boolean = true,
        onNotifyListener: ((T) -> Unit)? = null
    ) {
        statesByClass.putIfAbsent(state.javaClass, state)
        if (current !== state) {
            val view = stateViews.getOrPut(state) {
                state.onCreateMultiStateView(context, LayoutInflater.from(context), this).also {
                    state.onMultiStateViewCreate(it)
                }
            }
            removeAllViews()
            (view.parent as? ViewGroup)?.removeView(view)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            current = state
            if (enableAnimator) {
                view.alpha = 0f
                view.animate().alpha(1f).setDuration(ANIMATOR_DURATION).start()
            } else {
                view.alpha = 1f
            }
        }
        onNotifyListener?.invoke(state)
    }

    /**
     * Shows the page of class [clazz]; one instance per class is made (no-argument constructor)
     * and kept for later calls.
     */
    @JvmOverloads
    fun <T : MultiState> show(
        clazz: Class<T>,
        enableAnimator: Boolean = true,
        onNotifyListener: ((T) -> Unit)? = null
    ) {
        @Suppress("UNCHECKED_CAST")
        val state = statesByClass.getOrPut(clazz) {
            clazz.getDeclaredConstructor().newInstance()
        } as T
        show(state, enableAnimator, onNotifyListener)
    }

    inline fun <reified T : MultiState> show(
        enableAnimator: Boolean = true,
        noinline onNotifyListener: ((T) -> Unit)? = null
    ) = show(T::class.java, enableAnimator, onNotifyListener)

    internal fun showContent() {
        show(SuccessState::class.java, false)
    }

    private companion object {
        const val ANIMATOR_DURATION = 300L
    }
}
