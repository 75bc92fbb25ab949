// Stand-in for the output a serializer of a library the app ships writes to.
package encoding

interface OutputSink
