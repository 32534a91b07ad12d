/*
 * Compound view that inflates its own layout into itself and shows an audit status text. Every
 * constructor runs init, which looks up the TextView, and setStatus writes text into it.
 */
package com.jd.lib.shareorder.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.shareorder.R;

/**
 * 显示晒单审核状态的控件
 */
public class AuditStatusView extends LinearLayout {
    private TextView auditStatusTv;

    public AuditStatusView(Context context) {
        super(context);
        init(context);
    }

    public AuditStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AuditStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the parent attaches the inflated layout as a child, so findViewById
        // searches inside it.
        View v = inflater.inflate(R.layout.lib_so_audit_status_view, this);
        auditStatusTv = (TextView) v.findViewById(R.id.lib_so_tv_audit_status);
    }

    public void setStatus(String content) {
        // If the layout lacks the expected TextView, the lookup gives null and setStatus then does
        // nothing.
        if (auditStatusTv != null) {
            auditStatusTv.setText(content);
        }
    }
}
