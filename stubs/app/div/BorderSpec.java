// Stand-in for the border description of the layout library the app ships.
package app.div;

public class BorderSpec {
}
