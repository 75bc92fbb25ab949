// Stand-in for an analytics SDK's event buffer.
package analytics

class EventBuffer
