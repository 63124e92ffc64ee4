package com.torbeto.xdfly.bean

import android.view.View
import com.blankj.utilcode.util.Utils

/**
 *  作为Grid显示内容item的填充
 */
data class NormalItem(
    var itemNameRes: Int = -1, //名字资源ID，用来写string资源 方便国际化
    var itemName: String = "", //可直接写名字
    var itemValueRes: Int = -1, //同上 可写String资源的
    var itemValue: String = "", //同上能够直接写数值
    var isConnected: Boolean = false, //是否被连接
    var isEnabled: Boolean = false, //是否启用
    var onclick: View.OnClickListener? = null  //自定义View OnClick 事件
){
    //为了国际化准备的真实显示的 name 还有 value
    var realName: String
    var realValue: String
    /**
     * Resolved once at construction, so later edits to the fields never update realName or
     * realValue.
     */
    init{
        // -1 means no string resource, so the plain text is shown.
        realName = if (itemNameRes != -1){ Utils.getApp().getString(itemNameRes)} else {itemName}
        realValue = if (itemValueRes != -1){ Utils.getApp().getString(itemValueRes)} else {itemValue}
    }
}
