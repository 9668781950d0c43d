/*
 * Abstract JsonNode subtype with no members; ClassRegistry.NestedTypeP extends it.
 */
package app.registry2;

import app.json.tree.JsonNode;

public abstract class RegisteredTypeC extends JsonNode {}
