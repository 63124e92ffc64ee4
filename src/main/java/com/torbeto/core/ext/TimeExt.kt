package com.torbeto.core.ext

import java.util.Date

/**
 * Same text as Date.now(), for callers that have a property named now in scope.
 */
fun now(date: Date): String = date.now()
