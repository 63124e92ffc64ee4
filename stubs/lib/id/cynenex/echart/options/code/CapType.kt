// Stand-in for the CapType enum of the id.cynenex.echart options library, which no registry here
// serves. The option files only name the type (their fields start null), so it lists no values.
package id.cynenex.echart.options.code

enum class CapType
