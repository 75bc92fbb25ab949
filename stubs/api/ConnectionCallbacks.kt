// Stand-in for connection callbacks of a services library the app ships.
package api

interface ConnectionCallbacks
