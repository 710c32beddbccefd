/*
 * Shows one row per FeastDateInfo in a RecyclerView, in an edit layout or a read-only layout
 * picked by the type given to the constructor. onCreateViewHolder inflates a row, and
 * onBindViewHolder fills it from mList at the given position. In edit mode, listeners created
 * during each bind write the user's changes back into that same FeastDateInfo, so the list
 * returned by getList carries the edits. Each holder keeps its current text watchers so the next
 * bind can remove them before new text is set.
 */
package com.drarovio.publish.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.publish.R;
import com.drarovio.publish.common.base.BaseRecyclerViewAdapter;
import com.drarovio.publish.common.base.BaseRecyclerViewHolder;
import com.drarovio.publish.struct.FeastDateInfo;
import com.drarovio.publish.ui.feast.FeastConstant;

import java.util.List;

/**
 * Rows for each feast date. With type Edit the desk count, people count and meal-time boxes are
 * editable and write straight into the bound FeastDateInfo. Any other type shows the stored values
 * read-only.
 */
public class FeastDateAdapter extends BaseRecyclerViewAdapter {

    /**
     * Set once by the constructor and compared with FeastConstant.EditType.Edit on every bind;
     * every other value gives the read-only layout.
     */
    private int mType;

    public FeastDateAdapter(Context mContext, int type) {
        super(mContext);
        this.mType = type;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row gets its layout params.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_feast_date, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holer, final int position) {
        if (holer instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) holer;
            // The cast assumes mList holds only FeastDateInfo items; an item of another class
            // throws ClassCastException here.
            final FeastDateInfo info = (FeastDateInfo) mList.get(position);

            holder.itemDate.setText(info.getDate());

            // Type Edit is the edit mode: the three meal check boxes replace the read-only
            // meal-times line, and both count fields accept input.
            if (mType == FeastConstant.EditType.Edit) {
                holder.itemDeskCount.setEnabled(true);
                holder.itemPeopleCount.setEnabled(true);

                holder.itemMorning.setVisibility(View.VISIBLE);
                holder.itemNoon.setVisibility(View.VISIBLE);
                holder.itemNight.setVisibility(View.VISIBLE);
                holder.itemMealTimes.setVisibility(View.GONE);

                // Tags tie each listener to its position so recycled views don't write into other items.
                // The watchers of the row bound before are dropped, and the row shows this item's
                // counts (0 as an empty box) and meal times.
                holder.itemDeskCount.removeTextChangedListener(holder.deskWatcher);
                holder.itemPeopleCount.removeTextChangedListener(holder.peopleWatcher);
                // setText runs after the old watchers are removed and before the new ones are
                // added, so this text goes into no item. For example, deskCount 0 shows an empty
                // box and deskCount 12 shows "12".
                holder.itemDeskCount.setText(info.getDeskCount() == 0 ? "" : String.valueOf(info.getDeskCount()));
                holder.itemPeopleCount.setText(info.getPeopleCount() == 0 ? "" : String.valueOf(info.getPeopleCount()));
                holder.itemDeskCount.setTag("DeskCount" + position);
                // The new watcher is stored in the holder as it is added, so the next bind can
                // remove exactly this instance.
                holder.itemDeskCount.addTextChangedListener(holder.deskWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The tag is compared as a string, so a watcher whose view now carries
                        // another position's tag writes nothing.
                        if (holder.itemDeskCount.getTag().equals("DeskCount" + position)) {
                            String text = s.toString().trim();
                            // The text is trimmed first, so " 12 " stores 12. Blank text stores 0,
                            // which matches the empty box shown for 0.
                            info.setDeskCount(text.isEmpty() ? 0 : Integer.parseInt(text));
                        }
                    }
                });

