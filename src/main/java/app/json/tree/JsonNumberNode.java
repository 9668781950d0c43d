/*
 * Declares an abstract, memberless subtype of JsonNode, usable only through subclasses.
 */
package app.json.tree;

public abstract class JsonNumberNode extends JsonNode {
}
