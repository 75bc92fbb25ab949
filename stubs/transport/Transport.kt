// Stand-in for a transport library's transport.
package transport

interface Transport
