// Stand-in for a services library's argument checks: play-services Preconditions.
package checks

typealias Checks = com.google.android.gms.common.internal.Preconditions
