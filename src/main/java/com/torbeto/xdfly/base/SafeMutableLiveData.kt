/*
 * Lets safeObserve register one observer per owner, keyed by the owner's hashCode string; a later
 * call for a key that is already stored does nothing.
 */
package com.torbeto.xdfly.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// 解决多次收到回调问题
class SafeMutableLiveData<T> : MutableLiveData<T>() {
    @JvmField
    val observedOwners = mutableMapOf<String, LifecycleOwner>()

    fun safeObserve(owner: LifecycleOwner, observer: Observer<T>) {
        if (!observedOwners.containsKey(owner.hashCode().toString())) {
            observedOwners[owner.hashCode().toString()] = owner
            // Dropping the observer first avoids LiveData rejecting the same observer under a
            // different owner.
            removeObserver(observer)
            observe(owner, observer)
            // A destroyed owner is let go again, as observe() lets go of its observer.
            owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) observedOwners.remove(owner.hashCode().toString())
            })
        }
    }
}
