package items;

import java.util.Arrays;

import model.ByteStringDecoder;
import model.JsonParser;

public class VideoItem extends Item2 {
	public static final ByteStringDecoder.AvTransportState videoItemType = new ByteStringDecoder.AvTransportState("object.item.videoItem");

	public VideoItem(String id, String title, String parentId, String creator, JsonParser... properties) {
		super(id, title, parentId, creator, videoItemType);

		// An explicit null array adds nothing; otherwise each parser is appended in the given
		// order.
		if (properties != null) getRequirement().addAll(Arrays.asList(properties));
	}

}
