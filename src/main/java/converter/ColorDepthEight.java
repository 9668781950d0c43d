/*
 * Unsigned integer built from a string, whose bit width is fixed at eight for the jupnp base
 * class.
 */
package converter;

import org.jupnp.model.types.UnsignedVariableInteger;

public final class ColorDepthEight extends UnsignedVariableInteger {
    public ColorDepthEight(String str) {
        super(str);
    }

    @Override
    public UnsignedVariableInteger.Bits getBits() {
        return UnsignedVariableInteger.Bits.EIGHT;
    }


}
