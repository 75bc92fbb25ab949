// Stand-in for a flow library's collector that hands each value on to another collector.
package collectors

import kotlinx.coroutines.flow.FlowCollector

class ForwardingCollector(kind: Int, private val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = downstream.emit(value)
}
