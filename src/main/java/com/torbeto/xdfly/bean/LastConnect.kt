package com.torbeto.xdfly.bean

//最后连接的 data class ，name address pwd 都是与连接有关的
data class LastConnect(
    var name : String = "",
    var address : String = "",
    var pwd : String = ""
)
