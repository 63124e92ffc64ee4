/*
 * Holds a list of parameter entries, each carrying profile names, byte-value lists and a list of
 * options. Each option turns its value labels into a display list with the default marked.
 */
package com.torbeto.core.base

import com.blankj.utilcode.util.LogUtils
import com.torbeto.core.ext.now
import java.util.Date

/**
 * Subclasses ArrayList, so callers add, index and iterate entries directly on this object.
 */
class EscParams : ArrayList<EscParams.EscParamsItem>() {
    data class EscParamsItem(
        var description: String = "",
        var name: String = "",
        var nickname: String = "",
        var paramsLength: Int = -1,
        var defaultLength: Int = -1,
        var profile: MutableList<String> = ArrayList(),
        var defaultProfileNo: Int = 0,
        var defaultProfileName: String = "",
        var defaultValues: MutableList<Byte> = ArrayList(),
        var maxValues: MutableList<Byte> = ArrayList(),
        var minValues: MutableList<Byte> = ArrayList(),
        var thValues: MutableList<Byte> = ArrayList(),
        var dataTypes: MutableList<Byte> = ArrayList(),
        var nowValues: MutableList<Byte> = ArrayList(),
        var items: MutableList<Item> = ArrayList(),
        var maxProfile: Int = 0,
        var maxItem: Int = 0,
        var nowProfileNo: Int = 0,
        var nowProfileName: String = "",
    ) {
    }

    /**
     * 选项
     */
    data class Item(
        var pos: Int = -1,
        var name: String = "",
        var defaultValue: Int = 0,
        var max: Int = 0,
        var min: Int = 0,
        var now: Int = 0,
        var type: Int = 0,
        var values : MutableList<String> = mutableListOf()
        ) {
            // Returns the first max + 1 values, with the default one marked by "(*)"
            fun Render():MutableList<String>{
                // With max 2 and five labels, the first three are kept; with max 2 and only two
                // labels, the error is logged and both are kept.
                var list = if(max + 1 <= values.size ){
                    values.take(max+1).toMutableList()
                }else {
                    LogUtils.e(now(Date())+ " 获取项目数量超出范围 " + max + " : " + values.size)
                    values.toMutableList()
                }
                // A defaultValue outside 0 until list.size marks no label.
                for(i in 0 until list.size){
                    if(i == defaultValue) {
                        list[i] = list[i]  + "(*)"
                    }
                }
                return list
            }
    }
}
