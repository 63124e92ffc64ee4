/*
 * Two scan states whose values 1 and 2 repeat those of other status sets here.
 */
package com.torbeto.core.def

/** 停止和扫描设备状态    **/
const val SCANNING  = 1

const val STOPPED   = 2

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class ScanStatus
