// Stand-in for a JSON layout library's value type: its default and validity check.
package validation

interface ValueType {
    fun getTypeDefault(): Any?
    fun isTypeValid(value: Any): Boolean
}
