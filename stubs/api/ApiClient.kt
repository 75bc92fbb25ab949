// Stand-in for a connected API client of a services library the app ships.
package api

interface ApiClient
