/*
 * Builds StateListDrawable backgrounds from colours through two chained builders. GeneralSelector
 * holds Drawables for pressed, focused, selected and default. ShapeSelector holds nullable colours
 * and also handles disabled. Each setter stores a value and returns the builder. create() then
 * adds one state entry per value that was set, and always ends with a catch-all default entry.
 */
package com.sy.play.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

/**
 * 状态背景(StateListDrawable)
 */
public class SelectorFactory {

    /** 各状态都为同一颜色的背景 */
    public static Drawable getBackground(int color) {
        // Only the default entry is set, so the same colour shows in every state.
        return newShapeSelector().setDefaultBgColor(color).create(null);
    }

    public static GeneralSelector newGeneralSelector() {
        return new GeneralSelector();
    }

    public static ShapeSelector newShapeSelector() {
        return new ShapeSelector();
    }

    /**
     * Setters may be called in any order. Only create() reads the stored drawables.
     */
    public static class GeneralSelector {
        private Drawable pressed, selected, focused, normal;

        public GeneralSelector setPressedDrawable(int color) {
            pressed = new ColorDrawable(color);
            return this;
        }

        public GeneralSelector setSelectedDrawable(int color) {
            selected = new ColorDrawable(color);
            return this;
        }

        /** 获得焦点时的颜色 */
        public GeneralSelector setFocusedDrawableId(int color) {
            focused = new ColorDrawable(color);
            return this;
        }

        public GeneralSelector setFocusedDrawable(Drawable drawable) {
            focused = drawable;
            return this;
        }

        public GeneralSelector setDefaultDrawable(Drawable drawable) {
            normal = drawable;
            return this;
        }

        /**
         * StateListDrawable uses the first entry that matches, so the add order sets priority:
         * pressed beats focused, which beats selected. If both setFocusedDrawableId and
         * setFocusedDrawable are called, the later call wins.
         */
        public StateListDrawable create() {
            StateListDrawable drawable = new StateListDrawable();
            if (pressed != null) drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
            if (focused != null) drawable.addState(new int[]{android.R.attr.state_focused}, focused);
            if (selected != null) drawable.addState(new int[]{android.R.attr.state_selected}, selected);
            // The empty state set matches any state, so it must be added last or it would hide the
            // entries above it. When no default was given it is transparent (0).
            drawable.addState(new int[]{}, normal != null ? normal : new ColorDrawable(0));
            return drawable;
        }
    }

    public static class ShapeSelector {
        /**
         * Boxed Integer so that null means "not set" and that state gets no entry, while 0 is
         * still a valid transparent colour.
         */
        private Integer normal, disabled, pressed, selected, focused;

        public ShapeSelector setDefaultBgColor(int color) {
            normal = color;
            return this;
        }

        public ShapeSelector setDisabledBgColor(int color) {
            disabled = color;
            return this;
        }

        public ShapeSelector setPressedBgColor(int color) {
            pressed = color;
            return this;
        }

        public ShapeSelector setSelectedBgColor(int color) {
            selected = color;
            return this;
        }

        public ShapeSelector setFocusedBgColor(int color) {
            focused = color;
            return this;
        }

        /**
         * @param view 使用此背景的视图 可为null
         */
        public StateListDrawable create(View view) {
            StateListDrawable drawable = new StateListDrawable();
            // A negative attribute matches when the view is NOT enabled. It is added first, so a
            // disabled view shows this colour even while pressed or focused.
            if (disabled != null) drawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(disabled));
            if (pressed != null) drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressed));
            if (focused != null) drawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(focused));
            if (selected != null) drawable.addState(new int[]{android.R.attr.state_selected}, new ColorDrawable(selected));
            // This default entry matches any remaining state. An unset default becomes transparent
            // 0.
            drawable.addState(new int[]{}, new ColorDrawable(normal != null ? normal : 0));
            return drawable;
        }
    }
}
