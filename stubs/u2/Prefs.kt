// Stand-in for the measurement library's (shrunk) persisted-state component.
package u2

class Prefs(b: l0) : Component(b) {
    @JvmField val t = Pref(b.b, "app_backgrounded")
}
