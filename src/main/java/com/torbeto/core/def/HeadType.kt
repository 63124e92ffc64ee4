/*
 * Two tags that select how outgoing data is split into packets.
 */
package com.torbeto.core.def

/* 输出流分包类型  */
const val HEAD_BLE  =  1
const val HEAD_ESC  =  2
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class HeadType
