// Stand-in for the view extension of the layout library the app ships.
package app.view;

public interface ViewExtension {
}
