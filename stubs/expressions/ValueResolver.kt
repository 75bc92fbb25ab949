// Stand-in for a JSON layout library's resolver of the variables expressions read.
package expressions

fun interface ValueResolver {
  fun resolve(variable: String): Any?
}
