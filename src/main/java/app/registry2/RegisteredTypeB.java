/*
 * Abstract JsonNode subtype with no members; ClassRegistry.NestedTypeQ extends it.
 */
package app.registry2;

import app.json.tree.JsonNode;

public abstract class RegisteredTypeB extends JsonNode {}
