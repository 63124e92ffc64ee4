/*
 * Mutable holder for a local name, a UUID list, flags and diyInfo.
 */
package com.torbeto.core.utils

import java.util.ArrayList
import java.util.UUID

class ParsedAd {
    var localName: String? = null
    var uuids: MutableList<UUID> = ArrayList()
    var flags: Int = 0
    var diyInfo: String? = null
}
