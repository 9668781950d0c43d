/*
 * Declares an abstract root type with no members, extended by the node classes here.
 */
package app.json.tree;

public abstract class JsonNode {
}
