// Stand-in for the binding context of the layout library the app ships.
package app.binding;

public class BindingContext {
}
