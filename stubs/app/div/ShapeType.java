// Stand-in for the shape kinds of the layout library the app ships.
package app.div;

public enum ShapeType {
   RECTANGLE, ROUNDED_RECTANGLE, CIRCLE
}
