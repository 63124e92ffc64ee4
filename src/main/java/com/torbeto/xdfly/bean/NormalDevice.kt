package com.torbeto.xdfly.bean

import com.torbeto.core.bean.MyDevice

/**
 * GridView 的BLE数据集合
 */
data class NormalDevice(
    var index: Int, //序号
    var device: MyDevice, //使用到的Device
    var selectedIndex: Int = -1, //选中的Item的Pos
    var connectedAddress : String = ""  //正在连接中的地址
)
