// Stand-in for a connection-failure listener of a services library the app ships.
package api

interface ConnectionFailedListener
