package com.torbeto.xdfly.bean

//登录的data class
data class Login(val username: String, val password: String)
