// Stand-in for a layout library's error observer: called with errors and warnings.
package app.callback

typealias StateObserver = (List<Throwable>, List<Throwable>) -> Unit
