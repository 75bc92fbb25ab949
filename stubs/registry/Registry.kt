// Stand-in for a library's shared registry.
package registry

class Registry {
  companion object {
    @JvmField val shared = Registry()
  }
}
