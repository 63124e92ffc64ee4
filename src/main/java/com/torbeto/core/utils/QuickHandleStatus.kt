package com.torbeto.core.utils

class QuickHandleStatus(maxLength: Int) {
    /**
     * This is a mask of maxLength low bits, e.g. 3 gives 0b111 = 7.
     */
    private var mFulFuture = (1 shl maxLength) - 1
    private var mFuture = 0

    fun addFeature(future: Int) {
        mFuture = mFuture or (1 shl future)
    }

    fun isAllow(future: Int): Boolean {
        return (1 shl future) and mFuture != 0
    }

    fun isFull(): Boolean {
        return 0 == mFulFuture xor mFuture
    }

    fun isOver(): Boolean {
        // This is true when a bit above the mask is set, e.g. mask 7 and mFuture 8 give 15 > 7.
        return mFuture xor mFulFuture > mFulFuture
    }

    fun removeFeature(future: Int) {
        mFuture = mFuture and (1 shl future).inv()
    }

    fun setFeature(future: Int){
        this@QuickHandleStatus.mFuture = future
    }
}
