/*
 * Abstract base for jupnp DIDL items that keeps its label in a public field as well as passing it
 * to the superclass. The short constructor fills the defaults and delegates to the full one.
 */
package items;

import java.util.ArrayList;
import java.util.List;

import org.jupnp.support.model.WriteStatus;
import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.item.Item;

public abstract class Item2 extends Item {
	public String label;

	/**
	 * Defaults to unrestricted with no write status, and gives each instance its own new empty
	 * lists.
	 */
	public Item2(String id, String parentID, String label, String creator, DIDLObject.Class clazz) {
		this(id, parentID, label, creator, false, null, clazz, new ArrayList(), new ArrayList(),
				new ArrayList());
	}

	public Item2(String id, String parentID, String label, String creator, boolean isRestricted,
					WriteStatus writeStatus, DIDLObject.Class clazz, List resources, List properties,
					List descMetadata) {
		super(id, parentID, label, creator, isRestricted, writeStatus, clazz, resources, properties, descMetadata);
		// The label goes to the superclass in its title position, and a separate copy stays here.
		// getLabel reads only this field, so reassigning label later leaves the superclass title
		// unchanged.
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

}
