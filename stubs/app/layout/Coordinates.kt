// Stand-in for Compose's layout coordinates, as a node's callbacks receive them.
package app.layout

interface Coordinates
