/*
 * Integer tags choosing between two client kinds; the ClientType annotation enforces nothing at
 * runtime.
 */
package com.torbeto.core.def

const val ClientNordic          = 1  // Nordic
const val ClientHeaton          = 2  // Heaton

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD)
annotation class ClientType
