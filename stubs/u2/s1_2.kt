// Stand-in for the measurement library's (shrunk) session tracker: backgrounded (e) and engagement (g).
package u2

class s1_2(b: Any) : Component(b) {
    @JvmField var e = false
    @JvmField val g = Engagement(b)
}
