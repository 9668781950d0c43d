package converter;

/**
 * Reports EIGHT regardless of the string handed to the BitDepth constructor.
 */
public final class ColorDepthEight extends BitDepth {
    public ColorDepthEight(String str) {
        super(str);
    }

    @Override
    public BitDepth.Depth getDepth() {
        return BitDepth.Depth.EIGHT;
    }


}
