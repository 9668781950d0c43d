package com.sy.play.enume;

import com.sy.play.SYMediaExo;
import com.sy.play.SYMediaSystem;

/**
 * 播放内核. ijkplayer is not available here (its native libraries are not served), so IJK plays
 * through Android's MediaPlayer, the same kernel as SYSTEM.
 */
public enum KernelEnum {
    IJK(SYMediaSystem.class),
    EXO(SYMediaExo.class),
    SYSTEM(SYMediaSystem.class);

    private final Class kernel;

    KernelEnum(Class kernel) {
        this.kernel = kernel;
    }

    public Class getKernel() {
        return kernel;
    }

    public static KernelEnum getKernelEnumByKernel(Class kernel) {
        // Searched from the end, so a kernel class maps to the value named for it rather than to IJK,
        // which borrows the system kernel.
        KernelEnum[] values = values();
        for (int i = values.length - 1; i >= 0; i--) {
            if (values[i].kernel == kernel) return values[i];
        }
        return null;
    }
}
