/*
 * Contract for an object that exposes a replaceable, untyped list of items.
 */
package app.drawing;

import java.util.List;

public interface ItemsHost {

	List getItems();

	void setItems(List list);
}
