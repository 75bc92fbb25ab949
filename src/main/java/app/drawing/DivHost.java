/*
 * Combines the border, view-extension and subscription contracts with read and replace access to
 * the bound DivElement and its BindingContext.
 */
package app.drawing;

import app.binding.BindingContext;
import app.div.DivElement;
import app.subscription.SubscriptionHolder;
import app.view.ViewExtension;

public interface DivHost extends BorderHost, ViewExtension, SubscriptionHolder {

	DivElement getDiv();

	BindingContext getBindingContext();

	void setBindingContext(BindingContext bindingContext);

	void setDiv(DivElement div);
}
