/*
 * Shows an expandable list whose groups and children come from two fixed in-memory arrays, through
 * an inner adapter that the constructor creates and attaches. After attaching the adapter, the
 * constructor expands every group. The view registers itself as its own group and child click
 * listener, and both handlers return false, so the list's default handling runs. The adapter reads
 * groupTitles and childTitles in parallel: group i needs a row childTitles[i]. When a group's
 * title equals "暂无记录", its rows are drawn in an empty-state form with text and icons hidden.
 */
package com.solvelin.newhope.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvelin.newhope.R;
import com.solvelin.newhope.other.LogUtils;

public class CowRecordEventExplandableListView extends ExpandableListView implements ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener {
    private Context context;
    private static String emptyText = "";


    private TextView titleView;


    /**
     * The attrs argument is dropped by delegating to this(context), so attributes set in XML are
     * not applied to this view.
     */
    public CowRecordEventExplandableListView(Context context, AttributeSet attrs) {
        this(context);
    }

    public CowRecordEventExplandableListView(Context context) {
        super(context);


        this.context = context;
        initView();
        setGroupIndicator(null);
        setVerticalScrollBarEnabled(false);
        setOnChildClickListener(this);
        setOnGroupClickListener(this);
        // A cache colour hint of 0 is transparent.
        setCacheColorHint(0);
        setDividerHeight(0);
        setChildrenDrawnWithCacheEnabled(false);
        this.setGroupIndicator(null);

        // A fully transparent selector means pressed rows show no highlight.
        this.setSelector(new ColorDrawable(0x00000000));

        // The adapter must be attached before the expand loop, because the loop bound comes from
        // its getGroupCount(); with the default arrays that is 1, so only group 0 is expanded.
        adapter = new ExpandableAdapter();
        setAdapter(adapter);

        for (int i = 0; i < adapter.getGroupCount(); i++) {
            expandGroup(i);
        }
    }

    /**
     * Declared after the constructor but assigned inside it, so it is non-null once construction
     * finishes.
     */
    ExpandableAdapter adapter;

    private void initView() {
    }


    /**
     * Returning false leaves the click to the list's default behaviour.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

        return false;
    }

    /**
     * Returning false lets ExpandableListView apply its default group click, toggling the group
     * between expanded and collapsed.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

        return false;
    }

    /**
     * Inner (non-static) class, so it reads the outer view's context and title arrays directly.
     */
    public class ExpandableAdapter extends BaseExpandableListAdapter {

        LinearLayout container;

        /**
         * 返回指定组的某个子项
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Both indices go straight into childTitles, so a position outside the arrays throws
            // ArrayIndexOutOfBoundsException.
            return childTitles[groupPosition][childPosition];
        }

        /**
         * 返回指定组的子项的id
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, and the same child position gives the same id in every
            // group.
            return childPosition;
        }

        /**
         * 如果要想在child的条目上也响应点击事件，重写child的布尔值就OK
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * 组和子元素是否持有稳定的ID,也就是底层数据的改变会不会影响到它们。
         */
        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; otherwise it inflates one with a null
            // parent, so the root layout params from the XML are not applied.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.child_item_taici, null);
            }
            if (isLastChild) {
                convertView.setBackgroundResource(
                        R.drawable.add_bg);
            }else{
                convertView.setBackgroundResource(
                        R.drawable.add_bg);
            }
            TextView ctTextView = (TextView) convertView
                    .findViewById(R.id.id_child_txt);
            ImageView ctimageView = (ImageView) convertView.findViewById(R.id.img1);
            ImageView ctimageView2 = (ImageView) convertView.findViewById(R.id.img2);
            TextView cowValuenameTextView = (TextView) convertView
                    .findViewById(R.id.cow_valuename);
            // Text comes from childTitles at the same indices that getChild uses.
            ctTextView.setText(childTitles [groupPosition][childPosition]);

            LogUtils.logWarn("yxy", "hahahahaha"+groupTitles[groupPosition]);
            // Children under the placeholder group hide their text and both images.
            if(groupTitles[groupPosition].equals("暂无记录")){
                ctTextView.setVisibility(INVISIBLE);
                ctimageView.setVisibility(INVISIBLE);
                ctimageView2.setVisibility(INVISIBLE);
                LogUtils.logWarn("yxy", "zhixingdaolma");
            }
            return convertView;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Child count is the length of that group's row, e.g. 1 for the default {{"暂无记录"}}.
            return childTitles[groupPosition].length;
        }
        @Override
        public Object getGroup(int groupPosition) {
            return groupTitles[groupPosition];
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.group_item_taici, null);

            }


            if (isExpanded) {
                convertView.setBackgroundResource(
                        R.drawable.xuxian2);
            }else{
                convertView.setBackgroundResource(
                        R.drawable.xuxian2);
            }

            TextView gtTextView = (TextView) convertView
                    .findViewById(R.id.id_group_txt);
            ImageView gimageView = (ImageView) convertView.findViewById(R.id.id_group_img);
            ImageView gimageView2 = (ImageView) convertView.findViewById(R.id.id_group_img2);



            gtTextView.setText(groupTitles[groupPosition]);

            // For the placeholder group, the title and first icon are hidden, the background is
            // cleared with resource 0 and the second image is shown instead.
            if(groupTitles[groupPosition].equals("暂无记录")){
                gtTextView.setVisibility(INVISIBLE);
                gimageView.setVisibility(INVISIBLE);
                convertView.setBackgroundResource(0);
                gimageView2.setVisibility(VISIBLE);
            }

            return convertView;
        }

        @Override
        public int getGroupCount() {
            // The group count is the length of groupTitles, which is 1 with the defaults.
            return groupTitles.length;
        }
    }
    /**
     * The defaults hold one group with one child, both the placeholder title, so a new view opens
     * in its empty state.
     */
    String groupTitles[] = {"暂无记录"};
    String childTitles[][] = {{"暂无记录"}};



    String childItems[][] = { {"暂无记录"}
    };
    String groupItems[] = {"暂无记录"
    };

}
