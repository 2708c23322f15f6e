/*
 * Binds a list of items to views whose text is each item's CharSequence or toString value, and
 * narrows the shown list with a filter that matches typed text. Two lists share the work: items is
 * what getCount, getItem and the views read, and originalItems, created by the first filtering
 * pass, then holds the full set while items is replaced by each filter result. Once originalItems
 * exists, add, insert, remove and clear edit it under lock, so their effect shows in items only
 * after the next filtering pass. The closed view and the dropdown rows are inflated and filled by
 * the same helper.
 */
package com.solvelin.newhope.other;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DropdownAdapter<T> extends BaseAdapter implements Filterable {

    /**
     * Layout for the closed view; init gives it and dropDownResource the same resource, and only
     * the dropdown one can be changed afterwards.
     */
    private int itemResource;
    private int dropDownResource;
    /**
     * 0 means the inflated root is itself the TextView; any other value is the id of the TextView
     * inside the layout.
     */
    private int textViewId = 0;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Guards originalItems, which is copied on the filter's worker thread and edited by the
     * mutators.
     */
    private final Object lock = new Object();
    private List<T> items;
    private ArrayList<T> originalItems;
    private ArrayFilter filter;
    /**
     * Reset to true by every notifyDataSetChanged, so setNotifyOnChange(false) suppresses
     * notifications only until the next one is sent.
     */
    private boolean notifyOnChange = true;

    public DropdownAdapter(Context context, int dropDownResource) {
        init(context, dropDownResource, 0, new ArrayList<T>());
    }

    public DropdownAdapter(Context context, int dropDownResource,
                               int textViewResId) {
        init(context, dropDownResource, textViewResId, new ArrayList<T>());
    }

    /**
     * Arrays.asList gives a fixed-size list backed by the array, so before a filter has run, add,
     * insert, remove and clear throw UnsupportedOperationException, and sort reorders the caller's
     * array.
     */
    public DropdownAdapter(Context context, int itemRes, T[] objects) {
        init(context, itemRes, 0, Arrays.asList(objects));
    }

    public DropdownAdapter(Context context, int itemRes, int textViewResId,
                               T[] objects) {
        init(context, itemRes, textViewResId, Arrays.asList(objects));
    }

    public DropdownAdapter(Context context, int dropDownResource,
                               List<T> objects) {
        init(context, dropDownResource, 0, objects);
    }

    public DropdownAdapter(Context context, int dropDownResource,
                               int textViewResId, List<T> objects) {
        init(context, dropDownResource, textViewResId, objects);
    }

    /**
     * Loads the text array and uses the same layout for both views, with the layout root as the
     * TextView.
     */
    public static DropdownAdapter<CharSequence> createFromResource(
            Context context, int textArrayResId, int dropDownResource) {
        CharSequence[] strings = context.getResources().getTextArray(
                textArrayResId);
        return new DropdownAdapter<CharSequence>(context, dropDownResource,
                strings);
    }

    public void add(T object) {
        if (originalItems != null) {
            synchronized (lock) {
                originalItems.add(object);
                if (notifyOnChange)
                    notifyDataSetChanged();
            }
        } else {
            items.add(object);
            if (notifyOnChange)
                notifyDataSetChanged();
        }
    }

    public void clear() {
        if (originalItems != null) {
            synchronized (lock) {
                originalItems.clear();
            }
        } else {
            items.clear();
        }
        if (notifyOnChange)
            notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent,
                dropDownResource);
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ArrayFilter();
        }
        return filter;
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * The id is the position in the current, possibly filtered list, so it changes when the filter
     * result does.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Uses equals and searches only the visible list, giving -1 for an item that is filtered out
     * or absent.
     */
    public int getPosition(T item) {
        return items.indexOf(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createViewFromResource(position, convertView, parent,
                itemResource);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        notifyOnChange = true;
    }

    public void insert(T object, int index) {
        if (originalItems != null) {
            synchronized (lock) {
                originalItems.add(index, object);
                if (notifyOnChange)
                    notifyDataSetChanged();
            }
        } else {
            items.add(index, object);
            if (notifyOnChange)
                notifyDataSetChanged();
        }
    }

    public void remove(T object) {
        if (originalItems != null) {
            synchronized (lock) {
                originalItems.remove(object);
            }
        } else {
            items.remove(object);
        }
        if (notifyOnChange)
            notifyDataSetChanged();
    }

    public void setDropDownViewResource(int resource) {
        this.dropDownResource = resource;
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    /**
     * Sorts the visible list only; originalItems keeps its order, so the next filtering pass
     * rebuilds items in that order.
     */
    public void sort(Comparator<? super T> comparator) {
        Collections.sort(items, comparator);
        if (notifyOnChange)
            notifyDataSetChanged();
    }

    private void init(Context context, int itemRes, int textViewResId, List<T> objects) {
        this.context = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.dropDownResource = itemRes;
        this.itemResource = itemRes;
        this.items = objects;
        textViewId = textViewResId;
    }

    /**
     * Reuses convertView when given, otherwise inflates the resource without attaching it to
     * parent, then writes the item at position in the visible list into the TextView. A
     * CharSequence item is set as-is, keeping any styling spans; anything else goes through
     * toString, so a null item raises NullPointerException.
     */
    private View createViewFromResource(int position, View convertView, ViewGroup parent, int resource) {
        View view;
        TextView tv;
        if (convertView == null) {
            view = inflater.inflate(resource, parent, false);
        } else {
            view = convertView;
        }
        try {
            // A layout whose root, or whose textViewId view, is not a TextView ends in an
            // IllegalStateException.
            if (textViewId == 0) {
                tv = (TextView) view;
            } else {
                tv = (TextView) view.findViewById(textViewId);
            }
        } catch (ClassCastException e) {
            LogUtils.logDebug("ArrayAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
        }
        T item = getItem(position);
        if (item instanceof CharSequence) {
            tv.setText((CharSequence) item);
        } else {
            tv.setText(item.toString());
        }
        return view;
    }

    /**
     * performFiltering runs on the Filter's background thread and publishResults on the UI thread;
     * getFilter creates one instance lazily and reuses it.
     */
    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();
            // The first pass snapshots the unfiltered items; from then on originalItems is the
            // source of every result.
            if (originalItems == null) {
                synchronized (lock) {
                    originalItems = new ArrayList<>(items);
                }
            }
            // A null or empty prefix returns a fresh copy of every item.
            if (prefix == null || prefix.length() == 0) {
                synchronized (lock) {
                    ArrayList<T> list = new ArrayList<>(originalItems);
                    results.values = list;
                    results.count = list.size();
                }
            } else {
                // Both sides are lowercased with the default locale, so matching ignores case.
                String prefixString = prefix.toString().toLowerCase();
                ArrayList<T> values;
                synchronized (lock) {
                    // Copies under the lock so the matching loop runs without holding it while
                    // mutators add or remove.
                    values = new ArrayList<>(originalItems);
                }
                int count = values.size();
                ArrayList<T> newValues = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    T value = values.get(i);
                    String valueText = value.toString().toLowerCase();
                    // First match against the whole, non-splitted value
                    if (valueText.startsWith(prefixString)) {
                        newValues.add(value);
                    } else {
                        // Otherwise each space-separated word is searched for the prefix anywhere
                        // inside it, not only at its start: prefix "ow" keeps "brown cow" through
                        // the word "brown", although the whole text starts with "b".
                        String[] words = valueText.split(" ");
                        for (String word : words) {
                            if (word.indexOf(prefixString) != -1) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The result list becomes the visible list; a count of 0 sends
            // notifyDataSetInvalidated instead of notifyDataSetChanged.
            items = (List<T>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
