/*
 * Empty abstract subtype of Base that adds no members or behavior.
 */
package app.ext;

import app.base2.Base;

public abstract class ExtendedBase extends Base {
}
