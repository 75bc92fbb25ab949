// Stand-in for the expression resolver of the layout library the app ships.
package app.expression;

public interface ValueResolver {
}
