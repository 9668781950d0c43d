package items;

import java.util.ArrayList;
import java.util.List;

import org.jupnp.support.model.WriteStatus;
import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.item.Item;

public abstract class Item2 extends Item {
	public String label;

	/**
	 * Defaults to unrestricted with no attributes, and gives each instance its own new empty
	 * lists.
	 */
	public Item2(String id, String secondaryInfo, String label, String creator, DIDLObject.Class state) {
		this(id, secondaryInfo, label, creator, false, null, state, new ArrayList(), new ArrayList(),
				new ArrayList());
	}

	/**
	 * Hands every argument to the superclass as is; no copy of the lists is made here.
	 */
	public Item2(String id, String secondaryInfo, String label, String creator, boolean isRestricted,
					WriteStatus attributes, DIDLObject.Class state, List group, List alternatives,
					List requirements) {
		super(id, secondaryInfo, label, creator, isRestricted, attributes, state, group, alternatives, requirements);
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

}
