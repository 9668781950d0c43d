package anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

/** Item animation of a loaded list page: the item slides up from below into place. */
public class LoadItemAnimation implements BaseAnimation {
    @Override
    public Animator[] animators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight(), 0f)
        };
    }
}
