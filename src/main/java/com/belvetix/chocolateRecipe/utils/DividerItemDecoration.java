/*
 * Draws a horizontal divider below each visible RecyclerView child, spanning the list's width
 * inside its left and right padding. The drawable comes either from the theme's listDivider
 * attribute or from a resource id passed in.
 */
package com.belvetix.chocolateRecipe.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private  Drawable mDivider;

    /**
     * init divider from the theme's list divider
     */
    public DividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        // recycle returns the TypedArray to the system, so it must not be read after this line.
        styledAttributes.recycle();
    }
    public DividerItemDecoration(Context context, int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
    }
    @Override
    public void onDraw(Canvas c, RecyclerView rv, RecyclerView.State s) {
        final int left = rv.getPaddingLeft();
        final int right = rv.getWidth() - rv.getPaddingRight();

        final int childCount = rv.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = rv.getChildAt(i);
            RecyclerView.LayoutParams params =
                    (RecyclerView.LayoutParams) child.getLayoutParams();

            // Each divider starts at the child's bottom plus its bottom margin and is as tall as
            // the drawable's intrinsic height. For example, a child ending at 200 px with an 8 px
            // margin and a 2 px divider gets vertical bounds from 208 to 210.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}
