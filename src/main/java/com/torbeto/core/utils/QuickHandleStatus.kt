package com.torbeto.core.utils

class QuickHandleStatus(maxLength: Int) {
    /**
     * This is a mask of maxLength low bits, e.g. 3 gives 0b111 = 7.
     */
    private var mFullFeature = (1 shl maxLength) - 1
    private var mFeature = 0

    fun addFeature(feature: Int) {
        mFeature = mFeature or (1 shl feature)
    }

    fun isAllow(feature: Int): Boolean {
        return (1 shl feature) and mFeature != 0
    }

    fun isFull(): Boolean {
        return 0 == mFullFeature xor mFeature
    }

    fun isOver(): Boolean {
        // This is true when a bit above the mask is set, e.g. mask 7 and mFeature 8 give 15 > 7.
        return mFeature xor mFullFeature > mFullFeature
    }

    fun removeFeature(feature: Int) {
        mFeature = mFeature and (1 shl feature).inv()
    }

    fun setFeature(feature: Int){
        this@QuickHandleStatus.mFeature = feature
    }
}
