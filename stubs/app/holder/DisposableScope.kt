// Stand-in for Compose's disposable effect scope.
package app.holder

typealias DisposableScope = androidx.compose.runtime.DisposableEffectScope
