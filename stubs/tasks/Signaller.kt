// Stand-in for a task library's failure listener.
package tasks

interface Signaller {
  fun onFailure(ex: Exception)
}
