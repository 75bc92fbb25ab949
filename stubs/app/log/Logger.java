// Stand-in for the log of the layout library the app ships: its level.
package app.log;

public final class Logger {
   public static int level;
}
