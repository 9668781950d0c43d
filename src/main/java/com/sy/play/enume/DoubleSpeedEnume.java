/*
 * Playback speed choices from 0.5x to 3x, each pairing a float factor with its list label.
 */
package com.sy.play.enume;

/**
 * 倍速 名称与倍速列表(sy_multiple_list)的文字一致(小写)
 */
public enum DoubleSpeedEnume {
    SPEED_X0_5(0.5f, "0.5x"),
    SPEED_X0_75(0.75f, "0.75x"),
    SPEED_X1(1f, "1.0x"),
    SPEED_X1_25(1.25f, "1.25x"),
    SPEED_X1_5(1.5f, "1.5x"),
    SPEED_X2(2f, "2.0x"),
    SPEED_X3(3f, "3.0x");

    private final float speed;
    private final String name;

    DoubleSpeedEnume(float speed, String name) {
        this.speed = speed;
        this.name = name;
    }

    public float getSpeed() {
        return speed;
    }

    public String getName() {
        return name;
    }

    /**
     * 按名称查找 找不到时返回null
     */
    public static DoubleSpeedEnume getCodeByName(String name) {
        // Exact, case-sensitive match on the label: "1.0x" finds SPEED_X1, but "1x", "1.0X" or
        // null return null.
        for (DoubleSpeedEnume value : values()) {
            if (value.name.equals(name)) return value;
        }
        return null;
    }
}
