// Stand-in for a layout library's appear/disappear transition: AndroidX's Visibility.
package transitions

typealias BaseTransition = androidx.transition.Visibility
