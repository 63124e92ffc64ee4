/*
 * Shared integer codes; UNSELECT_ALL and SINGLE_SELECT both equal 0x02.
 */
package com.torbeto.xdfly.adapter

const val SELECT_ALL = 0x01
const val UNSELECT_ALL = 0x02
const val REVERSE_SELECTED = 0x03

const val SINGLE_SELECT = 0x02
const val MULTI_SELECT = 0x03

const val CLICK = 0x01
