// Stand-in for a services library's API failure: play-services ApiException.
package api

typealias ApiException = com.google.android.gms.common.api.ApiException
