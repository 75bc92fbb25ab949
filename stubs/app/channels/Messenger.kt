// Stand-in for a coroutine channel the snapshot manager sends to.
package app.channels

typealias Messenger = kotlinx.coroutines.channels.SendChannel<Unit>
