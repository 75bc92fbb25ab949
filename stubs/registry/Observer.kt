// Stand-in for a profile installer's diagnostic callback.
package registry

interface Observer {
  fun onCompressed()
}
