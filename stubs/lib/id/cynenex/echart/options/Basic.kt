// Stand-in for the Basic<T> base of the id.cynenex.echart options library, which no registry
// here serves. Title extends it and uses none of its members, so it declares none; like the
// style classes beside Title it is Serializable.
package id.cynenex.echart.options

import java.io.Serializable

abstract class Basic<T> : Serializable
