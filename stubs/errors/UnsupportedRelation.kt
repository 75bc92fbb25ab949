// Stand-in for the error thrown when no relation matches: Kotlin's NoWhenBranchMatchedException.
package errors

typealias UnsupportedRelation = NoWhenBranchMatchedException
