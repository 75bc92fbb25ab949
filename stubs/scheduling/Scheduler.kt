// Stand-in for a transport library's scheduler: a dispatch mode and the transport it sends on.
package scheduling

import transport.Transport

class Scheduler(@JvmField val dispatcher: Dispatcher, @JvmField val transport: Transport)
