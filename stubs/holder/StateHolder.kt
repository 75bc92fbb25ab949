// Stand-in for a UI library's boolean state: Compose's State<Boolean>.
package holder

typealias StateHolder = androidx.compose.runtime.State<Boolean>
