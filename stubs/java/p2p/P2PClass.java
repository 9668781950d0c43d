package p2p;

/**
 * Stand-in for the native P2P client, which can't be had; it keeps only its working directory.
 */
public class P2PClass {
    public final String dir;

    public P2PClass(String dir) {
        this.dir = dir;
    }
}
