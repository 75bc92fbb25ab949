// Stand-in for a library's holder of the object a lambda is bound to.
package app.base

class Wrapper(val target: Any?)
