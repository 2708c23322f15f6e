package com.hjq.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvelin.newhope.R;

/**
 * Rows of two label/value pairs, filled in code (a cow's details).
 */
public final class InfoView extends LinearLayout {

    /** Label weight of a row when none is given; a pair takes half of the row. */
    private static final float LABEL_WEIGHT = 0.2f;

    private LinearLayout infoRow;

    public InfoView(Context context) {
        this(context, null);
    }

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addRow(String label1, String value1, String label2, String value2) {
        addRow(label1, value1, LABEL_WEIGHT, label2, value2);
    }

    /**
     * @param labelWeight the share of the row each label takes; each value takes 0.5 - labelWeight
     */
    public void addRow(String label1, String value1, float labelWeight, String label2, String value2) {
        newRow(label1, value1, labelWeight, label2, value2);
    }

    /** Shows the pairs in one row of its own, which a later call replaces. */
    public void setInfo(String label1, String value1, String label2, String value2) {
        if (infoRow != null) {
            // Only the row made by setInfo is replaced; rows from addRow stay.
            removeView(infoRow);
        }
        infoRow = newRow(label1, value1, LABEL_WEIGHT, label2, value2);
    }

    private LinearLayout newRow(String label1, String value1, float labelWeight, String label2, String value2) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        cell(row, label1, labelWeight);
        // With the default 0.2, each value gets 0.3, each pair gets 0.5, and the row totals 1.0.
        // Keep labelWeight between 0 and 0.5.
        cell(row, value1, 0.5f - labelWeight);
        cell(row, label2, labelWeight);
        cell(row, value2, 0.5f - labelWeight);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void cell(LinearLayout row, String text, float weight) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(getResources().getColor(R.color.text_black));
        // These are raw pixels, not dp.
        view.setPadding(4, 4, 4, 4);
        // The width is 0 with a weight, so the cell widths come from the weights alone.
        row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
    }
}
