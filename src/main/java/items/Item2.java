package items;

import java.util.ArrayList;
import java.util.List;

import model.Attributes;
import model.ByteStringDecoder;

public abstract class Item2 extends ByteStringDecoder {
	public String label;

	/**
	 * Defaults to unrestricted with no attributes, and gives each instance its own new empty
	 * lists.
	 */
	public Item2(String id, String secondaryInfo, String label, String creator, ByteStringDecoder.AvTransportState state) {
		this(id, secondaryInfo, label, creator, false, null, state, new ArrayList(), new ArrayList(),
				new ArrayList());
	}

	/**
	 * Hands every argument to the superclass as is; no copy of the lists is made here.
	 */
	public Item2(String id, String secondaryInfo, String label, String creator, boolean isRestricted,
					Attributes attributes, ByteStringDecoder.AvTransportState state, List group, List alternatives,
					List requirements) {
		super(id, secondaryInfo, label, creator, isRestricted, attributes, state, group, alternatives, requirements);
	}

	public String getLabel() {
		return label;
	}

}
