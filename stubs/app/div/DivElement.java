// Stand-in for an element of the layout library the app ships.
package app.div;

public class DivElement {
}
