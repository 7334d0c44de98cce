// Stand-in for Material's SnackbarContentLayout: the message and the action button of a bar.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Built in code rather than inflated from Material's layout, with no theme styling.
 */
public class SnackbarContentLayout extends LinearLayout {

    final TextView message;
    final Button action;

    SnackbarContentLayout(Context context) {
        super(context);
        setBackgroundColor(0xFF323232);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        addView(message, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        action = new Button(context);
        action.setVisibility(View.GONE);
        addView(action);
    }

    public Button getActionView() {
        return action;
    }
}