                holder.itemPeopleCount.setTag("PeopleCount" + position);
                holder.itemPeopleCount.addTextChangedListener(holder.peopleWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (holder.itemPeopleCount.getTag().equals("PeopleCount" + position)) {
                            String text = s.toString().trim();
                            // This follows the same rule as the desk count: blank text stores 0,
                            // and any other trimmed text goes through Integer.parseInt.
                            info.setPeopleCount(text.isEmpty() ? 0 : Integer.parseInt(text));
                        }
                    }
                });

                // The tag is updated before setChecked. A listener left over from an earlier bind
                // at another position then sees a mismatched tag and ignores the change that
                // setChecked may fire.
                holder.itemMorning.setTag("Morning" + position);
                // The box is checked when the item's mealTimes string contains the box's own label
                // text, so the stored value is built from the labels themselves.
                holder.itemMorning.setChecked(info.getMealTimes().contains(holder.itemMorning.getText()));
                holder.itemMorning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (holder.itemMorning.getTag().equals("Morning" + position)) {
                            String newMealTimes;
                            String oldMealTimes = info.getMealTimes();
                            // Checking appends the label and unchecking removes every occurrence
                            // of it. With labels A and B: from "" checking A gives "A", checking B
                            // gives "AB", then unchecking A gives "B".
                            if (isChecked) {
                                newMealTimes = oldMealTimes + holder.itemMorning.getText().toString();
                            } else {
                                newMealTimes = oldMealTimes.replace(holder.itemMorning.getText().toString(), "");
                            }
                            info.setMealTimes(newMealTimes);
                        }
                    }
                });

                // The noon box uses the same scheme as the morning box, with its own tag prefix
                // and its own label text.
                holder.itemNoon.setTag("Noon" + position);
                holder.itemNoon.setChecked(info.getMealTimes().contains(holder.itemNoon.getText()));
                holder.itemNoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (holder.itemNoon.getTag().equals("Noon" + position)) {
                            String newMealTimes;
                            String oldMealTimes = info.getMealTimes();
                            if (isChecked) {
                                newMealTimes = oldMealTimes + holder.itemNoon.getText().toString();
                            } else {
                                newMealTimes = oldMealTimes.replace(holder.itemNoon.getText().toString(), "");
                            }
                            info.setMealTimes(newMealTimes);
                        }
                    }
                });

                // The night box uses the same scheme again, so the stored mealTimes string is the
                // labels of the checked boxes in the order they were checked.
                holder.itemNight.setTag("Night" + position);
                holder.itemNight.setChecked(info.getMealTimes().contains(holder.itemNight.getText()));
                holder.itemNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (holder.itemNight.getTag().equals("Night" + position)) {
                            String newMealTimes;
                            String oldMealTimes = info.getMealTimes();
                            if (isChecked) {
                                newMealTimes = oldMealTimes + holder.itemNight.getText().toString();
                            } else {
                                newMealTimes = oldMealTimes.replace(holder.itemNight.getText().toString(), "");
                            }
                            info.setMealTimes(newMealTimes);
                        }
                    }
                });
            } else {
                holder.itemDeskCount.setEnabled(false);
                holder.itemPeopleCount.setEnabled(false);

                holder.itemMorning.setVisibility(View.GONE);
                holder.itemNoon.setVisibility(View.GONE);
                holder.itemNight.setVisibility(View.GONE);
                holder.itemMealTimes.setVisibility(View.VISIBLE);

                // feast_mealTimes is a format string that takes the stored mealTimes as its
                // argument.
                holder.itemMealTimes.setText(mContext.getString(R.string.feast_mealTimes, info.getMealTimes()));
                // Unlike edit mode, counts show as plain numbers here, so 0 appears as "0" rather
                // than as an empty box.
                holder.itemPeopleCount.setText(String.valueOf(info.getPeopleCount()));
                holder.itemDeskCount.setText(String.valueOf(info.getDeskCount()));
            }
        }
    }

    /**
     * Returns mList itself under an unchecked cast. In edit mode its items already hold the user's
     * input.
     */
    public List<FeastDateInfo> getList() {
        return (List<FeastDateInfo>) mList;
    }

    /**
     * FeastDateAdapter$ViewHolder_ViewBinding fills these fields from the row's view ids.
     */
    public class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_date)
        TextView itemDate;
        @BindView(R.id.item_morning)
        CheckBox itemMorning;
        @BindView(R.id.item_noon)
        CheckBox itemNoon;
        @BindView(R.id.item_night)
        CheckBox itemNight;
        @BindView(R.id.item_mealTimes)
        TextView itemMealTimes;
        @BindView(R.id.item_deskCount)
        EditText itemDeskCount;
        @BindView(R.id.item_peopleCount)
        EditText itemPeopleCount;
        /**
         * These are the watchers last added by an edit-mode bind, kept so the next bind can remove
         * them. They are null before the first such bind.
         */
        TextWatcher deskWatcher, peopleWatcher;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
