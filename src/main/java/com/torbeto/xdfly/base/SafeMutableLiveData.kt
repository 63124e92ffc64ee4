package com.torbeto.xdfly.base

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// 解决多次收到回调问题
class SafeMutableLiveData<T> : MutableLiveData<T>() {
    @JvmField
    val observedOwners = mutableMapOf<String, LifecycleOwner>()

    /**
     * Registers at most once per owner hashCode. Later calls for that owner are ignored, even with
     * another observer.
     */
    fun safeObserve(owner: LifecycleOwner, observer: Observer<T>) {
        if (!observedOwners.containsKey(owner.hashCode().toString())) {
            observedOwners[owner.hashCode().toString()] = owner
            removeObserver(observer)
            observe(owner, observer)
        }
    }
}
