// Stand-in for Compose's owner scope: tells whether it is still valid.
package app.runtime;

public interface ValidityOwner {
   boolean isInItems();
}
