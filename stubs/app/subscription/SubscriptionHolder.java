// Stand-in for the subscription holder of the layout library the app ships.
package app.subscription;

public interface SubscriptionHolder {
}
