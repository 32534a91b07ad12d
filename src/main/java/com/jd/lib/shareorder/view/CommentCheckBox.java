/*
 * Check box used as a comment tag that changes its padding, text size and side icons with its
 * checked state. init captures the left and right drawables given in XML, shows them only while
 * checked and registers the view as its own change listener, so every toggle goes through
 * onCheckedChanged. That method picks the checked or unchecked horizontal padding, optionally
 * shrinks the text, and either swaps the plus icons or calls setSelectedIconVisible.
 * drawableLeftVisible, set there, tells onDraw when to center text and icon together. The tag id,
 * type, sign and zero name are only stored for callers.
 */
package com.jd.lib.shareorder.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jd.lib.shareorder.R;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 评论标签
 */
public class CommentCheckBox extends CheckBox implements CompoundButton.OnCheckedChangeListener {


    public CommentCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * checkbox的内边距(dp)
     */
    private int mPadding = 2;
    private int mPaddingCheck = 9;
    private int mPaddingNoCheck = 15;

    private Drawable mSelectedDrawableLeft;
    private Drawable mSelectedDrawableRight;
    /**
     * 是否显示drawable图标
     */
    private boolean drawVisible = false;
    private boolean scaleTextSize = false;
    /**
     * 标签云对应的tagId
     */
    private String tagId;
    private String type;
    private String sign;
    private String zeroName;
    /**
     * Field initializers run after the CheckBox constructor returns and before init, so getContext
     * is available and the plus drawables exist when init uses them.
     */
    private Drawable plusBg = ContextCompat.getDrawable(getContext(), R.drawable.lib_so_commentlist_plus_bg);
    private Drawable plusDrawable = ContextCompat.getDrawable(getContext(), R.drawable.lib_so_commentlist_plus);

    /**
     * 设置padding
     *
     * @param verticalPadding            上下间隔(dp)
     * @param checkedHorizontalPadding   选中时的左右间隔(dp)
     * @param uncheckedHorizontalPadding 未选中时的左右间隔(dp)
     */
    public void setPadding(int verticalPadding,
                           int checkedHorizontalPadding,
                           int uncheckedHorizontalPadding) {
        mPadding = verticalPadding;
        mPaddingCheck = checkedHorizontalPadding;
        mPaddingNoCheck = uncheckedHorizontalPadding;
        // Stored values are in dp. The unchecked horizontal padding is applied right away whatever
        // the current state, e.g. (2, 9, 15) gives dip2px(15) left and right and dip2px(2) top and
        // bottom.
        setPadding(DPIUtil.dip2px(mPaddingNoCheck), DPIUtil.dip2px(mPadding), DPIUtil.dip2px(mPaddingNoCheck), DPIUtil.dip2px(mPadding));
    }

    /**
     * 设置是否显示加号图标
     */
    public void setDrawVisible(boolean drawVisible) {
        this.drawVisible = drawVisible;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Checked tags get the narrower horizontal padding, 9 dp by default against 15 dp when
            // unchecked.
            setPadding(DPIUtil.dip2px(mPaddingCheck), DPIUtil.dip2px(mPadding), DPIUtil.dip2px(mPaddingCheck), DPIUtil.dip2px(mPadding));
            // With scaling on, checked text drops to 11 and is left-aligned, so onDraw's
            // translation does the centering together with the icon. Unchecked text goes back to
            // 12 and is centered.
            if (scaleTextSize) {
                setTextSize(11);
                setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
            }
        } else {
            setPadding(DPIUtil.dip2px(mPaddingNoCheck), DPIUtil.dip2px(mPadding), DPIUtil.dip2px(mPaddingNoCheck), DPIUtil.dip2px(mPadding));
            if (scaleTextSize) {
                setTextSize(12);
                setGravity(Gravity.CENTER);
            }
        }
        if (drawVisible) {
            // In plus-icon mode, the centering in onDraw applies only while checked.
            drawableLeftVisible = isChecked;
            if(isChecked){
                setCompoundDrawablesWithIntrinsicBounds(plusDrawable, null, null, null);
            }else {
                setCompoundDrawablesWithIntrinsicBounds(plusBg, null, null, null);
            }
        }else {
            setSelectedIconVisible(isChecked);
        }
    }

    private void init() {
        // Bounds are set to intrinsic size because setCompoundDrawables, used in
        // setSelectedIconVisible, draws with the bounds a drawable already has.
        mSelectedDrawableLeft = getCompoundDrawables()[0];
        if (mSelectedDrawableLeft != null) {
            mSelectedDrawableLeft.setBounds(0, 0, mSelectedDrawableLeft.getIntrinsicWidth(), mSelectedDrawableLeft.getIntrinsicHeight());
        }
        mSelectedDrawableRight = getCompoundDrawables()[2];
        if (mSelectedDrawableRight != null) {
            mSelectedDrawableRight.setBounds(0, 0, mSelectedDrawableRight.getIntrinsicWidth(), mSelectedDrawableRight.getIntrinsicHeight());
        }
        if (drawVisible) {
            mSelectedDrawableLeft = plusBg;
        }

        if (drawVisible) {
            if (isChecked()) {
                setCompoundDrawablesWithIntrinsicBounds(plusDrawable, null, null, null);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(plusBg, null, null, null);
            }
        } else {
            setSelectedIconVisible(isChecked());
        }
        // Registered on itself, so later calls to setChecked run onCheckedChanged.
        setOnCheckedChangeListener(this);
    }


    @Override
    public void setBackgroundResource(@DrawableRes int resid) {
        // Setting a background can replace the view's padding with the drawable's own, so the
        // unchecked padding is applied again, even when the box is checked.
        super.setBackgroundResource(resid);
        setPadding(DPIUtil.dip2px(mPaddingNoCheck), DPIUtil.dip2px(mPadding), DPIUtil.dip2px(mPaddingNoCheck), DPIUtil.dip2px(mPadding));
    }

    private boolean drawableLeftVisible;
    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null && drawableLeftVisible && scaleTextSize) {
            Drawable drawableLeft = drawables[0];
            if (drawableLeft != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth = 0;
                drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth = textWidth + drawableWidth + drawablePadding;
                // Shifts the canvas so text, icon and gap are centered as one block: a width of
                // 200 with text 60, icon 20 and gap 4 gives a body of 84 and a shift of 58.
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }
        super.onDraw(canvas);
    }

    /**
     * 设置选中图标(左右两侧)是否显示
     *
     * @param visible 是否显示
     */
    public void setSelectedIconVisible(boolean visible) {
        // drawableLeftVisible is updated even when neither side icon was captured; in that case
        // the compound drawables are left untouched.
        Drawable left = visible ? mSelectedDrawableLeft : null;
        drawableLeftVisible = visible;
        Drawable right = visible ? mSelectedDrawableRight : null;
        if (mSelectedDrawableLeft != null && mSelectedDrawableRight != null) {
            setCompoundDrawables(left, null, right, null);
        } else if (mSelectedDrawableLeft != null) {
            setCompoundDrawables(left, null, null, null);
        } else if (mSelectedDrawableRight != null) {
            setCompoundDrawables(null, null, right, null);
        }
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    /**
     * 选中时是否缩小文字，并在显示左侧图标时将内容居中绘制
     */
    public void setScaleTextSize(boolean scale) {
        // Only the drawing is refreshed here; the text size and gravity change on the next
        // checked-state change.
        scaleTextSize = scale;
        invalidate();
    }

    public void setZeroName(String name) {
        zeroName = name;
    }

    public String getZeroName() {
        return zeroName;
    }
}
