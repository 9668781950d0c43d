/*
 * Holds the int IDs of four XML resources, which Resources.getXml can open as a parser.
 */
package com.tordaren.app;

public final class R$xml {
    public static final int backup_rules = 2132017152;

    public static final int data_extraction_rules = 2132017153;

    public static final int file_paths = 2132017154;

    public static final int network_security_config = 2132017159;

    private R$xml() {}
}
