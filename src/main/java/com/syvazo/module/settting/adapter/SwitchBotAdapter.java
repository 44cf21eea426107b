/*
 * Feeds a two-column grid of switch-bot cells from a shared list, padding the count with blank
 * cells so the last row is full. For each real entry, getView picks exactly one state: no status,
 * offline, loading or idle. The state decides which button images show, which spin and whether
 * they accept taps. Taps on collect and on the control buttons are passed to the registered
 * listeners by adapter position. Edit mode dims each live cell, disables its controls and shows
 * the edit badge only on collected entries. Views are recycled, so every bind resets animation,
 * visibility, clickability and alpha.
 */
package com.syvazo.module.settting.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.model.SwitchBotEntry;
import com.syvazo.util.DDLog;
import com.syvazo.util.Local;
import com.iget.m5.R;

import java.util.ArrayList;

public class SwitchBotAdapter extends BaseAdapter {
    private final String TAG = "SwitchBotAdapter bot";
    /**
     * Cells per row. getCount rounds the entry count up to a multiple of this.
     */
    private static final int COLUMU = 2;
    /**
     * Alpha applied to a cell's collect button, name and button area while edit mode is on.
     */
    private final float EDITING_ALPHA = 0.5f;
    /**
     * The caller's list is held by reference, so remove and changeName change that same list.
     */
    ArrayList<SwitchBotEntry> mData;
    private EditListener editListener;
    private CollectListener collectListener;
    private ControlListener controlListener;
    /**
     * Read only inside getView, so a change made through setEditMode shows on a cell only after
     * that cell is bound again.
     */
    private boolean isEditMode = false;

    public interface EditListener {
        void onEdit(int position);
    }

    /**
     * Receives the adapter position when the collect button of a live, non-no-status cell is
     * tapped.
     */
    public interface CollectListener {
        void onCollectChange(int position);
    }

    /**
     * isOn is the requested state: true or false from the two-button cell's on or off button, and
     * the inverse of the current state for a single-button cell.
     */
    public interface ControlListener {
        void onControl(int position, boolean isOn);
    }

    public SwitchBotAdapter(ArrayList<SwitchBotEntry> mData) {
        this.mData = mData;
    }

    /**
     * Pads up to a full row: with 5 entries, 5 % 2 = 1, so the result is 5 + (2 - 1) = 6; with 4
     * entries it stays 4. Positions at or past mData.size() are blank filler cells.
     */
    @Override
    public int getCount() {
        if (mData.size() % COLUMU != 0) {
            return mData.size() + (COLUMU - (mData.size() % COLUMU));
        }
        return mData.size();
    }

    /**
     * Valid only below mData.size(); the filler positions counted by getCount have no entry behind
     * them.
     */
    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder = null;
        // A newly inflated cell stores its holder in the view tag, so a recycled cell reuses the
        // same view references without looking them up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.switch_bot_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            try {
                holder = (ViewHolder) convertView.getTag();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A recycled cell may still be spinning from an earlier loading or tap state, so
        // animations are stopped before anything is rebound.
        holder.switchBotByPress.clearAnimation();
        holder.switchBotOn.clearAnimation();
        holder.switchBotOff.clearAnimation();
        // Filler cells are made INVISIBLE rather than GONE so that they still occupy their grid
        // slot. They return before any entry is read.
        if (position >= mData.size()) {
            holder.layoutSwitchBot.setVisibility(View.INVISIBLE);
            holder.switchBotName.setVisibility(View.INVISIBLE);
            holder.btnCollect.setVisibility(View.INVISIBLE);
            holder.imgEdit.setVisibility(View.GONE);
            return convertView;
        }
        holder.layoutSwitchBot.setVisibility(View.VISIBLE);
        holder.switchBotName.setVisibility(View.VISIBLE);
        holder.btnCollect.setVisibility(View.VISIBLE);
        final SwitchBotEntry switchBotEntry = mData.get(position);
        // An entry with an empty or null name is shown under the localized default switch-bot
        // label.
        if (TextUtils.isEmpty(switchBotEntry.getName())) {
            holder.switchBotName.setText(Local.s(parent.getContext().getResources().getString(R.string.switch_bot)));
        } else {
            holder.switchBotName.setText(switchBotEntry.getName());
        }
        // With no status, the cell shows only the single-button status icon and the collect mark.
        // The cell is always undimmed, even in edit mode. Every control, including collect, is
        // unclickable. The early return skips listener setup and the clickability reset further
        // down.
        if (switchBotEntry.isNoStatus()) {
            holder.layoutSwitchBot.setVisibility(View.VISIBLE);
            holder.switchBotByPress.setVisibility(View.VISIBLE);
            holder.switchBotName.setVisibility(View.VISIBLE);
            holder.btnCollect.setVisibility(View.VISIBLE);
            holder.switchBotOnOffOffline.setVisibility(View.INVISIBLE);
            holder.switchBotOn.setVisibility(View.INVISIBLE);
            holder.switchBotOff.setVisibility(View.INVISIBLE);
            holder.imgEdit.setVisibility(View.GONE);
            holder.switchBotByPress.setImageResource(R.drawable.icon_switchbot_returning_status);
            holder.btnCollect.setImageResource(switchBotEntry.isCollected() ? R.drawable.icon_cell_switchbot_collect_sel : R.drawable.icon_cell_switchbot_collect_nor);
            setEditingStatus(holder, position, false);
            setEnableControlWithCollect(holder, false);
            return convertView;
        }


