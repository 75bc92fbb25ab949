// Stand-in for a library's animated colour vector: alpha and Oklab components.
package app.anim

class LabColor(val alpha: Float, val lightness: Float, val greenRed: Float, val blueYellow: Float)
