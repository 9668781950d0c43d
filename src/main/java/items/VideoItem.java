/*
 * Video item tagged with the DIDL class object.item.videoItem, with optional initial resources.
 */
package items;

import java.util.Arrays;

import org.jupnp.support.model.DIDLObject;
import org.jupnp.support.model.Res;

public class VideoItem extends Item2 {
	public static final DIDLObject.Class videoItemType = new DIDLObject.Class("object.item.videoItem");

	public VideoItem(String id, String title, String parentId, String creator, Res... properties) {
		super(id, title, parentId, creator, videoItemType);

		// An explicit null varargs array is skipped, and any given resources go into the fresh
		// empty list from Item2.
		if (properties != null) getResources().addAll(Arrays.asList(properties));
	}

}
