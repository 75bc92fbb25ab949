// Stand-in for a Compose semantics node and its configuration's properties.
package semantics

class SemanticsItem(private val configuration: Config) {
    fun config() = configuration

    class Config(val props: Map<Any, Any?>)
}