        if (switchBotEntry.isCollected()) {
            holder.btnCollect.setImageResource(R.drawable.icon_cell_switchbot_collect_sel);
        } else {
            holder.btnCollect.setImageResource(R.drawable.icon_cell_switchbot_collect_nor);
        }
        // The listener captures this bind's position, and each rebind of a recycled view replaces
        // it.
        holder.btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (collectListener != null) {
                    DDLog.d(TAG, "点击了收藏");
                    collectListener.onCollectChange(position);
                }
            }
        });
        // A single-button entry uses the by-press image. A two-button entry uses the separate on
        // and off images, and the hidden set stays INVISIBLE to keep the layout stable.
        if (switchBotEntry.isOneBtn()) {
            holder.switchBotByPress.setVisibility(View.VISIBLE);
            holder.switchBotOn.setVisibility(View.INVISIBLE);
            holder.switchBotOff.setVisibility(View.INVISIBLE);
        } else {
            holder.switchBotByPress.setVisibility(View.INVISIBLE);
            holder.switchBotOn.setVisibility(View.VISIBLE);
            holder.switchBotOff.setVisibility(View.VISIBLE);
        }
        // Offline cells get offline icons. The two-button form also shows the offline overlay.
        // Control buttons are disabled, but collect is re-enabled further down.
        if (switchBotEntry.isOffline()) {
            if (switchBotEntry.isOneBtn()) {
                holder.switchBotOnOffOffline.setVisibility(View.INVISIBLE);
                holder.switchBotByPress.setImageResource(R.drawable.icon_switchbot_offline);
            } else {
                holder.switchBotOnOffOffline.setVisibility(View.VISIBLE);
                holder.switchBotOn.setImageResource(R.drawable.icon_switchbot_on_offline);
                holder.switchBotOff.setImageResource(R.drawable.icon_switchbot_off_offline);
            }
            setEnableControl(holder, false);
        } else {
            holder.switchBotOnOffOffline.setVisibility(View.INVISIBLE);
            // While loading, the button being acted on spins and the other button shows the
            // current state. For example, with isLoadingOn true and isOn false, on spins and off
            // shows its selected image.
            if (switchBotEntry.isLoading()) {
                setEnableControl(holder, false);
                Animation operatingAnim = AnimationUtils.loadAnimation(parent.getContext(), R.anim.rotation);
                // The linear interpolator gives the rotation a constant speed instead of easing in
                // and out.
                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                if (!switchBotEntry.isOneBtn()) {
                    if (switchBotEntry.isLoadingOn()) {
                        holder.switchBotOn.setImageResource(R.drawable.icon_main_btn_loading);
                        holder.switchBotOn.startAnimation(operatingAnim);
                        holder.switchBotOff.setImageResource(switchBotEntry.isOn() ? R.drawable.icon_switchbot_off_nor : R.drawable.icon_switchbot_off_sel);
                    } else {
                        holder.switchBotOff.setImageResource(R.drawable.icon_main_btn_loading);
                        holder.switchBotOff.startAnimation(operatingAnim);
                        holder.switchBotOn.setImageResource(switchBotEntry.isOn() ? R.drawable.icon_switchbot_on_sel : R.drawable.icon_switchbot_on_nor);
                    }
                } else {
                    holder.switchBotByPress.setImageResource(R.drawable.icon_main_btn_loading);
                    holder.switchBotByPress.startAnimation(operatingAnim);
                }
            } else {
                // Idle two-button cells highlight the active side: isOn true gives on_sel with
                // off_nor, and isOn false gives on_nor with off_sel.
                if (!switchBotEntry.isOneBtn()) {
                    holder.switchBotOn.setImageResource(switchBotEntry.isOn() ? R.drawable.icon_switchbot_on_sel : R.drawable.icon_switchbot_on_nor);
                    holder.switchBotOff.setImageResource(switchBotEntry.isOn() ? R.drawable.icon_switchbot_off_nor : R.drawable.icon_switchbot_off_sel);
                } else {
                    holder.switchBotByPress.setImageResource(R.drawable.icon_switchbot);
                }
                // Recycled views may have been disabled by an offline, loading, no-status or
                // edit-mode bind, so idle cells enable their controls again. Click listeners are
                // attached only in this branch. In the other branches, a listener from an earlier
                // bind can stay attached, but its view is unclickable.
                setEnableControl(holder, true);
                holder.switchBotByPress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DDLog.d(TAG, "点击了一个按钮的开关");
                        if (controlListener != null) {
                            // The tapped view spins right away as local feedback. It happens only
                            // when a control listener is registered, and it keeps spinning until
                            // the cell is bound again.
                            ImageView view = (ImageView) v;
                            view.setImageResource(R.drawable.icon_main_btn_loading);
                            Animation operatingAnim = AnimationUtils.loadAnimation(parent.getContext(), R.anim.rotation);
                            LinearInterpolator lin = new LinearInterpolator();
                            operatingAnim.setInterpolator(lin);
                            view.startAnimation(operatingAnim);
                            // Requests the opposite of the state the entry had when this cell was
                            // bound.
                            controlListener.onControl(position, !switchBotEntry.isOn());
                        }
                    }
                });
                holder.switchBotOn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DDLog.d(TAG, "点击了两按钮中的on");
                        if (controlListener != null) {
                            ImageView view = (ImageView) v;
                            view.setImageResource(R.drawable.icon_main_btn_loading);
                            Animation operatingAnim = AnimationUtils.loadAnimation(parent.getContext(), R.anim.rotation);
                            LinearInterpolator lin = new LinearInterpolator();
                            operatingAnim.setInterpolator(lin);
                            view.startAnimation(operatingAnim);
                            controlListener.onControl(position, true);
                        }
                    }
                });
                holder.switchBotOff.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DDLog.d(TAG, "点击了两按钮中的off");
                        if (controlListener != null) {
                            ImageView view = (ImageView) v;
                            view.setImageResource(R.drawable.icon_main_btn_loading);
                            Animation operatingAnim = AnimationUtils.loadAnimation(parent.getContext(), R.anim.rotation);
                            LinearInterpolator lin = new LinearInterpolator();
                            operatingAnim.setInterpolator(lin);
                            view.startAnimation(operatingAnim);
                            controlListener.onControl(position, false);
                        }
                    }
                });
            }
        }
        // Collect is enabled for every live cell because this view may have been disabled by an
        // earlier bind. It must come before setEditingStatus, which disables it again in edit
        // mode.
        holder.btnCollect.setClickable(true);
        if (isEditMode) {
            setEditingStatus(holder, position, true);
        } else {
            setEditingStatus(holder, position, false);
        }

        return convertView;
    }

    /**
     * In edit mode, dims the cell, shows the edit badge only when the entry at position is
     * collected, and disables every control including collect. Outside edit mode, it restores full
     * alpha and hides the badge, and leaves clickability as the caller set it.
     */
    private void setEditingStatus(ViewHolder holder, int position, boolean isEditing ) {
        if (isEditing) {
            holder.btnCollect.setAlpha(EDITING_ALPHA);
            holder.switchBotName.setAlpha(EDITING_ALPHA);
            holder.layoutSwitchBot.setAlpha(EDITING_ALPHA);
            if (mData.get(position).isCollected()) {
                holder.imgEdit.setVisibility(View.VISIBLE);
            } else {
                holder.imgEdit.setVisibility(View.GONE);
            }
            setEnableControlWithCollect(holder, false);
        } else {
            holder.btnCollect.setAlpha(1);
            holder.switchBotName.setAlpha(1);
            holder.layoutSwitchBot.setAlpha(1);
            holder.imgEdit.setVisibility(View.GONE);
        }
    }

    public void setEditListener(EditListener editListener) {
        this.editListener = editListener;
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setControlListener(ControlListener controlListener) {
        this.controlListener = controlListener;
    }

    /**
     * A null list or an out-of-range index is ignored. Otherwise the entry is dropped from the
     * shared list and the grid refreshes, which also recomputes the filler count.
     */
    public void remove(int index) {
        if (mData != null && index >= 0 && index < mData.size()) {
            mData.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike remove, this does no range check, so index must refer to an existing entry.
     */
    public void changeName(int index, String name) {
        mData.get(index).setName(name);
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
    }

    /**
     * Holds the eight views of one switch-bot item, bound once when the cell is first inflated.
     */
    public class ViewHolder {
        @BindView(R.id.img_edit)
        ImageView imgEdit;
        @BindView(R.id.switch_bot_by_press)
        ImageView switchBotByPress;
        @BindView(R.id.switch_bot_on_off_offline)
        ImageView switchBotOnOffOffline;
        @BindView(R.id.switch_bot_on)
        ImageView switchBotOn;
        @BindView(R.id.switch_bot_off)
        ImageView switchBotOff;
        @BindView(R.id.layout_switch_bot)
        RelativeLayout layoutSwitchBot;
        @BindView(R.id.switch_bot_name)
        TextView switchBotName;
        @BindView(R.id.btn_collect)
        ImageView btnCollect;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Toggles collect along with the three control buttons. It is used where the whole cell must
     * be inert: in the no-status state and in edit mode.
     */
    private void setEnableControlWithCollect(ViewHolder holder, boolean isEnable) {
        holder.btnCollect.setClickable(isEnable);
        holder.switchBotOn.setClickable(isEnable);
        holder.switchBotOff.setClickable(isEnable);
        holder.switchBotByPress.setClickable(isEnable);
    }

    /**
     * Leaves collect untouched, so offline and loading cells can still be collected.
     */
    private void setEnableControl(ViewHolder holder, boolean isEnable) {
        holder.switchBotOn.setClickable(isEnable);
        holder.switchBotOff.setClickable(isEnable);
        holder.switchBotByPress.setClickable(isEnable);
    }
}
