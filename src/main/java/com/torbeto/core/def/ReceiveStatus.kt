/*
 * Result codes for a reply. Their values 1 to 3 repeat those in ConnectStatus.
 */
package com.torbeto.core.def

/**返回状态     */
const val SUCCESS     = 1           // 成功

const val FAILED      = 2           // 失败

const val UNKNOWN     = 3           // 未知的

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class ReceiveStatus
