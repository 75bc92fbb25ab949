// Stand-in for the continuation a library awaiting a gms Task resumes: kotlinx's cancellable one.
package await

typealias TaskContinuation = kotlinx.coroutines.CancellableContinuation<Any?>
