// Stand-in for an optional feature of a services library the app ships.
package features

class Feature
